package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's news server, which can't be had. It answers GET /news.php?param=... on
 * 127.0.0.1: the param is the request text encoded by ParamEncoder (URL-safe Base64 of
 * "type=N&..."), and each type is answered from the data files in stubs/server/data, doing the
 * work that its parameters ask for. Start it before the application is created: it points the app
 * at itself through the news.server system property.
 */
public class NewsServer {
    /** Means "any" in the topic and source filters, as the daily job sends it. */
    static final int ANY = 666666;

    private final HttpServer http;
    private final File data;
    /** Request types that answer with a server error, for tests of the failure paths. */
    public final Set<Integer> failing = ConcurrentHashMap.newKeySet();
    /** Requests being answered right now. */
    public final AtomicInteger inFlight = new AtomicInteger();
    /** Every request text received, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private NewsServer(File data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/news.php", this::handle);
        Weather.register(this, http);
        http.setExecutor(exchange -> {
            inFlight.incrementAndGet();
            try {
                exchange.run();
            } finally {
                inFlight.decrementAndGet();
            }
        });
        http.start();
    }

    public static NewsServer start() throws IOException {
        NewsServer server = new NewsServer(new File("stubs/server/data"));
        System.setProperty("news.server", server.url());
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body;
        int status = 200;
        try {
            Map<String, String> query = decode(exchange.getRequestURI().getRawQuery());
            requests.add(query.toString());
            int type = Integer.parseInt(query.get("type"));
            body = failing.contains(type) ? null : answer(type, query);
            if (body == null) {
                status = failing.contains(type) ? 500 : 404;
                body = "";
            }
        } catch (RuntimeException e) {
            status = 400;
            body = String.valueOf(e);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Undoes ParamEncoder and splits the request text into its fields. */
    static Map<String, String> decode(String rawQuery) throws UnsupportedEncodingException {
        String param = null;
        for (String pair : rawQuery.split("&")) {
            if (pair.startsWith("param=")) param = URLDecoder.decode(pair.substring(6), "UTF-8");
        }
        String text = new String(Base64.getUrlDecoder().decode(param), StandardCharsets.UTF_8);
        Map<String, String> fields = new HashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) fields.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return fields;
    }

    private String answer(int type, Map<String, String> q) throws IOException {
        switch (type) {
            case 1: return HotNews.sections(this, q);
            case 2: return NetNews.content(this, q);
            case 3: return NetNews.related(this, q);
            case 4:
                return read("websites.json");
            case 5:
                return articlePage(q);
            case 6:
                return articleContent(q.get("id"));
            case 7:
                return relatedArticles(q);
            case 8: return LiveScores.upcoming(this, q);
            case 9: return Lottery.byDay(this, q);
            case 10: return Lottery.headTail(this, q);
            case 11:
                return read("gold.xml");
            case 12:
                return read("exrates.xml");
            case 13: return NetNews.search(this, q);
            case 14: return VideoCategories.categories(this, q);
            case 15: return NetNews.detail(this, q);
            case 16: return NetNews.videos(this, q);
            case 18: return LiveScores.live(this, q);
            case 19: return LiveScores.results(this, q);
            default:
                return null;
        }
    }

    String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8);
    }

    JsonArray json(String name) throws IOException {
        return JsonParser.parseString(read(name)).getAsJsonArray();
    }

    /** type=5: a topic's articles from a source, newest first, older than last, length at most. */
    private String articlePage(Map<String, String> q) throws IOException {
        int topic = Integer.parseInt(q.get("topic"));
        int source = Integer.parseInt(q.get("source"));
        long last = Long.parseLong(q.get("last"));
        int length = Integer.parseInt(q.getOrDefault("length", "20"));
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement e : json("articles.json")) {
            JsonObject a = e.getAsJsonObject();
            if ((topic == ANY || a.get("topic").getAsInt() == topic)
                    && (source == ANY || a.get("source").getAsInt() == source)
                    && (last < 0 || a.get("pubdate").getAsLong() < last)) {
                matches.add(a);
            }
        }
        matches.sort((x, y) -> Long.compare(y.get("pubdate").getAsLong(), x.get("pubdate").getAsLong()));
        JsonArray page = new JsonArray();
        long cursor = last;
        for (JsonObject a : matches.subList(0, Math.min(length, matches.size()))) {
            JsonObject item = a.deepCopy();
            item.remove("content");
            page.add(item);
            cursor = a.get("pubdate").getAsLong();
        }
        JsonObject dataObject = new JsonObject();
        dataObject.addProperty("last", cursor);
        dataObject.add("articles", page);
        return reply(dataObject);
    }

    /** type=7: a topic's other articles, older than last, newest first, ten at most. */
    private String relatedArticles(Map<String, String> q) throws IOException {
        int topic = Integer.parseInt(q.get("topic"));
        String id = q.get("id");
        long last = Long.parseLong(q.get("last"));
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement e : json("articles.json")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("topic").getAsInt() == topic && !a.get("articleId").getAsString().equals(id)
                    && a.get("pubdate").getAsLong() < last) {
                matches.add(a);
            }
        }
        matches.sort((x, y) -> Long.compare(y.get("pubdate").getAsLong(), x.get("pubdate").getAsLong()));
        JsonArray page = new JsonArray();
        for (JsonObject a : matches.subList(0, Math.min(10, matches.size()))) {
            JsonObject item = a.deepCopy();
            item.remove("content");
            page.add(item);
        }
        JsonObject dataObject = new JsonObject();
        dataObject.addProperty("last", matches.isEmpty() ? last : matches.get(Math.min(10, matches.size()) - 1).get("pubdate").getAsLong());
        dataObject.add("articles", page);
        return reply(dataObject);
    }

    /** type=6: one article with its content. */
    private String articleContent(String id) throws IOException {
        for (JsonElement e : json("articles.json")) {
            if (e.getAsJsonObject().get("articleId").getAsString().equals(id)) return reply(e);
        }
        JsonObject missing = new JsonObject();
        missing.addProperty("code", 404);
        missing.addProperty("message", "no article " + id);
        return new Gson().toJson(missing);
    }

    static String reply(JsonElement dataElement) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("message", "OK");
        reply.add("data", dataElement);
        return new Gson().toJson(reply);
    }
}
