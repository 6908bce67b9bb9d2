/*
 * Parses an error's integer code and message from a JSON object; unlike the other models, it
 * throws JSONException when a key is absent.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiError {
    public int code;
    public String message;

    public ApiError(JSONObject json) throws JSONException {
        code = json.getInt("code");
        message = json.getString("message");
    }
}
