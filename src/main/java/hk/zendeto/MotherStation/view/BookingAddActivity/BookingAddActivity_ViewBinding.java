package hk.zendeto.MotherStation.view.BookingAddActivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.zendeto.MotherStation.R;

public class BookingAddActivity_ViewBinding implements Unbinder {
    public BookingAddActivity_ViewBinding(BookingAddActivity target, View source) {
        // Field names, ids and types here must match the @BindView declarations. A renamed field
        // or changed view type has to change in both places.
        target.toolbar = Utils.c(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.locationRelativeLayout = Utils.c(source, R.id.activity_booking_add_location_relative_layout, "field 'locationRelativeLayout'", RelativeLayout.class);
        target.locationTextView = Utils.c(source, R.id.activity_booking_add_location_text_view, "field 'locationTextView'", TextView.class);
        target.dateRelativeLayout = Utils.c(source, R.id.activity_booking_add_date_relative_layout, "field 'dateRelativeLayout'", RelativeLayout.class);
        target.dateTextView = Utils.c(source, R.id.activity_booking_add_date_text_view, "field 'dateTextView'", TextView.class);
        target.timeslotRelativeLayout = Utils.c(source, R.id.activity_booking_add_timeslot_relative_layout, "field 'timeslotRelativeLayout'", RelativeLayout.class);
        target.timeslotTextView = Utils.c(source, R.id.activity_booking_add_timeslot_text_view, "field 'timeslotTextView'", TextView.class);
        target.addLinearLayout = Utils.c(source, R.id.activity_booking_add_add_linear_layout, "field 'addLinearLayout'", LinearLayout.class);
    }
}
