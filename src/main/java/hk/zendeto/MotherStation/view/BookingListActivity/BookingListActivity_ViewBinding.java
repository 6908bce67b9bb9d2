/*
 * Connects BookingListActivity's two bound fields to their views in the inflated layout and clears
 * them again on unbind.
 */
package hk.zendeto.MotherStation.view.BookingListActivity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.zendeto.MotherStation.R;

public class BookingListActivity_ViewBinding implements Unbinder {

    private BookingListActivity target;

    public BookingListActivity_ViewBinding(BookingListActivity target, View source) {
        this.target = target;
        // A missing view, or one of another type, makes the lookup throw with the field named in
        // the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_booking_list_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.addLinearLayout = Utils.findRequiredViewAsType(source, R.id.activity_booking_list_add_linear_layout, "field 'addLinearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Nulling the fields and the target drops this object's hold on the activity and its
        // views.
        target.recyclerView = null;
        target.addLinearLayout = null;
        target = null;
    }
}
