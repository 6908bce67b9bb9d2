package e.a.a.api;

import android.content.Context;

import app.util.PreferenceStore;

import c.b.a.a.m;

import org.json.JSONObject;

public class ApiClient {
	private static c.b.a.a.a_2 httpClient = new c.b.a.a.a_2(true, 80, 443);

	private static String getAbsoluteUrl(String relativeUrl) {
		// relativeUrl must start with "/", since it is appended directly to the host.
		return "https://booking-service.example" + relativeUrl;
	}

	// Adds the bearer token of the logged-in device, if any.
	private static c.b.a.a.a_2 authorizedClient(Context context) {
		PreferenceStore prefStore = new PreferenceStore(context);
		// The Authorization header is set only when a login has been stored, and it is set on the
		// shared static client.
		if (prefStore.hadLoggedIn()) {
			httpClient.c("Authorization", "Bearer " + prefStore.getDeviceInfo().token);
		}

		return httpClient;
	}

	public static void get(Context context, String url, m params, c.b.a.a.c_2 responseHandler) {
		// GET sends its parameters through m rather than a JSON body.
		authorizedClient(context).h(getAbsoluteUrl(url), params, responseHandler);
	}

	public static void post(Context context, String url, JSONObject js, c.b.a.a.c_2 responseHandler) {
		c.b.a.a.a_2 client = authorizedClient(context);
		// The JSON body is serialized as a UTF-8 string and sent with the application/json content
		// type.
		d.a.a.a.o0.g  str = new d.a.a.a.o0.g(js.toString(), "UTF-8");
		String contentType = "application/json";

		client.e(context, getAbsoluteUrl(url), str, contentType, responseHandler);
	}

	public static void put(Context context, String url, JSONObject js, c.b.a.a.c_2 responseHandler) {
		c.b.a.a.a_2 client = authorizedClient(context);
		d.a.a.a.o0.g  str = new d.a.a.a.o0.g(js.toString(), "UTF-8");
		String contentType = "application/json";

		client.o(context, getAbsoluteUrl(url), str, contentType, responseHandler);
	}
}
