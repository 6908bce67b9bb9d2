/*
 * Parses a timeslot's integer custom id, name and enabled flag from server JSON.
 */
package app.model;

import org.json.JSONObject;

import app.util.JsonUtils;

public class Timeslot {
    public int customId;
    public String name;
    public boolean enabled;

    public Timeslot(JSONObject json) {
        // Yields -1 when custom_id is absent or not an integer.
        customId = JsonUtils.readInt(json, "custom_id");
        name = JsonUtils.readString(json, "name");
        int sort = JsonUtils.readInt(json, "sort");
        enabled = JsonUtils.readBoolean(json, "enabled");
    }
}
