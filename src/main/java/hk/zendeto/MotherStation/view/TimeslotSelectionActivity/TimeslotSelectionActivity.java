/*
 * Shows the timeslots of one room on one date so the user can pick a free one, whose custom id
 * comes back as the activity result. onCreate reads the room id, date and current slot from the
 * extras, titles the toolbar with the date and asks RoomApi for the room's bookings and events.
 * When data arrives, onDataReceived stores it and builds a fresh TimeslotAdapter over the cached
 * timeslots.
 */
package hk.zendeto.MotherStation.view.TimeslotSelectionActivity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import e.a.a.api.RoomApi;
import app.cache.BookingCache;
import app.model.ApiError;
import app.model.Booking;
import app.model.Event;
import app.model.Room;
import app.util.DialogHelper;
import app.util.DialogUtil;

import hk.zendeto.MotherStation.R;

import java.util.ArrayList;
import java.util.List;

public class TimeslotSelectionActivity extends AppCompatActivity {

    /**
     * Start empty so an adapter can be built before the server answers.
     */
    List<Booking> bookings = new ArrayList<>();
    List<Event> events = new ArrayList<>();
    int timeslotCustomId;
    String roomId;
    String date;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    ProgressDialog progressDialog;
    @BindView(R.id.activity_timeslot_selection_recycler_view)
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;

    void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // A new adapter is built on each call because TimeslotAdapter copies these lists in
        // setData, so lists filled later would not reach an adapter already attached.
        TimeslotAdapter adapter = new TimeslotAdapter(this, BookingCache.getTimeslots(), bookings, events, date, timeslotCustomId);
        recyclerView.setAdapter(adapter);
    }

    void setupToolbar() {
        toolbar.setTitle(date);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.navigation_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    void readExtras() {
        Bundle extras = getIntent().getExtras();
        roomId = extras.getString("EXTRA_SELECTED_ROOM_ID");
        date = extras.getString("EXTRA_SELECTED_DATE_");
        timeslotCustomId = extras.getInt("EXTRA_SELECTED_TIMESLOT_CUSTOM_ID");
    }

    void onDataReceived(List<Booking> bookings, List<Event> events) {
        // Appends rather than replaces, so each call adds to what earlier calls stored.
        this.bookings.addAll(bookings);
        this.events.addAll(events);
        setupRecyclerView();
    }

    void createProgressDialog() {
        progressDialog = DialogUtil.createProgressDialog(this);
    }

    void fetchTimeslots() {
        DialogUtil.showProgressDialog(progressDialog);
        RoomApi.getRoom(this, roomId, new RoomApi.RoomDetailCallback() {
            @Override
            public void onResult(ApiError error, Room room, List<Booking> bookings, List<Event> events) {
                // Dismissed before branching so the dialog closes on every outcome.
                DialogUtil.dismissProgressDialog(progressDialog);

                if (error == null) {
                    DialogHelper.showServerError(TimeslotSelectionActivity.this);
                } else {
                    if (error.code != 200) {
                        DialogHelper.showError(TimeslotSelectionActivity.this, error);
                    } else {
                        onDataReceived(bookings, events);
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timeslot_selection);

        // Must run before setupToolbar and setupRecyclerView, which use the bound toolbar and
        // recycler view.
        ButterKnife.bind(this);

        createProgressDialog();
        // Runs before the toolbar and the request, which need the date and room id; the dialog was
        // already created for fetchTimeslots to show.
        readExtras();
        setupToolbar();
        fetchTimeslots();
        setupRecyclerView();
    }
}
