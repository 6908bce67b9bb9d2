package e.a.a.api;

import android.content.Context;

import app.model.ApiError;
import app.model.User;

import c.b.a.a.m;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApi {
	public interface UserProfileCallback {
		void onResult(ApiError error, User user);
	}
	public static void getProfile(Context context, final UserProfileCallback callback) {
		m requestParams = new m();
		ApiClient.get(context, "/v1/users/profile", requestParams, new c.b.a.a.g() {
			@Override
			public void N(int statusCode, d.a.a.a.e_2[] headers, JSONObject response) {
				try {
					ApiError error = new ApiError(response.getJSONObject("meta"));
					// The user is parsed only on meta code 200. Otherwise the error is passed on
					// with a null user.
					if (error.code == 200) {
						JSONObject jsData = response.getJSONObject("data");
						JSONObject jsUser = jsData.getJSONObject("user");
						User user = new User(jsUser);

						callback.onResult(error, user);
					} else {
						callback.onResult(error, null);
					}
				} catch (JSONException e1) {
					callback.onResult(null, null);
				}
			}

			@Override
			public void K(int statusCode, d.a.a.a.e_2[] headers, Throwable throwable, JSONObject errorResponse) {
				// Both arguments are null here, which matches the case where the meta object is
				// missing.
				callback.onResult(null, null);
			}
		});
	}

}
