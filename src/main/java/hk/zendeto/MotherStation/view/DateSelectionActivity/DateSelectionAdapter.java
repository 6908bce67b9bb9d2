/*
 * Lists date strings as rows, showing each in display form and ticking the one equal to the
 * selected date. Tapping a row returns that raw date string to the caller as the RESULT_DATA_DATE
 * extra with RESULT_OK, then finishes the hosting activity. The context given to the constructor
 * must therefore be an Activity.
 */
package hk.zendeto.MotherStation.view.DateSelectionActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ItemViewHolder;
import app.util.DateUtils;

import hk.zendeto.MotherStation.R;

import java.util.ArrayList;
import java.util.List;

public class DateSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * The adapter's own list, created on the first setItems call, so the caller's list is copied
     * rather than shared.
     */
    List<String> dates;
    String selectedDate;

    public DateSelectionAdapter(Context context, List<String> dates, String selectedDate) {
        super();
        this.context = context;
        this.selectedDate = selectedDate;
        this.setItems(dates);
    }

    @Override
    public int getItemCount() {
        return this.dates.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.common_adapter_item, null);
        return new ItemViewHolder(itemLayoutView);
    }

    /**
     * refresh items
     *
     * @param datas All selectable dates
     */
    public void setItems(List<String> datas) {
        // On the first call, from the constructor, the field is still null, so a new list is made;
        // later calls clear and refill the same list, and the view is told that every row changed.
        if (this.dates == null)
            this.dates = new ArrayList<String>();
        else
            this.dates.clear();

        this.dates.addAll(datas);
        this.notifyDataSetChanged();
    }

    /**
     * bind ItemViewHolder with data
     *
     * @param holder   RecyclerView ViewHolder
     * @param position RecyclerView item position, should use this information to get processed data from datas
     */
    void bindItem(ItemViewHolder holder, int position) {
        final String date = this.dates.get(position);
        holder.titleTextView.setText(DateUtils.formatDisplayDate(date));
        // Each bind replaces the row's click listener, so a recycled holder returns its current
        // date, not the one it showed before.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DateSelectionAdapter.this.returnSelectedDate(date);
            }
        });
        /*
         * check whether the date is same as current selected date
         */
        boolean isSelect = date.equalsIgnoreCase(this.selectedDate);
        // The comparison ignores case, and a null selected date matches no row, so in that case no
        // tick is shown.
        holder.tickImageView.setVisibility(isSelect ? View.VISIBLE : View.GONE);
    }

    void returnSelectedDate(String date) {
        Activity activity = (Activity) this.context;
        Intent intent = new Intent();
        intent.putExtra("RESULT_DATA_DATE", date);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
