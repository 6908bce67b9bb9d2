/*
 * Keeps the location and room lists in static fields that every screen reads. The lookups scan a
 * list and return the first item whose id matches, ignoring case.
 */
package app.cache;

import app.model.Location;
import app.model.Room;

import java.util.ArrayList;
import java.util.List;

/**
 * Locations and rooms loaded by the splash screen, shared by every screen for the app's lifetime.
 */
public class RoomCache {
    public static List<Location> locations = new ArrayList<>();
    public static List<Room> rooms = new ArrayList<>();

    public static List<Location> getLocations() {
        return locations;
    }

    public static List<Room> getRooms() {
        return rooms;
    }

    /**
     * The location with this id, or null.
     */
    public static Location find(String locationId) {
        for (Location location : locations) {
            // Case is ignored, so "LOC-HARBOUR" and "loc-harbour" find the same location; a null
            // argument matches nothing and the method ends in null.
            if (location.id.equalsIgnoreCase(locationId)) {
                return location;
            }
        }
        return null;
    }

    /**
     * The room with this id, or null.
     */
    public static Room getRoom(String roomId) {
        for (Room room : rooms) {
            // Same rule as find: the first room whose id equals roomId, ignoring case, wins, so a
            // duplicated id hides the later entries.
            if (room.id.equalsIgnoreCase(roomId)) {
                return room;
            }
        }
        return null;
    }
}
