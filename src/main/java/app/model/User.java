/*
 * Holds a user's profile: role, email, names, blocked and enabled flags, and expiry, login, create
 * and update times kept as unparsed strings. Instances come either from server JSON or from the
 * positional constructor that PreferenceStore uses to rebuild the saved user and to write a blank
 * one in clearAll.
 */
package app.model;

import org.json.JSONObject;

import app.util.JsonUtils;

public class User {
    public String id;
    public String role;
    public String email;
    public String lastName;
    public String firstName;
    public boolean blocked;
    public boolean enabled;
    public String expiryTime;
    public String loginTime;
    public String createTime;
    public String updateTime;

    /**
     * Eleven positional values, nine of them Strings; callers in PreferenceStore must keep this
     * exact order, since swapping two String arguments still compiles.
     */
    public User(String id, String role, String email, String lastName, String firstName, boolean blocked, boolean enabled, String expiryTime, String loginTime, String createTime, String updateTime)

    {
        this.id = id;
        this.role = role;
        this.email = email;
        this.lastName = lastName;
        this.firstName = firstName;
        this.blocked = blocked;
        this.enabled = enabled;
        this.expiryTime = expiryTime;
        this.loginTime = loginTime;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    /**
     * Missing strings become null, and missing or non-boolean flags become false, so an absent
     * blocked key means not blocked.
     */
    public User(JSONObject json) {
        id = JsonUtils.readString(json, "_id");
        role = JsonUtils.readString(json, "role");
        email = JsonUtils.readString(json, "email");
        lastName = JsonUtils.readString(json, "last_name");
        firstName = JsonUtils.readString(json, "first_name");
        blocked = JsonUtils.readBoolean(json, "blocked");
        enabled = JsonUtils.readBoolean(json, "enabled");
        expiryTime = JsonUtils.readString(json, "expiry_time");
        loginTime = JsonUtils.readString(json, "login_time");
        createTime = JsonUtils.readString(json, "create_time");
        updateTime = JsonUtils.readString(json, "update_time");
    }
}
