package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The lottery requests: a day's draws (type=9) and the head/tail tables of a region's numbers
 * (type=10), from data/lottery.json (provinces by weekday, draw times, prizes). A region's
 * numbers are drawn from a seed of the day and the province, and exist once the draw time of
 * that day has passed.
 */
final class Lottery {
    static final String[] REGIONS = {"north", "central", "south"};
    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    private Lottery() {
    }

    /** type=9 (day=dd-MM-yyyy): north, central and south, each with its markup once drawn. */
    static String byDay(NewsServer server, Map<String, String> q) throws IOException {
        JsonObject file = file(server);
        LocalDate day = LocalDate.parse(q.get("day"), DMY);
        JsonArray lists = new JsonArray();
        for (String region : REGIONS) {
            long drawn = drawnAt(file, region, day);
            StringBuilder markup = new StringBuilder();
            if (drawn > 0) {
                for (String province : provinces(file, region, day)) {
                    markup.append("<div class=\"province\"><tinh>").append(province).append("</tinh>");
                    for (String[] prize : numbers(file, region, province, day)) {
                        markup.append('<').append(prize[0]).append('>').append(prize[1]).append("</").append(prize[0]).append('>');
                    }
                    markup.append("</div>");
                }
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("area", region);
            entry.addProperty("date", q.get("day"));
            entry.addProperty("publishedTime", drawn);
            entry.addProperty("data", markup.toString());
            lists.add(entry);
        }
        JsonObject data = new JsonObject();
        data.add("kqxsLists", lists);
        return NewsServer.reply(data);
    }

    /**
     * type=10 (day=yyyy-MM-dd, province=1 north, 2 central, 3 south; amp is not used): the last two
     * digits of all the region's numbers that day, by head digit (dau) and by tail digit (duoi).
     */
    static String headTail(NewsServer server, Map<String, String> q) throws IOException {
        JsonObject file = file(server);
        LocalDate day = LocalDate.parse(q.get("day"));
        String region = REGIONS[Integer.parseInt(q.get("province")) - 1];
        JsonArray kq = new JsonArray();
        if (drawnAt(file, region, day) > 0) {
            List<String> loto = new ArrayList<>();
            for (String province : provinces(file, region, day)) {
                for (String[] prize : numbers(file, region, province, day)) {
                    loto.add(prize[1].substring(prize[1].length() - 2));
                }
            }
            Collections.sort(loto);
            JsonObject dau = new JsonObject();
            JsonObject duoi = new JsonObject();
            for (int digit = 0; digit < 10; digit++) {
                JsonArray heads = new JsonArray();
                JsonArray tails = new JsonArray();
                for (String n : loto) {
                    if (n.charAt(0) - '0' == digit) heads.add(n);
                    if (n.charAt(1) - '0' == digit) tails.add(n);
                }
                dau.add(String.valueOf(digit), heads);
                duoi.add(String.valueOf(digit), tails);
            }
            JsonObject result = new JsonObject();
            result.add("dau", dau);
            result.add("duoi", duoi);
            JsonArray lotoJson = new JsonArray();
            loto.forEach(lotoJson::add);
            result.add("loto", lotoJson);
            result.addProperty("provinceCode", q.get("province"));
            result.addProperty("provinceName", String.join(", ", provinces(file, region, day)));
            result.addProperty("resultDate", q.get("day"));
            kq.add(result);
        }
        JsonObject data = new JsonObject();
        data.add("kq", kq);
        return NewsServer.reply(data);
    }

    private static JsonObject file(NewsServer server) throws IOException {
        return JsonParser.parseString(server.read("lottery.json")).getAsJsonObject();
    }

    /** The region's draw time that day in ms, or 0 while it is still to come. */
    private static long drawnAt(JsonObject file, String region, LocalDate day) {
        LocalTime time = LocalTime.parse(file.getAsJsonObject("draw").get(region).getAsString());
        long at = day.atTime(time).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        return at <= System.currentTimeMillis() ? at : 0;
    }

    private static List<String> provinces(JsonObject file, String region, LocalDate day) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : file.getAsJsonObject("provinces").getAsJsonObject(region).getAsJsonArray(day.getDayOfWeek().name())) {
            names.add(e.getAsString());
        }
        return names;
    }

    /** The province's prizes that day in the file's order: {tag, number} for each number. */
    private static List<String[]> numbers(JsonObject file, String region, String province, LocalDate day) {
        Random random = new Random((day + "/" + province).hashCode());
        List<String[]> numbers = new ArrayList<>();
        for (JsonElement e : file.getAsJsonObject("prizes").getAsJsonArray(region)) {
            JsonArray prize = e.getAsJsonArray();
            int digits = prize.get(2).getAsInt();
            for (int i = 0; i < prize.get(1).getAsInt(); i++) {
                int n = random.nextInt((int) Math.pow(10, digits));
                numbers.add(new String[]{prize.get(0).getAsString(), String.format("%0" + digits + "d", n)});
            }
        }
        return numbers;
    }
}
