/*
 * Tests the booking screens end to end: the list, the add screen, and its room, date and timeslot
 * pickers. The helpers click a control on the add screen, wait for the picker it starts to fill,
 * click a row and pass the picker's result back with pick. The tests check that the add screen
 * asks for room, date and timeslot in that order, that taken slots cannot be chosen, and that a
 * slot taken in the meantime is refused on submit.
 */
package hk.zendeto.MotherStation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.time.LocalDate;

import app.model.Booking;
import app.util.DateUtils;
import e.a.a.api.BookingApi;
import hk.zendeto.MotherStation.view.BookingAddActivity.BookingAddActivity;
import hk.zendeto.MotherStation.view.DateSelectionActivity.DateSelectionActivity;
import hk.zendeto.MotherStation.view.RoomSelectionActivity.RoomSelectionActivity;
import hk.zendeto.MotherStation.view.TimeslotSelectionActivity.TimeslotSelectionActivity;

/**
 * The booking list, and a new booking made through the room, date and timeslot pickers.
 */
public class BookingTest extends ServiceTestBase {
    /**
     * Tomorrow in yyyy-MM-dd form, which is row 1 of the date picker because that picker starts
     * from today.
     */
    static final String TOMORROW = LocalDate.now().plusDays(1).toString();

    Activity newBooking(Activity list) throws Exception {
        list.findViewById(R.id.activity_booking_list_add_linear_layout).performClick();
        // Clicking the add row must start BookingAddActivity, and that screen is what this
        // returns.
        return next(list, BookingAddActivity.class);
    }

    void choose(Activity add, int control, Class<? extends Activity> pickerClass, int list, int position) throws Exception {
        add.findViewById(control).performClick();
        Activity picker = next(add, pickerClass);
        // The picker fills its rows after it starts, so the click waits until the wanted position
        // exists.
        waitUntil(() -> rowCount(picker, list) > position);
        row(picker, list, position).performClick();
        // Completes the round trip from the picker to the add screen before the caller reads what
        // the add screen shows.
        pick(add, picker);
    }

    String shown(Activity add, int textView) {
        return text(add.findViewById(textView));
    }

    @Test
    public void theListShowsTheUsersBookings() throws Exception {
        login("mary@office.example");
        // The booking is made through the API before the screen opens, so the list's first load
        // already contains it.
        BookingApi.createBooking(context, new Booking("room-c", 3, "2026-12-20"), this::done);
        await();
        Activity list = bookingList();
        assertEquals("Bookings", ((Toolbar) list.findViewById(R.id.toolbar)).getTitle());
        assertEquals(1, rowCount(list, R.id.activity_booking_list_recycler_view));
        // Row text joins date, room and timeslot, so room-c with timeslot 3 reads as Room C and
        // 14:00 - 15:00.
        assertEquals("Dec 20, 2026 (Sun) Room C 14:00 - 15:00", text(row(list, R.id.activity_booking_list_recycler_view, 0)));
    }

    @Test
    public void aBookingMadeThroughThePickersJoinsTheList() throws Exception {
        Activity list = bookingList();
        // This user starts with no bookings.
        assertEquals(0, rowCount(list, R.id.activity_booking_list_recycler_view));
        Activity add = newBooking(list);

        // Submitting with nothing chosen asks for the room first; later presses ask for the date
        // and then the timeslot as each earlier choice is filled in.
        add.findViewById(R.id.activity_booking_add_add_linear_layout).performClick();
        expectAlert("Oops!: Please select the room that you would like to book.");
        pressAlert(DialogInterface.BUTTON_NEGATIVE);
        add.findViewById(R.id.activity_booking_add_location_relative_layout).performClick();
        Activity rooms = next(add, RoomSelectionActivity.class);
        int roomList = R.id.activity_room_selection_recycler_view;
        // Five rows with location headings mixed among the rooms: Central at 0, Room A at 1,
        // Harbour at 3 and Room C at 4.
        assertEquals(5, rowCount(rooms, roomList));
        assertEquals("Central", text(row(rooms, roomList, 0)));
        assertEquals("Room C", text(row(rooms, roomList, 4)));
        assertEquals("Harbour", text(row(rooms, roomList, 3)));
        row(rooms, roomList, 1).performClick();
        pick(add, rooms);
        assertEquals("Room A", shown(add, R.id.activity_booking_add_location_text_view));
        add.findViewById(R.id.activity_booking_add_location_relative_layout).performClick();
        Activity again = next(add, RoomSelectionActivity.class);
        // Reopening the room picker ticks the chosen row and no other.
        assertTrue(ticked(row(again, roomList, 1)));
        assertFalse(ticked(row(again, roomList, 2)));

        add.findViewById(R.id.activity_booking_add_add_linear_layout).performClick();
        expectAlert("Oops!: Please select the date of your booking.");
        pressAlert(DialogInterface.BUTTON_NEGATIVE);
        add.findViewById(R.id.activity_booking_add_date_relative_layout).performClick();
        Activity dates = next(add, DateSelectionActivity.class);
        int dateList = R.id.activity_date_selection_recycler_view;
        assertEquals("Date", ((Toolbar) dates.findViewById(R.id.toolbar)).getTitle());
        // Seven rows starting with today, so row 1 is tomorrow.
        assertEquals(7, rowCount(dates, dateList));
        assertEquals(DateUtils.formatDisplayDate(LocalDate.now().toString()), text(row(dates, dateList, 0)));
        row(dates, dateList, 1).performClick();
        pick(add, dates);
        assertEquals(DateUtils.formatDisplayDate(TOMORROW), shown(add, R.id.activity_booking_add_date_text_view));

        add.findViewById(R.id.activity_booking_add_add_linear_layout).performClick();
        expectAlert("Oops!: Please select a timeslot for your booking.");
        pressAlert(DialogInterface.BUTTON_NEGATIVE);
        choose(add, R.id.activity_booking_add_timeslot_relative_layout, TimeslotSelectionActivity.class,
                R.id.activity_timeslot_selection_recycler_view, 0);
        assertEquals("09:00 - 10:00", shown(add, R.id.activity_booking_add_timeslot_text_view));

        add.findViewById(R.id.activity_booking_add_add_linear_layout).performClick();
        // A valid submission finishes the add screen; pick then passes its result to the list,
        // which loads again.
        waitUntil(add::isFinishing);
        pick(list, add);
        waitUntil(() -> rowCount(list, R.id.activity_booking_list_recycler_view) == 1);
        // The reloaded list shows the new booking in the same date, room, timeslot order the
        // adapter writes.
        assertEquals(DateUtils.formatDisplayDate(TOMORROW) + " Room A 09:00 - 10:00",
                text(row(list, R.id.activity_booking_list_recycler_view, 0)));
    }

    @Test
    public void takenSlotsCannotBeBooked() throws Exception {
        login("joe@office.example");
        // Another user takes timeslot 3 in Room A for tomorrow before this user opens the pickers.
        BookingApi.createBooking(context, new Booking("room-a", 3, TOMORROW), this::done);
        await();
        Activity add = newBooking(bookingList());
        // Row 1 of the rooms is Room A and row 1 of the dates is tomorrow, so the timeslot picker
        // shows that day's state of Room A.
        choose(add, R.id.activity_booking_add_location_relative_layout, RoomSelectionActivity.class,
                R.id.activity_room_selection_recycler_view, 1);
        choose(add, R.id.activity_booking_add_date_relative_layout, DateSelectionActivity.class,
                R.id.activity_date_selection_recycler_view, 1);

        add.findViewById(R.id.activity_booking_add_timeslot_relative_layout).performClick();
        Activity timeslots = next(add, TimeslotSelectionActivity.class);
        int slotList = R.id.activity_timeslot_selection_recycler_view;
        // Rows reach their final text once the room's bookings and events have loaded, which a
        // closing bracket on row 2 marks.
        waitUntil(() -> text(row(timeslots, slotList, 2)).endsWith(")"));
        // An event shows its name in brackets and a booking shows Occupied; row 2 is timeslot 3,
        // the slot taken above.
        assertEquals("10:00 - 11:00 (Staff Meeting)", text(row(timeslots, slotList, 1)));
        assertEquals("14:00 - 15:00 (Occupied)", text(row(timeslots, slotList, 2)));
        row(timeslots, slotList, 2).performClick();
        // Clicking a taken row leaves the picker open.
        assertFalse(timeslots.isFinishing());
        // a free row's view, recycled for a taken slot
        RecyclerView.Adapter<RecyclerView.ViewHolder> slots = ((RecyclerView) timeslots.findViewById(slotList)).getAdapter();
        RecyclerView.ViewHolder recycled = slots.onCreateViewHolder(timeslots.findViewById(slotList), 0);
        slots.onBindViewHolder(recycled, 0);
        slots.onBindViewHolder(recycled, 2);
        recycled.itemView.performClick();
        assertFalse(timeslots.isFinishing());
        // Row 0, the free first slot, is chosen instead.
        row(timeslots, slotList, 0).performClick();
        pick(add, timeslots);

        // the slot goes to another booking before this one is sent
        BookingApi.createBooking(context, new Booking("room-a", 1, TOMORROW), this::done);
        // The other booking takes timeslot 1 for the same room and day, the slot just chosen here.
        await();
        add.findViewById(R.id.activity_booking_add_add_linear_layout).performClick();
        expectAlert("Error: This timeslot has already been booked.");
        // The refusal shows as an error alert and the add screen does not close.
        assertFalse(add.isFinishing());
    }

    /**
     * A row counts as chosen when its tick image is visible.
     */
    static boolean ticked(View row) {
        return row.findViewById(R.id.common_adapter_item_tick_image_view).getVisibility() == View.VISIBLE;
    }
}
