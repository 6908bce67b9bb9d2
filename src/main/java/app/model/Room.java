/*
 * Parses a room from server JSON, keeping its id, location id, name and enabled flag as public
 * fields.
 */
package app.model;

import org.json.JSONObject;

import app.util.JsonUtils;

public class Room {
    public String id, locationId, name;
    public boolean enabled;

    public Room(JSONObject json) {
        id = JsonUtils.readString(json, "_id");
        locationId = JsonUtils.readString(json, "location_id");
        name = JsonUtils.readString(json, "name");
        String description = JsonUtils.readString(json, "description");
        String picture = JsonUtils.readString(json, "picture");
        int sort = JsonUtils.readInt(json, "sort");
        // Absent string keys give null, and enabled falls back to false when its key is missing or
        // not boolean.
        enabled = JsonUtils.readBoolean(json, "enabled");
    }
}
