/*
 * Holds the picture, title and description views of one location row, found by id once when the
 * holder is built so binding can set them directly without further lookups.
 */
package hk.zendeto.MotherStation.view.LocationListActivity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.image.SmartImageView;

import hk.zendeto.MotherStation.R;

/**
 * View Holder represents a location item
 */
class LocationViewHolder extends RecyclerView.ViewHolder {

    SmartImageView image;
    TextView titleText;
    TextView descriptionText;

    /**
     * constructor
     */
    public LocationViewHolder(View itemView) {
        super(itemView);

        // Each of these is null if the inflated layout lacks the matching id.
        this.image = itemView
                .findViewById(R.id.activity_location_list_adapter_smart_image_view);
        this.titleText = itemView
                .findViewById(R.id.activity_location_list_adapter_title_text_view);
        this.descriptionText = itemView
                .findViewById(R.id.activity_location_list_adapter_description_text_view);
    }

}
