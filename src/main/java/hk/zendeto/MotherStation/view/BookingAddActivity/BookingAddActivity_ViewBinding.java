/*
 * Butter Knife binding for BookingAddActivity: the constructor fills each @BindView field by id
 * from the given root view, and unbind clears them.
 */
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
    /**
     * The activity whose fields are written; set in the constructor and cleared last by unbind.
     */
    private BookingAddActivity target;

    public BookingAddActivity_ViewBinding(BookingAddActivity target, View source) {
        this.target = target;
        // Each lookup is required and typed, so a missing view or one of another type fails here,
        // with the quoted field name identifying which; all fields are set before onCreate goes on
        // to use them.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.locationRelativeLayout = Utils.findRequiredViewAsType(source, R.id.activity_booking_add_location_relative_layout, "field 'locationRelativeLayout'", RelativeLayout.class);
        target.locationTextView = Utils.findRequiredViewAsType(source, R.id.activity_booking_add_location_text_view, "field 'locationTextView'", TextView.class);
        target.dateRelativeLayout = Utils.findRequiredViewAsType(source, R.id.activity_booking_add_date_relative_layout, "field 'dateRelativeLayout'", RelativeLayout.class);
        target.dateTextView = Utils.findRequiredViewAsType(source, R.id.activity_booking_add_date_text_view, "field 'dateTextView'", TextView.class);
        target.timeslotRelativeLayout = Utils.findRequiredViewAsType(source, R.id.activity_booking_add_timeslot_relative_layout, "field 'timeslotRelativeLayout'", RelativeLayout.class);
        target.timeslotTextView = Utils.findRequiredViewAsType(source, R.id.activity_booking_add_timeslot_text_view, "field 'timeslotTextView'", TextView.class);
        target.addLinearLayout = Utils.findRequiredViewAsType(source, R.id.activity_booking_add_add_linear_layout, "field 'addLinearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Nulls every view field so the activity stops holding its views once unbound, then drops
        // the target reference itself.
        target.toolbar = null;
        target.locationRelativeLayout = null;
        target.locationTextView = null;
        target.dateRelativeLayout = null;
        target.dateTextView = null;
        target.timeslotRelativeLayout = null;
        target.timeslotTextView = null;
        target.addLinearLayout = null;
        target = null;
    }
}
