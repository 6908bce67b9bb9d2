/*
 * Lists one day's timeslots as rows, marks each as free or taken by a booking on that date, and
 * returns the picked free slot to the hosting activity. setData copies the timeslots and events
 * and keeps only the bookings whose date matches. bindItem checks each row against those bookings
 * and gets blocking event names from findEvent. A click on a free row calls selectTimeslot, which
 * ends the activity with that slot's custom id.
 */
package hk.zendeto.MotherStation.view.TimeslotSelectionActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Booking;
import app.model.Event;
import app.model.Timeslot;
import app.ui.adapter.ItemViewHolder;
import app.util.DateUtils;

import hk.zendeto.MotherStation.R;

import java.util.ArrayList;
import java.util.List;

public class TimeslotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter-owned lists filled by setData; the caller's lists are copied, so later changes to
     * them do not reach the rows.
     */
    List<Timeslot> timeslots;
    List<Booking> bookings;
    List<Event> events;
    /**
     * Compared without regard to case with DateUtils.toDateOnly of each booking's date; the
     * constructor sets it before setData runs.
     */
    String date;
    /**
     * Custom id of the row that shows the tick; it does not limit which rows can be clicked.
     */
    int selectedId;
    Context context;

    public TimeslotAdapter(Context context, List<Timeslot> timeslots, List<Booking> bookings, List<Event> events, String date, int selectedId) {
        this.context = context;
        this.date = date;
        this.selectedId = selectedId;
        setData(timeslots, bookings, events);
    }

    public int getItemCount() {
        // Only timeslots make rows; bookings and events just change how those rows look.
        return timeslots.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ItemViewHolder instances.
        bindItem((ItemViewHolder) holder, position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_adapter_item, null);
        return new ItemViewHolder(view);
    }

    public void setData(List<Timeslot> timeslots, List<Booking> bookings, List<Event> events) {
        // A null bookings list marks the first call, from the constructor; later calls clear and
        // reuse the same three lists so old data never mixes in.
        if (this.bookings == null) {
            this.timeslots = new ArrayList<>();
            this.bookings = new ArrayList<>();
            this.events = new ArrayList<>();
        } else {
            this.timeslots.clear();
            this.bookings.clear();
            this.events.clear();
        }

        this.timeslots.addAll(timeslots);

        // keep only the bookings on the selected date
        for (int i = 0, j = bookings.size(); i < j; ++i) {
            Booking booking = bookings.get(i);
            boolean theSameDay = DateUtils.toDateOnly(booking.date).equalsIgnoreCase(date);
            if (theSameDay) {
                this.bookings.add(booking);
            }
        }

        this.events.addAll(events);

        notifyDataSetChanged();
    }

    void bindItem(ItemViewHolder holder, int position) {
        Timeslot timeslot = this.timeslots.get(position);
        holder.titleTextView.setText(timeslot.name);
        boolean isAvailable = true;

        // check availability
        for (int i = 0, j = this.bookings.size(); i < j; ++i) {
            Booking booking = this.bookings.get(i);
            // Ids are ints compared by value; the first matching booking decides the label and the
            // loop stops, so a second booking on the same slot is not shown.
            if (booking.timeslotCustomId == timeslot.customId) {
                isAvailable = false;

                // Example: a slot named "Slot A" with a non-blocking booking reads "Slot A
                // (Occupied)"; a blocking booking puts the matching event's name in the brackets
                // instead.
                if ("blocking".equalsIgnoreCase(booking.type)) {
                    Event event = findEvent(booking.blockingId);
                    holder.titleTextView.setText(holder.titleTextView.getText() + " (" + event.name + ")");
                } else {
                    holder.titleTextView.setText(holder.titleTextView.getText() + " (" + "Occupied" + ")");
                }
                holder.titleTextView.setAlpha(0.5f);
                break;
            }
        }

        // Only free rows get a click listener. A booked row loses the one a recycled view had.
        if (isAvailable) {
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectTimeslot(timeslot.customId);
                }
            });

            // Reset because a recycled view may still carry the 0.5 alpha of a booked row.
            holder.titleTextView.setAlpha(1.0f);
        } else {
            holder.itemLayout.setOnClickListener(null);
        }

        // Set in both branches so a recycled view never keeps a stale tick.
        if (timeslot.customId == selectedId) {
            holder.tickImageView.setVisibility(View.VISIBLE);
        } else {
            holder.tickImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Linear search on event ids, ignoring case; returns null when no event matches.
     */
    Event findEvent(String id) {
        for (int i = 0, j = events.size(); i < j; ++i) {
            Event event = events.get(i);
            if (event.id.equalsIgnoreCase(id)) {
                return event;
            }
        }
        return null;
    }

    /**
     * The context must be an Activity; the chosen id goes back to the caller under
     * RESULT_DATA_TIMESLOT_CUSTOM_ID before the screen closes.
     */
    void selectTimeslot(int id) {
        Activity a = (Activity) context;
        Intent i = new Intent();
        i.putExtra("RESULT_DATA_TIMESLOT_CUSTOM_ID", id);
        a.setResult(Activity.RESULT_OK, i);
        a.finish();
    }
}
