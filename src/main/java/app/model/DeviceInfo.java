/*
 * Carries one device registration record: two identifiers, a display name, a push token, a token,
 * and create and update times as strings. It is filled from server JSON, rebuilt from saved
 * preferences by PreferenceStore, or started from just the device id, name and push token.
 */
package app.model;

import org.json.JSONObject;

import app.util.JsonUtils;

public class DeviceInfo {
    public String id;
    public String deviceId;
    public String deviceName;
    public String pushToken;
    public String token;
    public String createTime;
    public String updateTime;

    /**
     * Partial form: id, token and both times remain null.
     */
    public DeviceInfo(String deviceId, String deviceName, String pushToken) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.pushToken = pushToken;
    }

    /**
     * Full positional form that PreferenceStore uses to rebuild a saved record and to write an
     * all-empty one in clearAll; argument order must match those calls.
     */
    public DeviceInfo(String id, String deviceId, String deviceName, String pushToken, String token, String createTime, String updateTime) {
        this.id = id;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.pushToken = pushToken;
        this.token = token;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    /**
     * Each absent key leaves its field null.
     */
    public DeviceInfo(JSONObject json) {
        id = JsonUtils.readString(json, "_id");
        deviceId = JsonUtils.readString(json, "device_id");
        deviceName = JsonUtils.readString(json, "device_name");
        pushToken = JsonUtils.readString(json, "push_token");
        token = JsonUtils.readString(json, "token");
        createTime = JsonUtils.readString(json, "create_time");
        updateTime = JsonUtils.readString(json, "update_time");
    }
}
