package hk.zendeto.MotherStation;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.model.DeviceInfo;
import app.util.PreferenceStore;
import bookingservice.BookingService;
import e.a.a.api.AuthApi;

/**
 * Starts the booking service stand-in for each test and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServiceTestBase {
    protected BookingService service;
    protected Context context;
    private final AtomicReference<Object[]> result = new AtomicReference<>();

    @Before
    public void startService() throws Exception {
        service = BookingService.start();
        System.setProperty("booking.service.url", service.url());
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopService() {
        service.stop();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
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
        await();
        AuthApi.verifyLogin(context, email, service.codeFor(email), new DeviceInfo("device-1", "Phone", ""), this::done);
        DeviceInfo device = (DeviceInfo) await()[1];
        PreferenceStore session = new PreferenceStore(context);
        session.setHadLoggedIn(true);
        session.saveDeviceInfo(device);
        return device;
    }
}
