/*
 * Startup screen that decides where the app goes next. onCreate makes sure a device id exists.
 * onResume first requires a network connection; it then either waits one second and opens login
 * for a user who has not logged in, or loads the profile. Profile, rooms and timeslots are fetched
 * one after another, with each callback starting the next step, so the booking list opens only
 * after all three succeed. Each callback treats a null error as a server failure, code 200 as
 * success and any other code as a reason to clear the session and go to login.
 */
package hk.zendeto.MotherStation.view.SplashActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import e.a.a.api.RoomApi;
import e.a.a.api.TimeslotApi;
import e.a.a.api.UserApi;
import app.cache.BookingCache;
import app.cache.RoomCache;
import app.model.ApiError;
import app.model.Location;
import app.model.Room;
import app.model.Timeslot;
import app.model.User;
import app.util.DeviceUtils;
import app.util.DialogHelper;
import app.util.PreferenceStore;

import hk.zendeto.MotherStation.R;
import hk.zendeto.MotherStation.view.BookingListActivity.BookingListActivity;
import hk.zendeto.MotherStation.view.LoginRegisterActivity.LoginRegisterActivity;
import hk.zendeto.MotherStation.view.PendingApprovalActivity.PendingApprovalActivity;

import java.util.List;

public class SplashActivity extends AppCompatActivity {

    /**
     * Created once in onCreate and reused by onResume and by every network callback.
     */
    PreferenceStore session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initSession();
        //Create device ID if not exist
        if (session.getDeviceId().equalsIgnoreCase("")) {
            // Set only when the stored id is empty, so an existing id survives later launches.
            session.setDeviceId(DeviceUtils.createDeviceId());
        }
    }

    void initSession() {
        // The guard makes repeated calls keep the same PreferenceStore.
        if (session == null) {
            session = new PreferenceStore(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //Check internet connection
        boolean connected = DeviceUtils.isNetworkAvailable(this);
        if (!connected) {
            DialogHelper.showInternetRequired(
                    this,
                    new DialogHelper.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Confirming runs the whole check again, so the dialog keeps returning
                            // until a connection is found.
                            onResume();
                        }
                    }
            );
            // Stops here so that no login or profile step starts without a connection.
            return;
        }
        //Go to next stage
        if (session.hadLoggedIn()) {
            fetchProfile();
        }
        else {
            //Navigate to login after a short delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The Handler belongs to the main thread that ran onResume, so this runs there
                    // after one second.
                    goToLogin();
                }
            }, 1000);
        }
    }

    private void fetchProfile() {
        UserApi.getProfile(this, new UserApi.UserProfileCallback() {
            @Override
            public void onResult(ApiError apiError, User user) {
                // A null error counts as a failed request: only the server-error dialog appears,
                // and the screen stays where it is.
                if (apiError == null) {
                    DialogHelper.showServerError(SplashActivity.this);
                }
                else if (apiError.code == 200) {
                    // Code 200 counts as success, and the user is passed on to be saved and
                    // routed.
                    handleProfileLoaded(user);
                }
                else {
                    // Any other code wipes the stored session before sending the user to login.
                    session.clearAll();
                    goToLogin();
                }
            }
        });
    }

    void fetchRooms() {
        // Reached only after the profile is saved, and only for an enabled user.
        RoomApi.listRooms(this, new RoomApi.LocationListCallback() {
            @Override
            public void onResult(ApiError apiError,
                                 List<Location> locations,
                                 List<Room> rooms) {
                if (apiError == null) {
                    DialogHelper.showServerError(SplashActivity.this);
                }
                else if (apiError.code == 200) {
                    // Storing the rooms starts the timeslot fetch, so the chain continues only on
                    // success.
                    storeRooms(locations, rooms);
                }
                else {
                    session.clearAll();
                    goToLogin();
                }
            }
        });
    }

    void fetchTimeslots() {
        TimeslotApi.listTimeslots(this, new TimeslotApi.TimeslotListCallback() {
            @Override
            public void onResult(ApiError apiError,
                                 List<Timeslot> timeslots) {
                if (apiError == null) {
                    DialogHelper.showServerError(SplashActivity.this);
                }
                else if (apiError.code == 200) {
                    storeTimeslots(timeslots);
                }
                else {
                    session.clearAll();
                    goToLogin();
                }
            }
        });
    }

    void storeTimeslots(List<Timeslot> timeslots) {
        // Cleared before adding, so the cache holds only this response and nothing from an earlier
        // run.
        BookingCache.timeslots.clear();
        BookingCache.timeslots.addAll(timeslots);
        // Timeslots are the last step, so the booking list opens only once profile, rooms and
        // timeslots have all loaded.
        goToBookingList();
    }

    void storeRooms(List<Location> locations, List<Room> rooms) {
        // The lists are emptied and refilled in place rather than replaced, so anything holding
        // these list objects sees the new content.
        RoomCache.locations.clear();
        RoomCache.rooms.clear();
        RoomCache.locations.addAll(locations);
        RoomCache.rooms.addAll(rooms);
        fetchTimeslots();
    }

    void handleProfileLoaded(User user) {
        // Saved before the branch, so the session holds the user in both cases; ProfileActivity
        // later reads the user from there.
        session.saveUser(user);
        // Only enabled users load rooms and timeslots.
        if (user.enabled) {
            // Timeslots are fetched after the rooms, and the booking list opens once both are
            // stored.
            fetchRooms();
        }
        else {
            // Disabled users skip the room and timeslot fetches entirely.
            goToPendingApproval();
        }
    }

    void goToBookingList() {
        // runOnUiThread runs the block at once when already on the UI thread and posts it
        // otherwise, so network callbacks can call this from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(SplashActivity.this,
                        BookingListActivity.class
                );
                startActivity(i);
                // finish removes the splash screen, so pressing back does not return to it.
                finish();
            }
        });
    }

    /**
     * Reached from the one-second timer and from every callback that gets a code other than 200.
     */
    void goToLogin() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(SplashActivity.this,
                        LoginRegisterActivity.class
                );
                startActivity(i);
                finish();
            }
        });
    }

    /**
     * Opened for a user whose profile is not enabled; the rooms and timeslots are never fetched.
     */
    void goToPendingApproval() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(SplashActivity.this,
                        PendingApprovalActivity.class
                );
                startActivity(i);
                finish();
            }
        });
    }
}
