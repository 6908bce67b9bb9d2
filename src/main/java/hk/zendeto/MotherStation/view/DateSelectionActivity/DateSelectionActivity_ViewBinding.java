/*
 * Links DateSelectionActivity's toolbar and recyclerView fields to the views with matching ids in
 * the given root, and nulls both fields and the stored target on unbind. The lookups are required,
 * so a missing view or one of another type fails the binding at once.
 */
package hk.zendeto.MotherStation.view.DateSelectionActivity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.zendeto.MotherStation.R;

public class DateSelectionActivity_ViewBinding implements Unbinder {

    private DateSelectionActivity target;

    public DateSelectionActivity_ViewBinding(DateSelectionActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
                Toolbar.class);

        target.recyclerView = Utils.findRequiredViewAsType(source,
                R.id.activity_date_selection_recycler_view, "field 'recyclerView'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
        target.toolbar = null;
        target.recyclerView = null;
        target = null;
    }

}
