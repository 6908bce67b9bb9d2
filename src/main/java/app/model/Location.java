/*
 * Parses a location from server JSON: id, name, description and picture as strings, plus an
 * enabled flag.
 */
package app.model;

import org.json.JSONObject;

import app.util.JsonUtils;

public class Location {
    public String id, name, description, picture;
    public boolean enabled;

    public Location(JSONObject json) {
        id = JsonUtils.readString(json, "_id");
        name = JsonUtils.readString(json, "name");
        description = JsonUtils.readString(json, "description");
        picture = JsonUtils.readString(json, "picture");
        int sort = JsonUtils.readInt(json, "sort");
        // A missing or non-boolean value reads as false, so the location counts as disabled.
        enabled = JsonUtils.readBoolean(json, "enabled");
    }
}
