/*
 * Drives each API call against the test service and checks what the callback hands back. Every
 * call passes this::done, and await() then returns that callback's arguments in order: the
 * ApiError at index 0 and the results after it. The tests cover login with an emailed code,
 * profiles, rooms and timeslots, booking a slot only once, comments, logout, and the case where no
 * server answers.
 */
package hk.zendeto.MotherStation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

import app.model.ApiError;
import app.model.Booking;
import app.model.DeviceInfo;
import app.model.Event;
import app.model.Location;
import app.model.Room;
import app.model.StringHolder;
import app.model.Timeslot;
import app.model.User;
import e.a.a.api.AuthApi;
import e.a.a.api.BookingApi;
import e.a.a.api.CommentApi;
import e.a.a.api.RoomApi;
import e.a.a.api.TimeslotApi;
import e.a.a.api.UserApi;

/**
 * Each API call of the app, through its own API classes, against the booking service stand-in.
 */
public class ApiTest extends ServiceTestBase {
    static final String MARY = "mary@office.example";

    @Test
    public void loginNeedsTheEmailedCode() throws Exception {
        AuthApi.startLogin(context, "not-an-email", this::done);
        assertNotEquals(200, ((ApiError) await()[0]).code);

        AuthApi.startLogin(context, MARY, this::done);
        assertEquals(200, ((ApiError) await()[0]).code);
        // The service reports the code it issued for this address.
        String code = service.codeFor(MARY);
        // Picks a six-digit code that is sure to differ from the real one: if the issued code is
        // "000000" the wrong one is "111111", otherwise it is "000000".
        String wrong = code.equals("000000") ? "111111" : "000000";
        DeviceInfo phone = new DeviceInfo("device-1", "Phone", "");

        AuthApi.verifyLogin(context, MARY, wrong, phone, this::done);
        Object[] refused = await();
        assertEquals("The verification code is incorrect.", ((ApiError) refused[0]).message);
        // A refused code yields no DeviceInfo at all.
        assertNull(refused[1]);

        AuthApi.verifyLogin(context, MARY, code, phone, this::done);
        Object[] verified = await();
        assertEquals(200, ((ApiError) verified[0]).code);
        DeviceInfo device = (DeviceInfo) verified[1];
        // The returned device keeps the id that was sent and gains a non-empty token.
        assertEquals("device-1", device.deviceId);
        assertTrue(device.token.length() > 0);
    }

    @Test
    public void profileOfANewUserAwaitsApproval() throws Exception {
        login(MARY);
        UserApi.getProfile(context, this::done);
        assertEquals("Mary", ((User) await()[1]).firstName);

        login("new@office.example");
        UserApi.getProfile(context, this::done);
        // A user the service has not approved reads back with enabled false; after approval the
        // next fetch reads true.
        assertEquals(false, ((User) await()[1]).enabled);
        service.approve("new@office.example");
        UserApi.getProfile(context, this::done);
        assertEquals(true, ((User) await()[1]).enabled);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void roomsTimeslotsAndARoomsBookings() throws Exception {
        login(MARY);
        RoomApi.listRooms(context, this::done);
        Object[] rooms = await();
        // listRooms hands back locations at index 1 and rooms at index 2; the third room belongs
        // to the harbour location.
        assertEquals("Central", ((List<Location>) rooms[1]).get(0).name);
        assertEquals("loc-harbour", ((List<Room>) rooms[2]).get(2).locationId);

        TimeslotApi.listTimeslots(context, this::done);
        assertEquals("09:00 - 10:00", ((List<Timeslot>) await()[1]).get(0).name);

        RoomApi.getRoom(context, "room-a", this::done);
        Object[] detail = await();
        assertEquals("Room A", ((Room) detail[1]).name);
        // getRoom also returns that room's bookings at index 2, the first of them of type
        // blocking, and its events at index 3.
        Booking blocking = ((List<Booking>) detail[2]).get(0);
        assertEquals("blocking", blocking.type);
        assertEquals("Staff Meeting", ((List<Event>) detail[3]).get(0).name);

        RoomApi.getRoom(context, "no-such-room", this::done);
        // An unknown id comes back as an error whose message names the problem.
        assertEquals("Room not found.", ((ApiError) await()[0]).message);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aSlotIsBookedOnce() throws Exception {
        login(MARY);
        BookingApi.createBooking(context, new Booking("room-b", 3, "2026-12-20"), this::done);
        Object[] created = await();
        // A new booking answers 201, not 200.
        assertEquals(201, ((ApiError) created[0]).code);
        Booking booking = (Booking) created[1];

        BookingApi.createBooking(context, new Booking("room-b", 3, "2026-12-20"), this::done);
        Object[] taken = await();
        // The same room, timeslot and date a second time is refused with a message and a null
        // booking.
        assertEquals("This timeslot has already been booked.", ((ApiError) taken[0]).message);
        assertNull(taken[1]);

        BookingApi.listBookings(context, this::done);
        List<Booking> mine = (List<Booking>) await()[1];
        assertEquals(1, mine.size());
        // The list holds only the one booking made here; the refused attempt left nothing behind.
        assertEquals(booking.id, mine.get(0).id);

        BookingApi.getBooking(context, booking.id, this::done);
        assertEquals(200, ((ApiError) await()[0]).code);
        BookingApi.getBooking(context, "booking-blocking-0", this::done);
        // A booking id outside this user's list, here a blocking entry, does not come back with
        // 200.
        assertNotEquals(200, ((ApiError) await()[0]).code);
    }

    @Test
    public void commentsNeedContent() throws Exception {
        login(MARY);
        CommentApi.createComment(context, new StringHolder("More rooms, please"), this::done);
        assertEquals(201, ((ApiError) await()[0]).code);
        CommentApi.createComment(context, new StringHolder(""), this::done);
        // Empty text does not get the 201 that a stored comment gets.
        assertNotEquals(201, ((ApiError) await()[0]).code);
    }

    @Test
    public void aTokenIsRefusedAfterLogout() throws Exception {
        login(MARY);
        AuthApi.logout(context, this::done);
        assertEquals(200, ((ApiError) await()[0]).code);
        UserApi.getProfile(context, this::done);
        // After logout, the same token gets 401 from the service.
        assertEquals(401, ((ApiError) await()[0]).code);
    }

    @Test
    public void noServerHandsOnNull() throws Exception {
        // Stops the service, so every later call gets no answer.
        service.stop();
        UserApi.getProfile(context, this::done);
        Object[] result = await();
        // With no answer, the callback gets null for both the error and the result, which the
        // booking list treats as a server error.
        assertNull(result[0]);
        assertNull(result[1]);
        AuthApi.verifyLogin(context, MARY, "123456", new DeviceInfo("device-1", "Phone", ""), this::done);
        assertNull(await()[0]);
        AuthApi.logout(context, this::done);
        assertNull(await()[0]);
        RoomApi.getRoom(context, "room-a", this::done);
        assertNull(await()[0]);
    }
}
