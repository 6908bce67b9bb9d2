/*
 * Screen for creating a booking: the user picks a room, a date and a timeslot, each in its own
 * activity started for result, then submits. onActivityResult routes replies by request code (3000
 * room, 3001 date, 3002 timeslot), storing the chosen value in a field and showing it in the
 * matching text view. Choosing a room or a date clears the timeslot, since the timeslot picker is
 * opened for a specific room and date. Submit checks all three and sends the booking through
 * BookingApi behind a progress dialog. On success it returns the new booking's id to the caller
 * and finishes.
 */
package hk.zendeto.MotherStation.view.BookingAddActivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import e.a.a.api.BookingApi;
import app.cache.BookingCache;
import app.cache.RoomCache;
import app.model.ApiError;
import app.model.Booking;
import app.model.Room;
import app.model.Timeslot;
import app.util.DateUtils;
import app.util.DialogHelper;
import app.util.DialogUtil;

import hk.zendeto.MotherStation.R;
import hk.zendeto.MotherStation.view.DateSelectionActivity.DateSelectionActivity;
import hk.zendeto.MotherStation.view.RoomSelectionActivity.RoomSelectionActivity;
import hk.zendeto.MotherStation.view.TimeslotSelectionActivity.TimeslotSelectionActivity;

public class BookingAddActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_booking_add_location_relative_layout)
    RelativeLayout locationRelativeLayout;
    @BindView(R.id.activity_booking_add_location_text_view)
    TextView locationTextView;
    @BindView(R.id.activity_booking_add_date_relative_layout)
    RelativeLayout dateRelativeLayout;
    @BindView(R.id.activity_booking_add_date_text_view)
    TextView dateTextView;
    @BindView(R.id.activity_booking_add_timeslot_relative_layout)
    RelativeLayout timeslotRelativeLayout;
    @BindView(R.id.activity_booking_add_timeslot_text_view)
    TextView timeslotTextView;
    @BindView(R.id.activity_booking_add_add_linear_layout)
    LinearLayout addLinearLayout;

    ProgressDialog progressDialog;

    /**
     * Both stay null until the matching picker returns RESULT_OK; submitBooking and
     * openTimeslotSelection test for null.
     */
    String selectedRoomId = null;
    String selectedDate = null;
    // -1 means no timeslot has been chosen yet
    int selectedTimeslotId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_add);
        ButterKnife.bind(this);

        createProgressDialog();
        setupToolbar();
        setupClickListeners();
    }

    /**
     * The toolbar's navigation icon acts as back, leaving without setting a result, so the caller
     * gets RESULT_CANCELED.
     */
    void setupToolbar() {
        toolbar.setTitle("New");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.navigation_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    void setupClickListeners() {
        locationRelativeLayout.setOnClickListener(this);
        dateRelativeLayout.setOnClickListener(this);
        timeslotRelativeLayout.setOnClickListener(this);
        addLinearLayout.setOnClickListener(this);
    }

    /**
     * Validates in the order room, date, timeslot and stops at the first missing one with its own
     * dialog; e.g. with a room but no date, only the date dialog shows and the timeslot is not
     * checked.
     */
    void submitBooking() {
        if (selectedRoomId == null) {
            DialogHelper.showSelectRoom(this);
            return;
        }
        if (selectedDate == null) {
            DialogHelper.showDateRequired(this);
            return;
        }
        if (selectedTimeslotId == -1) {
            DialogHelper.showSelectTimeslot(this);
            return;
        }
        Booking booking = new Booking(selectedRoomId, selectedTimeslotId, selectedDate);
        sendBooking(booking);
    }

    /**
     * Passes the current date, null if none yet, and uses request code 3001 so onActivityResult
     * routes the reply to onDateResult.
     */
    void openDateSelection() {
        Intent intent = new Intent(this, DateSelectionActivity.class);
        intent.putExtra("EXTRA_SELECTED_DATE", selectedDate);
        startActivityForResult(intent, 3001);
    }

    void openRoomSelection() {
        Intent intent = new Intent(this, RoomSelectionActivity.class);
        intent.putExtra("EXTRA_SELECTED_ROOM_ID", selectedRoomId);
        startActivityForResult(intent, 3000);
    }

    /**
     * Room and date must be set first; both are passed to the picker along with the current
     * timeslot id, which is -1 when none is chosen.
     */
    void openTimeslotSelection() {
        if (selectedRoomId == null) {
            DialogHelper.showSelectRoom(this);
            return;
        }
        if (selectedDate == null) {
            DialogHelper.showDateRequired(this);
            return;
        }
        Intent intent = new Intent(this, TimeslotSelectionActivity.class);
        intent.putExtra("EXTRA_SELECTED_ROOM_ID", selectedRoomId);
        intent.putExtra("EXTRA_SELECTED_DATE_", selectedDate);
        intent.putExtra("EXTRA_SELECTED_TIMESLOT_CUSTOM_ID", selectedTimeslotId);
        startActivityForResult(intent, 3002);
    }

    /**
     * Only the booking id goes back to the caller, under RESULT_DATA_BOOKING_ID, before this
     * screen finishes.
     */
    void returnBookingResult(Booking booking) {
        Intent intent = new Intent();

        intent.putExtra("RESULT_DATA_BOOKING_ID", booking.id);

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes not listed here fall through and are ignored.
        switch (requestCode) {
            case 3000:
                onRoomResult(resultCode, data);
                break;
            case 3001:
                onDateResult(resultCode, data);
                break;
            case 3002:
                onTimeslotResult(resultCode, data);
                break;
        }
    }

    void onDateResult(int resultCode, Intent data) {
        // Any other result code, such as from a cancelled picker, keeps the earlier date and
        // timeslot; a RESULT_OK reply must carry the date extra.
        if (resultCode == Activity.RESULT_OK) {
            selectedDate = data.getExtras().getString("RESULT_DATA_DATE");
            dateTextView.setText(DateUtils.formatDisplayDate(selectedDate));
            // The old timeslot was chosen for the previous date, so it is cleared.
            resetTimeslot();
        }
    }

    void onRoomResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            selectedRoomId = data.getExtras().getString("RESULT_DATA_ROOM_ID");
            // The picker returns only an id, so the room's name is read from RoomCache, which must
            // hold that id.
            Room room = RoomCache.getRoom(selectedRoomId);
            locationTextView.setText(room.name);
            resetTimeslot();
        }
    }

    void onTimeslotResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Reads the id with getInt, matching the int passed to the picker; the label comes
            // from BookingCache.
            selectedTimeslotId = data.getExtras().getInt("RESULT_DATA_TIMESLOT_CUSTOM_ID");
            Timeslot timeslot = BookingCache.getTimeslot(selectedTimeslotId);
            timeslotTextView.setText(timeslot.name);
        }
    }

    void createProgressDialog() {
        progressDialog = DialogUtil.createProgressDialog(this);
    }

    void sendBooking(final Booking booking) {
        // Shown before the request and dismissed first in the callback, whatever the outcome.
        DialogUtil.showProgressDialog(progressDialog);
        BookingApi.createBooking(this, booking, new BookingApi.BookingCallback() {
            @Override
            public void onResult(ApiError apiError, Booking booking) {
                DialogUtil.dismissProgressDialog(progressDialog);
                if (apiError == null) {
                    DialogHelper.showServerError(BookingAddActivity.this);
                    return;
                }
                // 201 means the booking was created
                if (apiError.code == 201) {
                    returnBookingResult(booking);
                    return;
                }
                // Any other code is reported with the error's own details.
                DialogHelper.showError(BookingAddActivity.this, apiError);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.activity_booking_add_location_relative_layout) {
            openRoomSelection();
        } else if (viewId == R.id.activity_booking_add_date_relative_layout) {
            openDateSelection();
        } else if (viewId == R.id.activity_booking_add_timeslot_relative_layout) {
            openTimeslotSelection();
        } else if (viewId == R.id.activity_booking_add_add_linear_layout) {
            submitBooking();
        }
    }

    /**
     * Restores the -1 sentinel and blanks the label, so a later submit asks for a new timeslot.
     */
    void resetTimeslot() {
        selectedTimeslotId = -1;
        timeslotTextView.setText("");
    }
}
