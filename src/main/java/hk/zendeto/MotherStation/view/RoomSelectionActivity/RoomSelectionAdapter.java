/*
 * Feeds a RecyclerView with one flat list that mixes location headers and room rows, and returns
 * the tapped room to the hosting activity. setData builds the items list: a location id string
 * starts each run of rooms that share a location, followed by one decimal index per room into the
 * rooms list. getItemViewType tells the two kinds apart by whether the string parses as an
 * integer. onCreateViewHolder inflates the matching layout, and the bind methods turn the string
 * back into a Location or a Room.
 */
package hk.zendeto.MotherStation.view.RoomSelectionActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.RoomCache;
import app.model.Location;
import app.model.Room;
import app.ui.adapter.HeaderViewHolder;
import app.ui.adapter.ItemViewHolder;

import hk.zendeto.MotherStation.R;

import java.util.ArrayList;
import java.util.List;

public class RoomSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;

    List<Room> rooms;

    List<Location> locations;

    /**
     * Flat display list with one entry per row; each entry is either a location id or a decimal
     * index into rooms.
     */
    List<String> items;

    String selectedRoomId;

    public RoomSelectionAdapter(Context context,
                                List<Location> locations,
                                List<Room> rooms,
                                String selectedRoomId) {
        this.context = context;
        this.selectedRoomId = selectedRoomId;
        setData(locations, rooms);
    }

    @Override
    public int getItemViewType(int position) {
        String item = items.get(position);
        // numeric entries are room indexes, the others are section headers
        try {
            Integer.parseInt(item);
            // 2001 marks a room row and 2000 a header; onCreateViewHolder must test the same two
            // values.
            return 2001;
        }
        catch (Exception e) {
            return 2000;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Chooses the bind method by holder class rather than view type, so a holder of any other
        // class is left unbound.
        if (holder instanceof HeaderViewHolder) {
            bindHeader((HeaderViewHolder) holder, position);
        }
        else if (holder instanceof ItemViewHolder) {
            bindItem((ItemViewHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                     int viewType) {
        if (viewType == 2000) {
            View v = LayoutInflater
                    .from(viewGroup.getContext())
                    .inflate(R.layout.common_adapter_header,
                            null
                    );
            return new HeaderViewHolder(v);
        }
        else if (viewType == 2001) {
            View v = LayoutInflater
                    .from(viewGroup.getContext())
                    .inflate(R.layout.common_adapter_item,
                            null
                    );
            return new ItemViewHolder(v);
        }
        else {
            return null;
        }
    }

    public void setData(List<Location> locations,
                        List<Room> rooms) {

        // The first call creates the three lists, and later calls empty and reuse them, so the
        // adapter always keeps the same list objects.
        if (this.locations == null) {
            this.locations = new ArrayList<>();
            this.rooms = new ArrayList<>();
            this.items = new ArrayList<>();
        }
        else {
            this.locations.clear();
            this.rooms.clear();
            this.items.clear();
        }

        this.locations.addAll(locations);
        this.rooms.addAll(rooms);

        // roomCount is fixed before the loop, so only the rooms passed in are visited, even though
        // the loop appends to this.rooms.
        int roomCount = this.rooms.size();
        String topParentId = "";
        for (int i = 0; i < roomCount; i++) {
            Room room = this.rooms.get(i);
            String parentId = room.locationId;

            // A header is added only when the location id differs from the previous room's,
            // compared ignoring case. Rooms are grouped only if they arrive sorted by location:
            // rooms at A, A, B, A give headers A, B, A.
            if (!topParentId.equalsIgnoreCase(parentId)) {
                items.add(parentId);
                topParentId = parentId;
            }

            // Each room is appended again, and items stores the index of the appended entry. With
            // two rooms passed in, rooms grows to four entries and items refers to indexes 2 and
            // 3.
            this.rooms.add(room);
            items.add(Integer.toString(this.rooms.size() - 1));
        }

        // Redraws every row, since the whole list may have changed.
        notifyDataSetChanged();
    }

    void bindHeader(HeaderViewHolder holder, int position) {
        String locationListRef = items.get(position);
        // Header entries hold a location id, which RoomCache resolves to the Location shown; the
        // adapter's own locations list is not consulted.
        Location location = RoomCache.find(locationListRef);
        holder.headerTextView.setText(location.name);
    }

    void bindItem(ItemViewHolder holder, int position) {
        String itemRef = items.get(position); //index reference in int string format

        //room list reference
        int roomRef = Integer.parseInt(itemRef);
        // Turns the row's decimal entry back into a position in this adapter's rooms list.
        final Room room = rooms.get(roomRef);

        holder.titleTextView.setText(room.name);
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // room is final so that the click listener can capture it; each rebind replaces
                // the listener for the recycled row.
                selectRoom(room);
            }
        });

        // The id comparison ignores case, and a null selectedRoomId matches no room, so no tick is
        // shown.
        boolean selected = room.id.equalsIgnoreCase(selectedRoomId);
        holder.tickImageView.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    void selectRoom(Room room) {
        // Requires that the adapter was built with an Activity as its context; any other Context
        // throws ClassCastException here.
        Activity activity = (Activity) context;

        Intent resultIntent = new Intent();
        // The room id goes back under this extra key together with RESULT_OK, and finish then
        // closes the list.
        resultIntent.putExtra("RESULT_DATA_ROOM_ID", room.id);

        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }
}
