/*
 * Launches the app and checks the splash delay against the paused main-looper clock: no activity
 * may start within 900 ms, and next() then polls until the login activity is started and builds
 * it.
 */
package hk.zendeto.MotherStation;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;

import java.time.Duration;

import hk.zendeto.MotherStation.view.LoginRegisterActivity.LoginRegisterActivity;

/**
 * Starts the app as the launcher does. With nobody logged in it opens the login screen after its
 * one-second wait. This is also how the README starts the app, with the booking service stand-in.
 */
public class LaunchTest extends ServiceTestBase {
    @Test
    public void launcherOpensLoginAfterOneSecond() throws Exception {
        Activity splash = launch();

        // 900 ms stays under the one-second wait, so any start seen here came too early.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        next(splash, LoginRegisterActivity.class);
    }
}
