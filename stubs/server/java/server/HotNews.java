package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** type=1: the hot news sections of hot.json, each filled with its items from netnews.json. */
final class HotNews {
    private HotNews() {
    }

    static String sections(NewsServer server, Map<String, String> q) throws IOException {
        Map<Long, JsonObject> items = new HashMap<>();
        for (JsonElement e : server.json("netnews.json")) {
            items.put(e.getAsJsonObject().get("ID").getAsLong(), e.getAsJsonObject());
        }
        JsonArray sections = new JsonArray();
        for (JsonElement e : server.json("hot.json")) {
            JsonObject section = e.getAsJsonObject();
            JsonArray data = new JsonArray();
            for (JsonElement id : section.getAsJsonArray("ids")) {
                JsonObject item = items.get(id.getAsLong());
                if (item != null) data.add(item);
            }
            JsonObject out = new JsonObject();
            out.addProperty("Header", section.get("Header").getAsString());
            out.addProperty("Position", section.get("Position").getAsString());
            out.add("data", data);
            sections.add(out);
        }
        JsonObject reply = new JsonObject();
        reply.add("data", sections);
        return reply.toString();
    }
}
