/*
 * Sends a free-text comment by PUT to /v1/comments, wrapping StringHolder's text as {"comment":
 * {"content": ...}}, and passes only the server's meta outcome to the callback.
 */
package e.a.a.api;

import android.content.Context;

import app.model.ApiError;
import app.model.StringHolder;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentApi {
	public interface CommentCallback {
		void onResult(ApiError error);
	}

	/**
	 * content must be non-null because its text field is read; the callback gets a null error when
	 * the request fails or the reply lacks "meta".
	 */
	public static void createComment(Context context, StringHolder content, final CommentCallback callback) {
		//To JSON;
		JSONObject jsParams = new JSONObject();
		try {
			JSONObject jsComment = new JSONObject();
			jsComment.put("content", content.text);
			jsParams.put("comment", jsComment);

		} catch (JSONException e) {
		}

		ApiClient.put(context, "/v1/comments", jsParams, new JsonHttpResponseHandler() {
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
}
