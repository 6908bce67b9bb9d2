/*
 * Parses an event's id and name from server JSON; absent keys leave these fields null through
 * JsonUtils.readString.
 */
package app.model;

import org.json.JSONObject;

import app.util.JsonUtils;

public class Event {
    public String id;
    public String name;

    public Event(JSONObject json) {
        id = JsonUtils.readString(json, "_id");
        name = JsonUtils.readString(json, "name");
        String description = JsonUtils.readString(json, "description");
        String fromDate = JsonUtils.readString(json, "from_date");
        String toDate = JsonUtils.readString(json, "to_date");
    }
}
