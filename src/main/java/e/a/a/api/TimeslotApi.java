/*
 * Loads the list of timeslots with a GET to /v1/timeslots and passes it to a callback, parsing it
 * only when the reply's meta code is 200.
 */
package e.a.a.api;

import android.content.Context;

import app.model.ApiError;
import app.model.Timeslot;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimeslotApi {
	public interface TimeslotListCallback {
		void onResult(ApiError error, List<Timeslot> timeslots);
	}
	public static void listTimeslots(Context context, final TimeslotListCallback callback) {
		ApiClient.get(context, "/v1/timeslots", new RequestParams(), new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					ApiError error = new ApiError(response.getJSONObject("meta"));
					if (error.code == 200) {
						List<Timeslot> timeslots = new ArrayList<Timeslot>();

						JSONObject jsData = response.getJSONObject("data");
						JSONArray jsArrTimeslots = jsData.getJSONArray("timeslots");
						// Each array entry becomes one Timeslot, in server order; an empty array
						// gives an empty list, not null.
						for (int i = 0; i < jsArrTimeslots.length(); ++i) {
							JSONObject obj = jsArrTimeslots.getJSONObject(i);
							Timeslot timeslot = new Timeslot(obj);
							timeslots.add(timeslot);
						}

						callback.onResult(error, timeslots);
					} else {
						// A non-200 code passes the error with no timeslots.
						callback.onResult(error, null);
					}
				} catch (JSONException e1) {
					// A missing "meta", "data" or "timeslots" key, or a non-object entry, ends up
					// here as a null error and null list, the same as a failed request.
					callback.onResult(null, null);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				callback.onResult(null, null);
			}
		});
	}
}
