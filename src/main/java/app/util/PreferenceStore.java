/*
 * Persists device registration, the current user and two standalone strings plus a login flag in
 * one private SharedPreferences file, and rebuilds DeviceInfo and User objects from it. Each save
 * method writes all of its fields through one editor and commits synchronously. Each getter
 * supplies empty-string or false defaults, so a store that was never written still returns
 * non-null objects filled with blanks. Every save and get pair depends on matching key strings.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.model.DeviceInfo;
import app.model.User;

public class PreferenceStore {
    private SharedPreferences sp;

    public PreferenceStore(Context context) {
        // MODE_PRIVATE keeps the file private to this app; every instance opened with the same
        // name reads and writes the same shared preferences object within the process.
        sp = context.getSharedPreferences("MotherStation", Context.MODE_PRIVATE);
    }

    public String getDeviceId() {
        // Returns an empty string, not null, until setDeviceId has stored a value.
        return sp.getString("deviceId", "");
    }

    public boolean hadLoggedIn() {
        return sp.getBoolean("hadLoggedIn", false);
    }

    public DeviceInfo getDeviceInfo() {
        // MDMobileDeviceId holds DeviceInfo.id while MDDeviceId holds deviceId. Swapping these
        // keys would mix up the two identifiers.
        String MDMobileDeviceId = sp.getString("MDMobileDeviceId", "");
        String MDDeviceId = sp.getString("MDDeviceId", "");
        String MDDeviceName = sp.getString("MDDeviceName", "");
        String MDPushToken = sp.getString("MDPushToken", "");
        String MDToken = sp.getString("MDToken", "");
        String MDCreateTime = sp.getString("MDCreateTime", "");
        String MDUpdateTime = sp.getString("MDUpdateTime", "");
        // Arguments follow the seven-argument DeviceInfo constructor's order exactly.
        return new DeviceInfo(MDMobileDeviceId, MDDeviceId, MDDeviceName, MDPushToken, MDToken, MDCreateTime, MDUpdateTime);
    }

    public String getPushToken() {
        return sp.getString("pushToken", "");
    }

    public User getUser() {
        String USUserId = sp.getString("USUserId", "");
        String USRole = sp.getString("USRole", "");
        String USEmail = sp.getString("USEmail", "");
        String USLastName = sp.getString("USLastName", "");
        String USFirstName = sp.getString("USFirstName", "");
        boolean USBlocked = sp.getBoolean("USBlocked", false);
        // This key has no US prefix, and saveUser writes the same bare name, so both must change
        // together.
        boolean Enabled = sp.getBoolean("Enabled", false);
        String USExpiryTime = sp.getString("USExpiryTime", "");
        String USLoginTime = sp.getString("USLoginTime", "");
        String USCreateTime = sp.getString("USCreateTime", "");
        String USUpdateTime = sp.getString("USUpdateTime", "");
        return new User(USUserId, USRole, USEmail, USLastName, USFirstName, USBlocked, Enabled, USExpiryTime, USLoginTime, USCreateTime, USUpdateTime);
    }

    public void setDeviceId(String deviceId) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("deviceId", deviceId);
        // commit writes to disk on the calling thread and returns a success flag, which is ignored
        // here.
        editor.commit();
    }

    public void setHadLoggedIn(boolean hadLoggedIn) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("hadLoggedIn", hadLoggedIn);
        editor.commit();
    }

    /**
     * A null field goes to putString, which removes that key, so it later reads back as an empty
     * string from getDeviceInfo.
     */
    public void saveDeviceInfo(DeviceInfo deviceInfo) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("MDMobileDeviceId", deviceInfo.id);
        editor.putString("MDDeviceId", deviceInfo.deviceId);
        editor.putString("MDDeviceName", deviceInfo.deviceName);
        editor.putString("MDPushToken", deviceInfo.pushToken);
        editor.putString("MDToken", deviceInfo.token);
        editor.putString("MDCreateTime", deviceInfo.createTime);
        editor.putString("MDUpdateTime", deviceInfo.updateTime);
        editor.commit();
    }

    /**
     * Null string fields remove their keys the same way and come back as empty strings from
     * getUser; the two booleans are always written.
     */
    public void saveUser(User user) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("USUserId", user.id);
        editor.putString("USRole", user.role);
        editor.putString("USEmail", user.email);
        editor.putString("USLastName", user.lastName);
        editor.putString("USFirstName", user.firstName);
        editor.putBoolean("USBlocked", user.blocked);
        editor.putBoolean("Enabled", user.enabled);
        editor.putString("USExpiryTime", user.expiryTime);
        editor.putString("USLoginTime", user.loginTime);
        editor.putString("USCreateTime", user.createTime);
        editor.putString("USUpdateTime", user.updateTime);
        editor.commit();
    }

    /**
     * Runs three separate commits in order. The deviceId and pushToken keys are left unchanged.
     * Blanks are written rather than keys removed, so the getters then return the same empty
     * values as a store that was never written.
     */
    public void clearAll() {
        setHadLoggedIn(false);
        saveUser(new User("", "", "", "", "", false, false, "", "", "", ""));
        saveDeviceInfo(new DeviceInfo("", "", "", "", "", "", ""));
    }
}
