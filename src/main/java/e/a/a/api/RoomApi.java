/*
 * Fetches room data: listRooms loads every location with its rooms, and getRoom loads one room
 * with its bookings and blocked periods. Both send GET requests through ApiClient with empty
 * parameters and parse the reply only when the meta code is 200. Results come back through
 * callbacks, and all the callback arguments are null when the request fails or the JSON lacks an
 * expected key.
 */
package e.a.a.api;

import android.content.Context;

import app.model.ApiError;
import app.model.Booking;
import app.model.Event;
import app.model.Location;
import app.model.Room;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomApi {
	public interface LocationListCallback {
		void onResult(ApiError error, List<Location> locations, List<Room> roomList);
	}
	/**
	 * roomList holds the rooms of all locations in one flat list, ordered by location and then by
	 * array position.
	 */
	public static void listRooms(Context context, final LocationListCallback callback) {
		ApiClient.get(context, "/v1/rooms", new RequestParams(), new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					ApiError error = new ApiError(response.getJSONObject("meta"));
					if (error.code == 200) {

						List<Location> locations = new ArrayList();
						List<Room> roomList = new ArrayList<Room>();

						JSONObject jsData = response.getJSONObject("data");
						JSONArray jsArrLocations = jsData.getJSONArray("locations");
						for (int i = 0; i < jsArrLocations.length(); ++i) {
							JSONObject obj = jsArrLocations.getJSONObject(i);
							Location loc = new Location(obj);
							locations.add(loc);

							//Add rooms;
							for (int j = 0; j < obj.getJSONArray("rooms").length(); ++j) {
								JSONObject jsRoom = obj.getJSONArray("rooms").getJSONObject(j);

								Room room = new Room(jsRoom);
								roomList.add(room);
							}
						}

						callback.onResult(error, locations, roomList);
					} else {
						// As in UserApi, a non-200 code passes the error with no lists.
						callback.onResult(error, null, null);
					}
				} catch (JSONException e1) {
					callback.onResult(null, null, null);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				callback.onResult(null, null, null);
			}
		});
	}

	public interface RoomDetailCallback {
		void onResult(ApiError error, Room room, List<Booking> bookings, List<Event> events);
	}
	public static void getRoom(Context context, String roomId, final RoomDetailCallback callback) {
		RequestParams requestParams = new RequestParams();
		ApiClient.get(context, "/v1/rooms/" + roomId, requestParams, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					ApiError error = new ApiError(response.getJSONObject("meta"));
					if (error.code == 200) {
						List<Booking> bookings = new ArrayList();
						List<Event> events = new ArrayList();

						JSONObject jsData = response.getJSONObject("data");
						JSONObject jsRoom = jsData.getJSONObject("room");
						Room room = new Room(jsRoom);

						// "bookings" and "blockings" sit beside "room" inside "data"; all three
						// keys must be present, or the catch below reports nulls.
						JSONArray jsArrBookings = response.getJSONObject("data").getJSONArray("bookings");
						for (int i = 0; i < jsArrBookings.length(); ++i) {
							JSONObject obj = jsArrBookings.getJSONObject(i);
							Booking b = new Booking(obj);
							bookings.add(b);
						}

						// The server's "blockings" array is parsed into Event objects and handed
						// back as events.
						JSONArray jsArrEvents = response.getJSONObject("data").getJSONArray("blockings");
						for (int i = 0; i < jsArrEvents.length(); ++i) {
							JSONObject obj = jsArrEvents.getJSONObject(i);
							Event e = new Event(obj);
							events.add(e);
						}

						callback.onResult(error, room, bookings, events);
					} else {
						// A non-200 code passes the error alone.
						callback.onResult(error, null, null, null);
					}
				} catch (JSONException e1) {
					callback.onResult(null, null, null, null);
				}
			}

			// Two failure overrides are needed because JsonHttpResponseHandler reports a non-JSON
			// error body through the String variant and a JSON body through the JSONObject
			// variant.
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				callback.onResult(null, null, null, null);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				callback.onResult(null, null, null, null);
			}
		});
	}
}
