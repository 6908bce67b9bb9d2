/*
 * Holds the timeslot list in one static field that every screen reads, and finds a timeslot by its
 * customId with a linear scan.
 */
package app.cache;

import app.model.Timeslot;

import java.util.ArrayList;
import java.util.List;

/**
 * Timeslots loaded by the splash screen, shared by every screen for the app's lifetime.
 */
public class BookingCache {
    public static List<Timeslot> timeslots = new ArrayList<>();

    public static List<Timeslot> getTimeslots() {
        // Returns the shared list itself, so a change made through it is seen by every screen.
        return timeslots;
    }

    /**
     * The timeslot with this custom id, or null.
     */
    public static Timeslot getTimeslot(int customId) {
        for (Timeslot timeslot : timeslots) {
            if (timeslot.customId == customId) {
                return timeslot;
            }
        }
        return null;
    }
}
