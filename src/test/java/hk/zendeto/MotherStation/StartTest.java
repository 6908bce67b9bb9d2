/*
 * Covers where the splash screen sends the app from its start: login with no session, the booking
 * list for an enabled user, pending approval for a waiting one, and login again when the stored
 * token is refused. Connection loss is imitated through Robolectric's ConnectivityManager shadow
 * and a dead server by stopping the service. Each test sets up the session, launches, and then
 * reads either the next started activity or the alert.
 */
package hk.zendeto.MotherStation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;

import app.cache.BookingCache;
import app.cache.RoomCache;
import app.model.DeviceInfo;
import app.util.PreferenceStore;
import hk.zendeto.MotherStation.view.BookingListActivity.BookingListActivity;
import hk.zendeto.MotherStation.view.LoginRegisterActivity.LoginRegisterActivity;
import hk.zendeto.MotherStation.view.PendingApprovalActivity.PendingApprovalActivity;

/**
 * The splash screen's job: where the app goes from its start.
 */
public class StartTest extends ServiceTestBase {
    @Test
    public void aDeviceIdIsMadeOnce() throws Exception {
        launch();
        String deviceId = new PreferenceStore(context).getDeviceId();
        // The id is read after the first launch and compared after the second, so a second launch
        // must not replace it; 36 characters is the length of a UUID's text form.
        launch();
        assertEquals(36, deviceId.length());
        assertEquals(deviceId, new PreferenceStore(context).getDeviceId());
    }

    @Test
    public void withoutNetworkItAsksForInternetAndRetryChecksAgain() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The original network is kept so it can be restored before the final retry.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity splash = launch();
        expectAlert("Internet Required: Internet connection is required to use this application.");

        // Retrying while still offline must bring the same alert back.
        pressAlert(DialogInterface.BUTTON_NEGATIVE);
        expectAlert("Internet Required: Internet connection is required to use this application.");

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // With the network restored and nobody logged in, the retry reaches the login screen.
        pressAlert(DialogInterface.BUTTON_NEGATIVE);
        next(splash, LoginRegisterActivity.class);
    }

    @Test
    public void anEnabledUserGetsRoomsAndTimeslotsThenTheBookingListOnce() throws Exception {
        login("mary@office.example");
        Activity splash = launch();
        next(splash, BookingListActivity.class);
        // The counts must match the rooms, locations and timeslots the service serves, so the
        // splash loaded them before opening the list.
        assertEquals(3, RoomCache.getRooms().size());
        assertEquals(2, RoomCache.getLocations().size());
        assertEquals(3, BookingCache.getTimeslots().size());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // next() already consumed the first start, so any intent here would be a second start of
        // the list.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aWaitingUserGetsPendingApproval() throws Exception {
        login("new@office.example");
        next(launch(), PendingApprovalActivity.class);
    }

    @Test
    public void aRefusedSessionIsClearedForLogin() throws Exception {
        PreferenceStore session = new PreferenceStore(context);
        session.setHadLoggedIn(true);
        // The service never issued this token, so every authorised request gets a 401 reply and
        // the app must reset hadLoggedIn.
        session.saveDeviceInfo(new DeviceInfo("device-9", "id", "Phone", "", "stale-token", "", ""));
        next(launch(), LoginRegisterActivity.class);
        assertFalse(session.hadLoggedIn());
    }

    @Test
    public void noReplyShowsAServerError() throws Exception {
        login("mary@office.example");
        // The token stays stored but no server is listening, so the splash's request fails without
        // any reply.
        service.stop();
        launch();
        expectAlert("Oops!: Something went wrong in the server, please try again later.");
    }
}
