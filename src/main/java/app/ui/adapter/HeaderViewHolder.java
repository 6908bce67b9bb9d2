/*
 * Holds a header row's TextView, looked up once from the row view so an adapter can set its text
 * when rebinding.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hk.zendeto.MotherStation.R;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView headerTextView;

    public HeaderViewHolder(View view) {
        super(view);
        headerTextView = view.findViewById(R.id.common_adapter_header_text_view);
    }
}
