package hk.zendeto.MotherStation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import hk.zendeto.MotherStation.view.LoginRegisterActivity.LoginRegisterActivity;

/**
 * Starts the app as the launcher does. With nobody logged in it opens the login screen after its
 * one-second wait. This is also how the README starts the app, with the booking service stand-in.
 */
public class LaunchTest extends ServiceTestBase {
    @Test
    public void launcherOpensLoginAfterOneSecond() throws Exception {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> first = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(first, launch).setup().get();

        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginRegisterActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(LoginRegisterActivity.class, next).setup();
    }
}
