/*
 * Fetches a user profile with a GET to /v1/users/profile, carrying the bearer token that ApiClient
 * adds once a device has logged in. On meta code 200 the "data.user" object is parsed into a User
 * for the callback.
 */
package e.a.a.api;

import android.content.Context;

import app.model.ApiError;
import app.model.User;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApi {
	public interface UserProfileCallback {
		void onResult(ApiError error, User user);
	}
	public static void getProfile(Context context, final UserProfileCallback callback) {
		RequestParams requestParams = new RequestParams();
		ApiClient.get(context, "/v1/users/profile", requestParams, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					ApiError error = new ApiError(response.getJSONObject("meta"));
					if (error.code == 200) {
						JSONObject jsData = response.getJSONObject("data");
						JSONObject jsUser = jsData.getJSONObject("user");
						User user = new User(jsUser);

						callback.onResult(error, user);
					} else {
						callback.onResult(error, null);
					}
				} catch (JSONException e1) {
					// A null error with a null user means the reply lacked "meta", "data" or
					// "user", and the caller cannot tell this apart from a failed request.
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
