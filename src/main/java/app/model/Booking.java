/*
 * Represents one room booking, either built locally from a room id, timeslot id and date or parsed
 * from server JSON. Being Serializable lets an instance travel in a Bundle or Intent extra.
 */
package app.model;

import java.io.Serializable;

import org.json.JSONObject;

import app.util.JsonUtils;

public class Booking implements Serializable {
    public String id, type, date, roomId, blockingId;
    public int timeslotCustomId;

    /**
     * Only room, timeslot and date are set here; id, type and blockingId stay null.
     */
    public Booking(String roomId, int timeslotCustomId, String date) {
        this.roomId = roomId;
        this.timeslotCustomId = timeslotCustomId;
        this.date = date;
    }

    public Booking(JSONObject json) {
        id = JsonUtils.readString(json, "_id");
        roomId = JsonUtils.readString(json, "room_id");
        type = JsonUtils.readString(json, "type");
        String status = JsonUtils.readString(json, "status");
        // A missing or non-integer value leaves -1, the JsonUtils.readInt default.
        timeslotCustomId = JsonUtils.readInt(json, "timeslot_custom_id");
        date = JsonUtils.readString(json, "date");
        String userId = JsonUtils.readString(json, "user_id");
        blockingId = JsonUtils.readString(json, "blocking_id");
        String createTime = JsonUtils.readString(json, "create_time");
        String updateTime = JsonUtils.readString(json, "update_time");
    }
}
