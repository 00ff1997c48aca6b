package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The weather server's two calls (lib.weather.core.data.WeatherApi documents them), answered from
 * data/weather.json for the place nearest the asked point: GET weather.php?lat=&lng= gives its
 * forecast and GET geocode.php?lat=&lng= its names; geocode.php without lat and lng names the
 * default place, the first of the file. A point farther than REACH degrees from every place is
 * unknown (404). The data gives each place's weather by three-hour block of its local day
 * and by day from today; the times (epoch seconds) are computed from now in the place's time zone.
 */
final class Weather {
    static final double REACH = 0.5;
    static final int HOURS = 48;

    static void register(NewsServer server, HttpServer http) {
        http.createContext("/weather.php", exchange -> handle(server, exchange, true));
        http.createContext("/geocode.php", exchange -> handle(server, exchange, false));
    }

    private static void handle(NewsServer server, HttpExchange exchange, boolean forecast) throws IOException {
        server.requests.add(exchange.getRequestURI().toString());
        int status = 200;
        String body;
        try {
            Map<String, String> q = new HashMap<>();
            for (String pair : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) q.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
            JsonArray places = server.json("weather.json");
            boolean defaultPlace = !forecast && !q.containsKey("lat") && !q.containsKey("lng");
            JsonObject place = defaultPlace ? places.get(0).getAsJsonObject()
                    : nearest(places, Double.parseDouble(q.get("lat")), Double.parseDouble(q.get("lng")));
            body = place == null ? "" : new Gson().toJson(forecast ? forecast(place) : names(place));
            if (place == null) status = 404;
        } catch (RuntimeException e) {
            status = 400;
            body = String.valueOf(e);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject nearest(JsonArray places, double lat, double lng) {
        JsonObject best = null;
        double bestDistance = REACH * REACH;
        for (JsonElement e : places) {
            JsonObject p = e.getAsJsonObject();
            double dLat = p.get("latitude").getAsDouble() - lat, dLng = p.get("longitude").getAsDouble() - lng;
            if (dLat * dLat + dLng * dLng <= bestDistance) {
                best = p;
                bestDistance = dLat * dLat + dLng * dLng;
            }
        }
        return best;
    }

    private static JsonObject names(JsonObject place) {
        JsonObject reply = new JsonObject();
        reply.add("short_address_name", place.get("short_address_name"));
        reply.add("full_address_name", place.get("full_address_name"));
        reply.addProperty("latitude", String.format(Locale.US, "%.4f", place.get("latitude").getAsDouble()));
        reply.addProperty("longitude", String.format(Locale.US, "%.4f", place.get("longitude").getAsDouble()));
        return reply;
    }

    private static JsonObject forecast(JsonObject place) {
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of(place.get("timezone").getAsString()));
        JsonArray blocks = place.getAsJsonArray("hours");
        JsonArray block = blocks.get(now.getHour() / 3).getAsJsonArray();
        JsonObject currently = new JsonObject();
        currently.addProperty("time", now.toEpochSecond());
        currently.add("summary", block.get(3));
        currently.add("icon", block.get(0));
        currently.add("temperature", block.get(1));
        currently.add("windSpeed", place.get("windSpeed"));
        currently.add("windBearing", place.get("windBearing"));
        JsonArray hours = new JsonArray();
        ZonedDateTime hour = now.truncatedTo(ChronoUnit.HOURS);
        for (int i = 0; i < HOURS; i++, hour = hour.plusHours(1)) {
            block = blocks.get(hour.getHour() / 3).getAsJsonArray();
            JsonObject h = new JsonObject();
            h.addProperty("time", hour.toEpochSecond());
            h.add("icon", block.get(0));
            h.add("temperature", block.get(1));
            h.add("humidity", block.get(2));
            hours.add(h);
        }
        JsonArray days = new JsonArray();
        ZonedDateTime day = now.truncatedTo(ChronoUnit.DAYS);
        for (JsonElement e : place.getAsJsonArray("days")) {
            JsonArray d = e.getAsJsonArray();
            JsonObject o = new JsonObject();
            o.addProperty("time", day.toEpochSecond());
            o.add("icon", d.get(0));
            o.add("temperatureMin", d.get(1));
            o.add("temperatureMax", d.get(2));
            o.add("humidity", d.get(3));
            days.add(o);
            day = day.plusDays(1);
        }
        JsonObject reply = new JsonObject();
        reply.add("timezone", place.get("timezone"));
        reply.add("currently", currently);
        reply.add("hourly", wrap(hours));
        reply.add("daily", wrap(days));
        reply.add("alerts", place.get("alerts"));
        return reply;
    }

    private static JsonObject wrap(JsonArray data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }
}
