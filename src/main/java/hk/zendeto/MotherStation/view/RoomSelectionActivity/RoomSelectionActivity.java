/*
 * Lists the cached rooms grouped by location so the user can pick one, and ticks the room whose id
 * came in the launching intent. onCreate binds the views, sets up the toolbar, reads that id and
 * only then builds the adapter, which needs the id. The adapter handles a tap and returns the
 * chosen room as this activity's result.
 */
package hk.zendeto.MotherStation.view.RoomSelectionActivity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.cache.RoomCache;

import hk.zendeto.MotherStation.R;

public class RoomSelectionActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.activity_room_selection_recycler_view)
    RecyclerView recyclerView;

    LinearLayoutManager layoutManager;

    /**
     * Id of the room to mark as chosen; taken from the launch intent and handed to the adapter.
     */
    String selectedRoomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_selection);
        ButterKnife.bind(this);
        setupToolbar();
        readSelectedRoomId();
        // Must run after readSelectedRoomId; otherwise the adapter receives a null id and ticks no
        // room.
        setupRecyclerView();
    }

    void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter copies these lists in setData, so later changes to the cache do not appear
        // here.
        RoomSelectionAdapter adapter = new RoomSelectionAdapter(this,
                RoomCache.getLocations(),
                RoomCache.getRooms(),
                selectedRoomId
        );
        recyclerView.setAdapter(adapter);
    }

    void setupToolbar() {
        toolbar.setTitle("Rooms");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.navigation_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    void readSelectedRoomId() {
        // The intent must carry extras, because getExtras returns null without them and this line
        // then throws; a missing key only leaves the id null.
        selectedRoomId = getIntent()
                .getExtras()
                .getString("EXTRA_SELECTED_ROOM_ID");
    }

}
