/*
 * Shows the signed-in user's bookings in a RecyclerView under the shared drawer. onCreate binds
 * the views, builds the progress dialog and makes the first load. The add row starts the
 * new-booking screen for a result, and a RESULT_OK answer loads the list again. Every load goes
 * through fetchBookings, which shows the dialog, calls BookingApi and replaces the adapter on
 * success.
 */
package hk.zendeto.MotherStation.view.BookingListActivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import e.a.a.api.BookingApi;
import app.model.ApiError;
import app.model.Booking;
import app.util.DialogHelper;
import app.util.DialogUtil;

import hk.zendeto.MotherStation.R;
import hk.zendeto.MotherStation.view.BaseActivity.BaseActivity;
import hk.zendeto.MotherStation.view.BookingAddActivity.BookingAddActivity;

import java.util.List;

/**
 * The user's bookings, with the drawer. New booking opens BookingAddActivity, and the list reloads
 * when a booking has been made.
 */
public class BookingListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.activity_booking_list_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.activity_booking_list_add_linear_layout)
    LinearLayout addLinearLayout;

    LinearLayoutManager layoutManager;

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_list);
        // Binding has to follow setContentView, because it looks up this layout's views, and it
        // comes before anything that touches recyclerView or addLinearLayout.
        ButterKnife.bind(this);
        super.setupDrawer();

        // Created before fetchBookings runs, because that call shows this dialog at once.
        progressDialog = DialogUtil.createProgressDialog(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        addLinearLayout.setOnClickListener(this);
        fetchBookings();
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first; only the add row is handled here.
        super.onClick(v);
        if (v.getId() == R.id.activity_booking_list_add_linear_layout) {
            openBookingAdd();
        }
    }

    void openBookingAdd() {
        // The request code 4000 must match the one checked in onActivityResult, or a finished
        // booking will not reload the list.
        startActivityForResult(new Intent(this, BookingAddActivity.class), 4000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled add screen, or a result for another request, leaves the list as it is.
        if (requestCode == 4000 && resultCode == Activity.RESULT_OK) {
            fetchBookings();
        }
    }

    void fetchBookings() {
        DialogUtil.showProgressDialog(progressDialog);
        BookingApi.listBookings(this, new BookingApi.BookingListCallback() {
            @Override
            public void onResult(ApiError error, List<Booking> bookings) {
                // Dismissed before any branch, so the dialog never outlives the request.
                DialogUtil.dismissProgressDialog(progressDialog);
                // A null error means no answer came back at all, for example when the server is
                // stopped; any code other than 200 is shown as the server's own error.
                if (error == null) {
                    DialogHelper.showServerError(BookingListActivity.this);
                } else if (error.code != 200) {
                    DialogHelper.showError(BookingListActivity.this, error);
                } else {
                    // A new adapter replaces the old one, so a reload shows the fresh list instead
                    // of adding to the old one.
                    recyclerView.setAdapter(new BookingListAdapter(bookings));
                }
            }
        });
    }
}
