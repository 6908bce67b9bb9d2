/*
 * Shows the cached room locations in a vertical list within BaseActivity's drawer setup. Back does
 * not return to the previous screen; it opens BookingListActivity and finishes this one.
 */
package hk.zendeto.MotherStation.view.LocationListActivity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.cache.RoomCache;

import hk.zendeto.MotherStation.R;
import hk.zendeto.MotherStation.view.BaseActivity.BaseActivity;
import hk.zendeto.MotherStation.view.BookingListActivity.BookingListActivity;

public class LocationListActivity extends BaseActivity {

    @BindView(R.id.activity_location_list_recycler_view)
    RecyclerView recyclerView;

    LinearLayoutManager layoutManager;

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, BookingListActivity.class);
        this.startActivity(intent);
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so that ButterKnife.bind can find the recycler view in it.
        this.setContentView(R.layout.activity_location_list);
        super.setupDrawer();
        ButterKnife.bind(this);
        this.layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(layoutManager);
        // The adapter copies the cached list once, so later cache changes do not show until the
        // screen is built again.
        LocationListAdapter adapter = new LocationListAdapter(this, RoomCache.getLocations());
        this.recyclerView.setAdapter(adapter);
    }
}
