/*
 * Gives every test a fresh HTTP booking service on a random local port and the helpers that drive
 * the app against it. Helpers such as next(), expectAlert() and waitUntil() all advance the paused
 * Robolectric main looper together with real time, so that replies from network threads reach
 * their callbacks. API calls made directly from a test hand their values to done(), and await()
 * waits for them. login() combines these to leave a stored session behind, so a following launch()
 * takes the logged-in path.
 */
package hk.zendeto.MotherStation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.model.DeviceInfo;
import app.util.PreferenceStore;
import bookingservice.BookingService;
import e.a.a.api.AuthApi;
import hk.zendeto.MotherStation.view.BookingListActivity.BookingListActivity;

/**
 * Starts the booking service stand-in for each test and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServiceTestBase {
    protected BookingService service;
    protected Context context;
    /**
     * Written by done() from whatever thread runs the callback and read by the test thread, hence
     * atomic; await() clears it so the next await() waits for a new callback.
     */
    private final AtomicReference<Object[]> result = new AtomicReference<>();

    @Before
    public void startService() throws Exception {
        service = BookingService.start();
        // The port differs per test, so the property is rewritten before every test.
        System.setProperty("booking.service.url", service.url());
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopService() {
        service.stop();
    }

    /** Runs the main looper and its clock until the condition holds, for at most ten seconds. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        poll(condition);
        assertTrue(condition.getAsBoolean());
    }

    /**
     * At most 1000 rounds of 10 ms, about ten seconds. The real sleep gives network threads time
     * to answer, and idleFor runs posted work while moving the looper clock, so delayed posts such
     * as the splash wait fire too.
     */
    private static void poll(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Starts the app from the launcher intent, as a launcher does. */
    protected Activity launch() throws Exception {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The first activity is read from the manifest's launcher entry rather than named, so the
        // tests follow whatever the app declares.
        Class<?> first = Class.forName(launch.getComponent().getClassName());
        return Robolectric.buildActivity(first.asSubclass(Activity.class), launch).setup().get();
    }

    /** Logs in as the seeded user and starts the app, which opens the loaded booking list. */
    protected Activity bookingList() throws Exception {
        login("mary@office.example");
        Activity list = next(launch(), BookingListActivity.class);
        // rowCount gives -1 until an adapter is set, so this waits for the list to be filled; an
        // empty list, with 0 rows, also passes.
        waitUntil(() -> rowCount(list, R.id.activity_booking_list_recycler_view) >= 0);
        return list;
    }

    /** Waits for the screen that this one starts, checks which it is, and creates it. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) throws InterruptedException {
        // Peeking leaves the intent in place while polling; getNextStartedActivity then consumes
        // it, so a later next() on the same activity waits for a newer start.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its start-up code has
        // run on return.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Hands a picker's result back to the screen that started it. */
    protected static void pick(Activity from, Activity picker) {
        // The picker's own intent stands as the request, so Robolectric can match it to the
        // request code the starter used.
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
    }

    /** Title and message of the alert on screen, or "" when none is. */
    protected static String alertText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed or may not be an AppCompat alert; both read
        // as "", so expectAlert keeps polling.
        if (!(dialog instanceof AlertDialog) || !dialog.isShowing()) {
            return "";
        }
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        TextView message = dialog.findViewById(android.R.id.message);
        // A title of "Oops!" with message "Something went wrong..." gives "Oops!: Something went
        // wrong...", the form the tests compare.
        return title.getText() + ": " + message.getText();
    }

    protected static void expectAlert(String text) throws InterruptedException {
        poll(() -> text.equals(alertText()));
        // Polling alone does not fail, so this assert reports the expected and actual text on a
        // timeout.
        assertEquals(text, alertText());
    }

    protected static void pressAlert(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling runs work the click posted, such as a retry that puts up the next alert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A list's row, once the list has been laid out. */
    protected static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Measuring and laying out at 1080 by 4000 px binds the visible holders; without it, or
        // for a row below that height, findViewHolderForAdapterPosition gives null and the next
        // line throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static int rowCount(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The texts shown in a view and its children, joined by spaces. */
    protected static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String child = text(((ViewGroup) view).getChildAt(i));
            // A space goes only between non-empty pieces: children "A", "" and "B" give "A B". A
            // child that is neither a TextView nor a ViewGroup gives "".
            texts.append(texts.length() > 0 && !child.isEmpty() ? " " : "").append(child);
        }
        return texts.toString();
    }

    /** An API callback: keeps what it was handed, for await. */
    protected void done(Object... values) {
        result.set(values);
    }

    protected Object[] await() throws InterruptedException {
        waitUntil(() -> result.get() != null);
        return result.getAndSet(null);
    }

    /** Logs in with the emailed code and stores the session, as the verification screen does. */
    protected DeviceInfo login(String email) throws InterruptedException {
        AuthApi.startLogin(context, email, this::done);
        // The start reply itself is dropped; only the code it makes the service store is needed.
        await();
        AuthApi.verifyLogin(context, email, service.codeFor(email), new DeviceInfo("device-1", "Phone", ""), this::done);
        // The second value handed to the callback is the device that verify returned.
        DeviceInfo device = (DeviceInfo) await()[1];
        PreferenceStore session = new PreferenceStore(context);
        // These are the two things the splash screen's logged-in path relies on, as StartTest
        // shows.
        session.setHadLoggedIn(true);
        session.saveDeviceInfo(device);
        return device;
    }
}
