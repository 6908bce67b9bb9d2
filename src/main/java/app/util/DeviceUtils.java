/*
 * Small device helpers: a random identifier, a readable device name and a check for a connected
 * network.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.UUID;

public class DeviceUtils {
    /**
     * A new random id each call; the caller stores the first one.
     */
    public static String createDeviceId() {
        return UUID.randomUUID().toString();
    }

    public static String getDeviceName() {
        // Joins maker and model with one space, so maker "M" and model "X1" give "M X1".
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // No active network gives a null NetworkInfo, which counts as offline; a network that
        // exists but is not yet connected also gives false.
        return networkInfo != null && networkInfo.isConnected();
    }
}
