/*
 * Caches the three child views of a list item row (its container, title text and tick image),
 * found once when the holder is built so each later binding can reuse them.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hk.zendeto.MotherStation.R;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout itemLayout;
    public TextView titleTextView;
    public ImageView tickImageView;

    public ItemViewHolder(View view) {
        super(view);
        itemLayout = view.findViewById(R.id.common_adapter_item_relative_layout);
        titleTextView = view.findViewById(R.id.common_adapter_item_title_text_view);
        tickImageView = view.findViewById(R.id.common_adapter_item_tick_image_view);
    }
}
