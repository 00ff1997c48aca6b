package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The net-news requests (search, reader and netTV player) over data/netnews.json: type=13 keyword
 * search, type=2 one item's content, type=3 a source's older items, type=15 one item, type=16
 * pages of netTV videos.
 */
final class NetNews {
    /** Items per type=16 page. */
    static final int VIDEO_PAGE = 3;

    private NetNews() {
    }

    private static List<JsonObject> items(NewsServer s) throws IOException {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : s.json("netnews.json")) items.add(e.getAsJsonObject());
        items.sort((x, y) -> Long.compare(y.get("Timestamp").getAsLong(), x.get("Timestamp").getAsLong()));
        return items;
    }

    /** An item as a list row: without its body. */
    private static JsonObject row(JsonObject item) {
        JsonObject row = item.deepCopy();
        row.remove("Body");
        return row;
    }

    private static String list(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) array.add(row(row));
        return NewsServer.reply(array);
    }

    private static String text(JsonObject item, String key) {
        return item.has(key) ? item.get(key).getAsString().toLowerCase(Locale.ROOT) : "";
    }

    /** type=13: the items whose title, summary or source name holds the query, any case. */
    static String search(NewsServer s, Map<String, String> q) throws IOException {
        String query = q.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject item : items(s)) {
            if (!query.isEmpty() && (text(item, "Title").contains(query) || text(item, "Shapo").contains(query)
                    || text(item, "SourceName").contains(query))) {
                matches.add(item);
            }
        }
        return list(matches);
    }

    /** type=2: the item with that pid, cid and id, body included; none: 404. */
    static String content(NewsServer s, Map<String, String> q) throws IOException {
        for (JsonObject item : items(s)) {
            if (item.get("ID").getAsString().equals(q.get("id")) && item.get("Pid").getAsString().equals(q.get("pid"))
                    && item.get("Cid").getAsString().equals(q.get("cid"))) {
                return NewsServer.reply(item);
            }
        }
        return null;
    }

    /** type=3: the source's (pid) other items older than timestamp (0: any), newest first, ten at most. */
    static String related(NewsServer s, Map<String, String> q) throws IOException {
        long timestamp = Long.parseLong(q.get("timestamp"));
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject item : items(s)) {
            if (item.get("Pid").getAsString().equals(q.get("pid")) && !item.get("ID").getAsString().equals(q.get("id"))
                    && (timestamp == 0 || item.get("Timestamp").getAsLong() < timestamp) && matches.size() < 10) {
                matches.add(item);
            }
        }
        return list(matches);
    }

    /** type=15: a list of the one item with that id (empty when there is none). */
    static String detail(NewsServer s, Map<String, String> q) throws IOException {
        JsonArray array = new JsonArray();
        for (JsonObject item : items(s)) {
            if (item.get("ID").getAsString().equals(q.get("id"))) array.add(item);
        }
        return NewsServer.reply(array);
    }

    /**
     * type=16: the netTV videos from the item with that id on (the item, then older ones), page
     * 1, 2, ... of VIDEO_PAGE; a page past the end is empty.
     */
    static String videos(NewsServer s, Map<String, String> q) throws IOException {
        int page = Integer.parseInt(q.get("page"));
        List<JsonObject> videos = new ArrayList<>();
        for (JsonObject item : items(s)) {
            if (item.get("ID").getAsString().equals(q.get("id")) || (!videos.isEmpty() && "netTV".equals(item.get("Category").getAsString()))) {
                videos.add(item);
            }
        }
        int from = Math.max(0, (page - 1) * VIDEO_PAGE);
        return list(videos.subList(Math.min(from, videos.size()), Math.min(from + VIDEO_PAGE, videos.size())));
    }
}
