package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Map;

/**
 * The live-score requests: today's matches (type=18), their results text (type=19) and the
 * upcoming matches (type=8), from data/livescores.json. Kick-offs are minutes from now (live) or
 * a day offset and a local time (upcoming); goals are the file's goal minutes that have been
 * played. The match feed is a cached copy, "cache" seconds old; the results text is current.
 */
final class LiveScores {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private LiveScores() {
    }

    /** type=18: today's leagues with their matches, goals as the feed cached them. */
    static String live(NewsServer server, Map<String, String> q) throws IOException {
        JsonObject file = file(server);
        long now = System.currentTimeMillis();
        int cache = file.get("cache").getAsInt();
        JsonArray leagues = new JsonArray();
        for (JsonElement e : file.getAsJsonArray("live")) {
            JsonArray matches = new JsonArray();
            for (JsonElement m : e.getAsJsonObject().getAsJsonArray("matches")) {
                JsonObject match = m.getAsJsonObject();
                long start = liveStart(now, match);
                int[] goals = goals(match, played(now - cache * 1000L - start), 90);
                JsonObject out = fixture(match, start);
                out.addProperty("home_goal", goals[0]);
                out.addProperty("away_goal", goals[1]);
                out.addProperty("is_finish", played(now - start) == 90 ? "1" : "0");
                matches.add(out);
            }
            leagues.add(league(e.getAsJsonObject(), matches));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("cache", cache);
        reply.add("data", leagues);
        return reply.toString();
    }

    /**
     * type=19: "matchId,status,home,away[,htHome,htAway];..." for today's matches; the half-time
     * goals come once the first half is over.
     */
    static String results(NewsServer server, Map<String, String> q) throws IOException {
        long now = System.currentTimeMillis();
        StringBuilder text = new StringBuilder();
        for (JsonElement e : file(server).getAsJsonArray("live")) {
            for (JsonElement m : e.getAsJsonObject().getAsJsonArray("matches")) {
                JsonObject match = m.getAsJsonObject();
                long start = liveStart(now, match);
                long minutes = Math.floorDiv(now - start, 60000L);
                int[] goals = goals(match, played(now - start), 90);
                String status = minutes < 0 ? "Pending" : minutes < 45 ? minutes + "'"
                        : minutes < 60 ? "HT" : minutes < 105 ? (minutes - 15) + "'" : "FT";
                if (text.length() > 0) text.append(';');
                text.append(id(match, start)).append(',').append(status).append(',').append(goals[0]).append(',').append(goals[1]);
                if (minutes >= 45) {
                    int[] half = goals(match, 45, 45);
                    text.append(',').append(half[0]).append(',').append(half[1]);
                }
            }
        }
        return text.toString();
    }

    /** type=8: the coming days' matches, each on its day offset from today at its local time. */
    static String upcoming(NewsServer server, Map<String, String> q) throws IOException {
        JsonArray leagues = new JsonArray();
        for (JsonElement e : file(server).getAsJsonArray("upcoming")) {
            JsonArray matches = new JsonArray();
            for (JsonElement m : e.getAsJsonObject().getAsJsonArray("matches")) {
                JsonObject match = m.getAsJsonObject();
                long start = LocalDate.now().plusDays(match.get("day").getAsInt())
                        .atTime(LocalTime.parse(match.get("time").getAsString()))
                        .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                matches.add(fixture(match, start));
            }
            leagues.add(league(e.getAsJsonObject(), matches));
        }
        JsonObject reply = new JsonObject();
        reply.add("data", leagues);
        return reply.toString();
    }

    private static JsonObject file(NewsServer server) throws IOException {
        return JsonParser.parseString(server.read("livescores.json")).getAsJsonObject();
    }

    private static long liveStart(long now, JsonObject match) {
        return now / 60000L * 60000L + match.get("kickoff").getAsLong() * 60000L;
    }

    /** Minutes of play after this much time from kick-off: -1 before it, 45 at half-time, 90 at most. */
    private static int played(long sinceKickoff) {
        long minutes = Math.floorDiv(sinceKickoff, 60000L);
        if (minutes < 0) return -1;
        if (minutes < 45) return (int) minutes;
        if (minutes < 60) return 45;
        return (int) Math.min(90, minutes - 15);
    }

    /** Home and away goals scored up to the given minute of play (and not after the limit). */
    private static int[] goals(JsonObject match, int minute, int limit) {
        int[] goals = new int[2];
        for (JsonElement g : match.getAsJsonArray("goals")) {
            int at = g.getAsJsonArray().get(0).getAsInt();
            if (at <= minute && at <= limit) goals["home".equals(g.getAsJsonArray().get(1).getAsString()) ? 0 : 1]++;
        }
        return goals;
    }

    private static String id(JsonObject match, long start) {
        return match.get("id").getAsString() + "-" + DAY.format(Instant.ofEpochMilli(start).atZone(ZoneId.systemDefault()));
    }

    private static JsonObject fixture(JsonObject match, long start) {
        JsonObject out = new JsonObject();
        out.addProperty("id", id(match, start));
        out.addProperty("time_start", start / 1000L);
        out.addProperty("home_club_name", match.get("home").getAsString());
        out.addProperty("away_club_name", match.get("away").getAsString());
        return out;
    }

    private static JsonObject league(JsonObject league, JsonArray matches) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"league_id", "league_name", "league_logo"}) out.add(key, league.get(key));
        out.add("matches", matches);
        return out;
    }
}
