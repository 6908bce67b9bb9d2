/*
 * Stand-in for the booking service that the app calls through e/a/a/api/, which can't be had here.
 * A plain JDK HTTP server on 127.0.0.1 with a free port; its state lives in memory, seeded from
 * seed.json beside this file, and location.png is the picture it serves. Every reply is HTTP 200
 * with {"meta": {"code", "message"}, "data"}. Whoever starts it reads the login code that it would
 * email (codeFor) and approves a waiting user (approve).
 */
package bookingservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BookingService {
    private final HttpServer server;
    private final JSONObject seed;
    private final JSONArray bookings = new JSONArray();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, JSONObject> users = new HashMap<>();
    private final Map<String, JSONObject> devices = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    private BookingService() throws IOException, JSONException {
        seed = new JSONObject(new String(read("seed.json"), StandardCharsets.UTF_8));
        JSONArray seedUsers = seed.getJSONArray("users");
        for (int i = 0; i < seedUsers.length(); i++) {
            JSONObject user = seedUsers.getJSONObject(i);
            users.put(user.getString("email"), user);
        }
        JSONArray blockings = seed.getJSONArray("blockings");
        for (int i = 0; i < blockings.length(); i++) {
            JSONObject blocking = blockings.getJSONObject(i);
            String date = LocalDate.now().plusDays(blocking.getInt("days_from_today")).toString();
            blocking.put("from_date", date).put("to_date", date);
            bookings.put(new JSONObject().put("_id", "booking-blocking-" + i).put("type", "blocking")
                    .put("status", "confirmed").put("room_id", blocking.getString("room_id"))
                    .put("timeslot_custom_id", blocking.getInt("timeslot_custom_id")).put("date", date)
                    .put("blocking_id", blocking.getString("_id")));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    public static BookingService start() throws IOException, JSONException {
        BookingService service = new BookingService();
        service.server.start();
        return service;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The code last sent to this email, as the email would show it. */
    public synchronized String codeFor(String email) {
        return codes.get(email);
    }

    /** Approval happens outside the app: enables a waiting user. */
    public synchronized void approve(String email) throws JSONException {
        users.get(email).put("enabled", true);
    }

    private static byte[] read(String name) throws IOException {
        try (InputStream in = BookingService.class.getResourceAsStream("/" + name)) {
            return in.readAllBytes();
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
        byte[] bytes;
        String type = "application/json";
        if (path.equals("/pictures/location.png")) {
            bytes = read("location.png");
            type = "image/png";
        } else {
            String reply;
            try {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String auth = exchange.getRequestHeaders().getFirst("Authorization");
                String token = auth == null ? null : auth.replaceFirst("^Bearer ", "");
                reply = route(exchange.getRequestMethod() + " " + path,
                        body.isEmpty() ? new JSONObject() : new JSONObject(body), token).toString();
            } catch (JSONException e) {
                reply = "{\"meta\": {\"code\": 400, \"message\": \"Malformed request.\"}, \"data\": {}}";
            }
            bytes = reply.getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONObject reply(int code, String message, JSONObject data) throws JSONException {
        return new JSONObject().put("meta", new JSONObject().put("code", code).put("message", message))
                .put("data", data == null ? new JSONObject() : data);
    }

    private JSONObject route(String request, JSONObject body, String token) throws JSONException {
        if (request.equals("PUT /v1/auth/start")) {
            return startLogin(body.optString("email"));
        }
        if (request.equals("PUT /v1/auth/verify")) {
            return verify(body);
        }
        JSONObject device = token == null ? null : devices.get(token);
        if (device == null) {
            return reply(401, "Please log in again.", null);
        }
        JSONObject user = users.get(device.getString("email"));
        String[] parts = request.split(" |/");
        if (request.equals("PUT /v1/auth/logout")) {
            devices.remove(token);
            return reply(200, "OK", null);
        } else if (request.equals("GET /v1/users/profile")) {
            return reply(200, "OK", new JSONObject().put("user", user));
        } else if (request.equals("GET /v1/rooms")) {
            return reply(200, "OK", new JSONObject().put("locations", locations()));
        } else if (request.startsWith("GET /v1/rooms/") && parts.length == 5) {
            return room(parts[4]);
        } else if (request.equals("GET /v1/timeslots")) {
            return reply(200, "OK", new JSONObject().put("timeslots", seed.getJSONArray("timeslots")));
        } else if (request.equals("GET /v1/bookings")) {
            return reply(200, "OK", new JSONObject().put("bookings", select("user_id", user.getString("_id"))));
        } else if (request.equals("PUT /v1/bookings")) {
            return book(body.getJSONObject("booking"), user);
        } else if (request.startsWith("POST /v1/bookings/") && parts.length == 5) {
            JSONArray own = select("_id", parts[4]);
            boolean mine = own.length() == 1 && user.getString("_id").equals(own.getJSONObject(0).optString("user_id"));
            return mine ? reply(200, "OK", null) : reply(404, "Booking not found.", null);
        } else if (request.equals("PUT /v1/comments")) {
            String content = body.getJSONObject("comment").optString("content");
            return content.isEmpty() ? reply(400, "Please write a comment.", null) : reply(201, "Created", null);
        }
        return reply(404, "Not found.", null);
    }

    private JSONObject startLogin(String email) throws JSONException {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return reply(400, "Invalid email address.", null);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(email, code);
        System.out.println("booking service: login code for " + email + " is " + code);
        return reply(200, "OK", null);
    }

    private JSONObject verify(JSONObject body) throws JSONException {
        String email = body.getString("email");
        String code = codes.get(email);
        if (code == null || !code.equals(body.getString("code"))) {
            return reply(400, "The verification code is incorrect.", null);
        }
        codes.remove(email);
        String now = Instant.now().toString();
        if (!users.containsKey(email)) {
            users.put(email, new JSONObject().put("_id", "user-" + nextId++).put("email", email)
                    .put("first_name", "").put("last_name", "").put("role", "user").put("enabled", false)
                    .put("blocked", false).put("expiry_time", LocalDate.now().plusYears(1) + "T00:00:00.000Z")
                    .put("login_time", now).put("create_time", now).put("update_time", now));
        }
        JSONObject device = body.getJSONObject("mobile_device")
                .put("_id", "device-" + nextId++).put("token", UUID.randomUUID().toString())
                .put("create_time", now).put("update_time", now);
        devices.put(device.getString("token"), new JSONObject(device.toString()).put("email", email));
        return reply(200, "OK", new JSONObject().put("mobile_device", device));
    }

    private JSONArray locations() throws JSONException {
        JSONArray locations = new JSONArray(seed.getJSONArray("locations").toString());
        for (int i = 0; i < locations.length(); i++) {
            JSONObject location = locations.getJSONObject(i);
            location.put("picture", url() + location.getString("picture"));
        }
        return locations;
    }

    private JSONObject room(String roomId) throws JSONException {
        JSONObject room = findRoom(roomId);
        if (room == null) {
            return reply(404, "Room not found.", null);
        }
        return reply(200, "OK", new JSONObject().put("room", room).put("bookings", select("room_id", roomId))
                .put("blockings", seed.getJSONArray("blockings")));
    }

    private JSONObject findRoom(String roomId) throws JSONException {
        JSONArray locations = seed.getJSONArray("locations");
        for (int i = 0; i < locations.length(); i++) {
            JSONArray rooms = locations.getJSONObject(i).getJSONArray("rooms");
            for (int j = 0; j < rooms.length(); j++) {
                if (rooms.getJSONObject(j).getString("_id").equals(roomId)) {
                    return rooms.getJSONObject(j);
                }
            }
        }
        return null;
    }

    private JSONObject book(JSONObject booking, JSONObject user) throws JSONException {
        String roomId = booking.optString("room_id");
        int timeslot = booking.optInt("timeslot_custom_id", -1);
        String date = booking.optString("date");
        if (findRoom(roomId) == null || !timeslotExists(timeslot)) {
            return reply(400, "Please choose an existing room and timeslot.", null);
        }
        JSONArray sameRoom = select("room_id", roomId);
        for (int i = 0; i < sameRoom.length(); i++) {
            JSONObject other = sameRoom.getJSONObject(i);
            if (other.getString("date").equals(date) && other.getInt("timeslot_custom_id") == timeslot) {
                return reply(409, "This timeslot has already been booked.", null);
            }
        }
        String now = Instant.now().toString();
        JSONObject created = new JSONObject().put("_id", "booking-" + nextId++).put("room_id", roomId)
                .put("type", "normal").put("status", "confirmed").put("timeslot_custom_id", timeslot)
                .put("date", date).put("user_id", user.getString("_id")).put("create_time", now)
                .put("update_time", now);
        bookings.put(created);
        return reply(201, "Created", new JSONObject().put("booking", created));
    }

    private boolean timeslotExists(int customId) throws JSONException {
        JSONArray timeslots = seed.getJSONArray("timeslots");
        for (int i = 0; i < timeslots.length(); i++) {
            if (timeslots.getJSONObject(i).getInt("custom_id") == customId) {
                return true;
            }
        }
        return false;
    }

    private JSONArray select(String key, String value) throws JSONException {
        JSONArray found = new JSONArray();
        for (int i = 0; i < bookings.length(); i++) {
            if (value.equals(bookings.getJSONObject(i).optString(key))) {
                found.put(bookings.getJSONObject(i));
            }
        }
        return found;
    }
}
