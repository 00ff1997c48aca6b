package server;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;

/** The video tab's requests: type=14, the video categories (one source, its video topics). */
final class VideoCategories {
    private VideoCategories() {
    }

    /** type=14 (no parameters): the categories in data/videos.json. */
    static String categories(NewsServer server, Map<String, String> q) throws IOException {
        return NewsServer.reply(JsonParser.parseString(server.read("videos.json")));
    }
}
