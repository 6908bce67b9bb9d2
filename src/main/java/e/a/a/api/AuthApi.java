/*
 * Wraps the three authentication endpoints, each sending a JSON body by PUT through ApiClient and
 * reporting the result through a one-method callback. Login takes two calls: startLogin sends the
 * email, then verifyLogin sends the email, the received code and this phone's device details, and
 * returns the server's device record. Every handler reads the outcome from the response's "meta"
 * object rather than the HTTP status. It passes a null error when the request fails or "meta"
 * cannot be read.
 */
package e.a.a.api;

import android.content.Context;

import app.model.ApiError;
import app.model.DeviceInfo;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthApi {

	public interface StartCallback {
		void onResult(ApiError error);
	}

	/**
	 * Only the "meta" object of a success response is read; any data the server returns with it is
	 * ignored.
	 */
	public static void startLogin(Context context, String email, final StartCallback callback) {

		//To JSON;
		JSONObject jsParams = new JSONObject();
		try {
			jsParams.put("email", email);
		} catch (JSONException e) {
		}

		ApiClient.put(context, "/v1/auth/start", jsParams, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					// The error object is passed even when its code means success, so callers must
					// check error.code themselves.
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

	public interface VerifyCallback {
		void onResult(ApiError error, DeviceInfo deviceInfo);
	}
	/**
	 * phoneDeviceInfo must be non-null, since its deviceId, deviceName and pushToken are read
	 * before any request is made.
	 */
	public static void verifyLogin(Context context, final String email, final String code
			, final DeviceInfo phoneDeviceInfo, final VerifyCallback callback) {

		//To JSON;
		JSONObject jsParams = new JSONObject();
		try {
			jsParams.put("email", email);
			jsParams.put("code", code);

			JSONObject jsMobileDevice = new JSONObject();
			jsMobileDevice.put("device_type", "android");
			jsMobileDevice.put("device_id", phoneDeviceInfo.deviceId);
			jsMobileDevice.put("device_name", phoneDeviceInfo.deviceName);
			jsMobileDevice.put("push_token", phoneDeviceInfo.pushToken);

			jsParams.put("mobile_device", jsMobileDevice);

		} catch (JSONException e) {
		}

		ApiClient.put(context, "/v1/auth/verify", jsParams, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					ApiError error = new ApiError(response.getJSONObject("meta"));
					// Only a meta code of 200 leads to parsing data.mobile_device; any other code
					// passes the error with a null DeviceInfo.
					if (error.code == 200) {
						JSONObject jsData = response.getJSONObject("data");
						JSONObject jsMobileDevice = jsData.getJSONObject("mobile_device");
						DeviceInfo deviceInfo = new DeviceInfo(jsMobileDevice);

						callback.onResult(error, deviceInfo);
					} else {
						callback.onResult(error, null);
					}
				} catch (JSONException e1) {
					// A missing "meta", "data" or "mobile_device" key lands here and is reported
					// as a null error and null device, the same as a network failure.
					callback.onResult(null, null);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				callback.onResult(null, null);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				callback.onResult(null, null);
			}
		});
	}

	//Logout now
	public interface LogoutCallback {
		void onResult(ApiError error);
	}
	public static void logout(Context context, final LogoutCallback callback) {

		//To JSON;
		JSONObject jsParams = new JSONObject();

		// The empty body still goes out as "{}", and the request carries the bearer token that
		// ApiClient adds once a device has logged in.
		ApiClient.put(context, "/v1/auth/logout", jsParams, new JsonHttpResponseHandler() {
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
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				callback.onResult(null);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				callback.onResult(null);
			}
		});

	}
}
