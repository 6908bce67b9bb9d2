package e.a.a.api;

import android.content.Context;

import app.util.PreferenceStore;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.entity.StringEntity;

import org.json.JSONObject;

public class ApiClient {
	private static AsyncHttpClient httpClient = new AsyncHttpClient(true, 80, 443);

	private static String getAbsoluteUrl(String relativeUrl) {
		// relativeUrl must start with "/", since it is appended directly to the host. The host is the
		// booking.service.url system property, when one is set.
		return System.getProperty("booking.service.url", "https://booking-service.example") + relativeUrl;
	}

	// Adds the bearer token of the logged-in device, if any.
	private static AsyncHttpClient authorizedClient(Context context) {
		PreferenceStore prefStore = new PreferenceStore(context);
		// The Authorization header is set only when a login has been stored, and it is set on the
		// shared static client.
		if (prefStore.hadLoggedIn()) {
			httpClient.addHeader("Authorization", "Bearer " + prefStore.getDeviceInfo().token);
		}

		return httpClient;
	}

	public static void get(Context context, String url, RequestParams params, ResponseHandlerInterface responseHandler) {
		// GET sends its parameters through RequestParams rather than a JSON body.
		authorizedClient(context).get(getAbsoluteUrl(url), params, responseHandler);
	}

	public static void post(Context context, String url, JSONObject js, ResponseHandlerInterface responseHandler) {
		AsyncHttpClient client = authorizedClient(context);
		// The JSON body is serialized as a UTF-8 string and sent with the application/json content
		// type.
		StringEntity str = new StringEntity(js.toString(), "UTF-8");
		String contentType = "application/json";

		client.post(context, getAbsoluteUrl(url), str, contentType, responseHandler);
	}

	public static void put(Context context, String url, JSONObject js, ResponseHandlerInterface responseHandler) {
		AsyncHttpClient client = authorizedClient(context);
		StringEntity str = new StringEntity(js.toString(), "UTF-8");
		String contentType = "application/json";

		client.put(context, getAbsoluteUrl(url), str, contentType, responseHandler);
	}
}
