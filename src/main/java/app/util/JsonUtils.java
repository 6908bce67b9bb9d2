/*
 * Reads typed values from a JSONObject without throwing. Each reader first checks that the key
 * exists, then turns an absent key or a failed conversion into a fixed default: null, -1 or false.
 * Conversion errors are logged at debug level under one tag.
 */
package app.util;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public static String readString(JSONObject json, String key) {
        // The has check handles a missing key without an exception; null is returned both then and
        // when getString fails.
        if (json.has(key)) {
            try {
                return json.getString(key);
            } catch (JSONException e) {
                Log.d("JSONHelper", e.getMessage());
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * -1 marks an absent or unreadable value, so a real -1 in the data cannot be told apart from a
     * missing one.
     */
    public static int readInt(JSONObject json, String key) {
        if (json.has(key)) {
            try {
                return json.getInt(key);
            } catch (Exception e) {
                Log.d("JSONHelper", e.getMessage());
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * false is also the default, so callers cannot tell a stored false from a missing or malformed
     * flag.
     */
    public static boolean readBoolean(JSONObject json, String key) {
        if (json.has(key)) {
            try {
                return json.getBoolean(key);
            } catch (Exception e) {
                Log.d("JSONHelper", e.getMessage());
                return false;
            }
        } else {
            return false;
        }
    }
}
