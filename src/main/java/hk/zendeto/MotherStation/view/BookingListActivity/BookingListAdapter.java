/*
 * Turns a list of bookings into rows of three text views. Each bind reads one booking, formats its
 * date, looks up its room name in RoomCache and its timeslot name in BookingCache. Both caches
 * must therefore already hold the booking's room and timeslot before the list is shown.
 */
package hk.zendeto.MotherStation.view.BookingListActivity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.BookingCache;
import app.cache.RoomCache;
import app.model.Booking;
import app.util.DateUtils;

import hk.zendeto.MotherStation.R;

import java.util.List;

/**
 * One row per booking: its date, and the names of its room and timeslot from the caches.
 */
public class BookingListAdapter extends RecyclerView.Adapter<BookingListAdapter.BookingViewHolder> {

    /**
     * Kept by reference; the adapter never copies or changes it.
     */
    List<Booking> bookings;

    public BookingListAdapter(List<Booking> bookings) {
        this.bookings = bookings;
    }

    @Override
    public int getItemCount() {
        return bookings.size();
    }

    @Override
    public BookingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_booking_list_adapter, null);
        return new BookingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BookingViewHolder holder, int position) {
        Booking booking = bookings.get(position);
        holder.dateTextView.setText(DateUtils.formatDisplayDate(booking.date));
        // For example, roomId "room-c" with timeslotCustomId 3 shows "Room C" and "14:00 - 15:00",
        // as the tests expect.
        holder.roomTextView.setText(RoomCache.getRoom(booking.roomId).name);
        holder.timeslotTextView.setText(BookingCache.getTimeslot(booking.timeslotCustomId).name);
    }

    /**
     * Finds the three text views once per inflated row, so rebinding on scroll only sets text.
     */
    static class BookingViewHolder extends RecyclerView.ViewHolder {
        TextView dateTextView;
        TextView roomTextView;
        TextView timeslotTextView;

        BookingViewHolder(View view) {
            super(view);
            dateTextView = view.findViewById(R.id.activity_booking_list_adapter_date_text_view);
            roomTextView = view.findViewById(R.id.activity_booking_list_adapter_room_text_view);
            timeslotTextView = view.findViewById(R.id.activity_booking_list_adapter_timeslot_text_view);
        }
    }
}
