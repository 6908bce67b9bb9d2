/*
 * Links LocationListActivity's recyclerView field to the view with the matching id in the given
 * root, and clears the field and target on unbind. The lookup is required, so a missing or wrongly
 * typed view fails binding.
 */
package hk.zendeto.MotherStation.view.LocationListActivity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.zendeto.MotherStation.R;

public class LocationListActivity_ViewBinding implements Unbinder {

    private LocationListActivity target;

    public LocationListActivity_ViewBinding(LocationListActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_location_list_recycler_view, "field 'recyclerView'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
        target.recyclerView = null;
        target = null;
    }

}
