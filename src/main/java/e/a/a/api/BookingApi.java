/*
 * Creates, fetches and lists bookings at the /v1/bookings endpoints through ApiClient, and each
 * reply arrives through a callback. Every handler builds an ApiError from the response's "meta"
 * object. It parses "data" only when that code matches the expected success value: 201 for
 * creation and 200 for listing. A null error means the request failed or an expected JSON key was
 * absent.
 */
package e.a.a.api;

import android.content.Context;

import app.model.ApiError;
import app.model.Booking;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookingApi {
	public interface BookingCallback {
		void onResult(ApiError error, Booking booking);
	}
	/**
	 * Sends room_id, date and timeslot_custom_id by PUT, nested under a "booking" key.
	 */
	public static void createBooking(Context context, Booking booking, final BookingCallback callback) {
		//To JSON;
		JSONObject jsParams = new JSONObject();
		try {
			JSONObject jsBooking = new JSONObject();
			jsBooking.put("room_id", booking.roomId);
			jsBooking.put("date", booking.date);
			jsBooking.put("timeslot_custom_id", booking.timeslotCustomId);
			jsParams.put("booking", jsBooking);

		} catch (JSONException e) {
		}

		ApiClient.put(context, "/v1/bookings/", jsParams, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					ApiError error = new ApiError(response.getJSONObject("meta"));
					// Creation expects meta code 201; any other code, including 200, passes back
					// the error with no booking.
					if (error.code == 201) {
						JSONObject jsData = response.getJSONObject("data");
						JSONObject jsBooking = jsData.getJSONObject("booking");
						// The booking handed back is parsed from the server reply, not taken from
						// the argument, so it holds whatever fields the server returned.
						Booking booking = new Booking(jsBooking);
						callback.onResult(error, booking);
					} else {
						callback.onResult(error, null);
					}

				} catch (JSONException e1) {
					callback.onResult(null, null);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				callback.onResult(null, null);
			}
		});
	}

	public interface ResultCallback {
		void onResult(ApiError error);
	}
	/**
	 * Sends an empty JSON body by POST to /v1/bookings/ with bookingId appended as is, and reports
	 * only the meta outcome.
	 */
	public static void getBooking(Context context, String bookingId, final ResultCallback callback) {
		//To JSON;
		JSONObject jsParams = new JSONObject();
		ApiClient.post(context, "/v1/bookings/" + bookingId, jsParams, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					ApiError error = new ApiError(response.getJSONObject("meta"));
					callback.onResult(error);
				} catch (JSONException e1) {
					callback.onResult(null);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				callback.onResult(null);
			}
		});
	}

	public interface BookingListCallback {
		void onResult(ApiError error, List<Booking> bookings);
	}
	public static void listBookings(Context context, final BookingListCallback callback) {
		RequestParams requestParams = new RequestParams();
		ApiClient.get(context, "/v1/bookings", requestParams, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					ApiError error = new ApiError(response.getJSONObject("meta"));
					// For example, meta code 200 with "bookings": [] gives an empty list rather
					// than null, while a non-200 code gives null.
					if (error.code == 200) {
						List<Booking> bookings = new ArrayList();

						JSONObject jsData = response.getJSONObject("data");
						JSONArray jsArrBookings = jsData.getJSONArray("bookings");
						for (int i = 0; i < jsArrBookings.length(); ++i) {
							JSONObject obj = jsArrBookings.getJSONObject(i);
							Booking booking = new Booking(obj);
							bookings.add(booking);
						}

						callback.onResult(error, bookings);
					} else {
						callback.onResult(error, null);
					}

				} catch (JSONException e1) {
					// One non-object entry in the array, or a missing "data" or "bookings" key,
					// discards the whole list and reports both values as null.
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
