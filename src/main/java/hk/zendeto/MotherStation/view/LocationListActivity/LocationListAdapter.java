/*
 * Shows locations as rows with a name, a description and a picture loaded from its URL. Tapping a
 * picture starts PhotoPreviewActivity with that URL as the EXTRA_URL extra. setItems copies the
 * given list into the adapter's own list and redraws every row.
 */
package hk.zendeto.MotherStation.view.LocationListActivity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Location;

import hk.zendeto.MotherStation.R;
import hk.zendeto.MotherStation.view.PhotoPreviewActivity.PhotoPreviewActivity;

import java.util.ArrayList;
import java.util.List;

public class LocationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Owned by the adapter; created on the first setItems call, then cleared and refilled on later
     * ones.
     */
    List<Location> items;

    public LocationListAdapter(Context context, List<Location> items) {
        super();
        this.context = context;
        this.setItems(items);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The location is final so the click listener can capture it; each bind sets a new
        // listener, so a recycled row opens the picture it now shows.
        final Location location = this.items.get(position);
        LocationViewHolder viewHolder = (LocationViewHolder) holder;
        viewHolder.titleText.setText(location.name);
        viewHolder.descriptionText.setText(location.description);
        viewHolder.image.setImageUrl(location.picture);
        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LocationListAdapter.this.openPhotoPreview(location.picture);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_location_list_adapter, null);
        return new LocationViewHolder(itemLayoutView);
    }

    public void setItems(List<Location> datas) {
        if (this.items == null)
            this.items = new ArrayList<Location>();
        else
            this.items.clear();

        this.items.addAll(datas);
        this.notifyDataSetChanged();
    }

    /**
     * navigate to photo preview
     *
     * @param url will display image loaded from specified url
     */
    void openPhotoPreview(String url) {
        // Started from the context passed to the constructor, with the URL passed on unchanged.
        Intent intent = new Intent(this.context, PhotoPreviewActivity.class);
        intent.putExtra("EXTRA_URL", url);
        this.context.startActivity(intent);
    }
}
