/*
 * Fills the activity's toolbar and recycler view fields from the inflated layout by view id, and
 * unbind sets them back to null so the views are no longer held.
 */
package hk.zendeto.MotherStation.view.TimeslotSelectionActivity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.zendeto.MotherStation.R;

public class TimeslotSelectionActivity_ViewBinding implements Unbinder {
    private TimeslotSelectionActivity target;

    public TimeslotSelectionActivity_ViewBinding(TimeslotSelectionActivity target, View source) {
        this.target = target;
        // Each lookup requires a view with this id and type in the layout.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_timeslot_selection_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        target.toolbar = null;
        target.recyclerView = null;
        target = null;
    }
}
