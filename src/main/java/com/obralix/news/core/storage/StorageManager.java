/*
 * Creates and owns one PrefStorage and one MemoryCache, and builds key strings through static
 * helpers. init must run before the getters, which return null until then.
 */
package com.obralix.news.core.storage;

import android.content.Context;

import java.util.Locale;

public class StorageManager {
    private PrefStorage prefStorage;
    private MemoryCache memoryCache;

    public void init(Context ctx) {
        prefStorage = new PrefStorage();
        memoryCache = new MemoryCache();
        prefStorage.init(ctx);
        memoryCache.init(ctx);
    }

    public MemoryCache getMemoryCache() {
        return memoryCache;
    }

    public PrefStorage getPrefStorage() {
        return prefStorage;
    }

    /**
     * Example: topic 3 and source 7 give "topic:3_source:7"; the digits are formatted for the
     * default locale.
     */
    public static String buildTopicSourceKey(int currentTopicId, int currentSourceId) {
        return String.format(Locale.getDefault(), "topic:%d_source:%d", currentTopicId, currentSourceId);
    }

    /**
     * Example: page 1, category 2 and article 3 give "pid:1_cid:2_id:3".
     */
    public static String buildPidCidIdKey(long pageId, long categoryId, long articleId) {
        return String.format(Locale.getDefault(), "pid:%d_cid:%d_id:%d", pageId, categoryId, articleId);
    }

    /**
     * Fixed keys for the video category, for-you and hot news entries.
     */
    public static String getVideoCategoryKey() {
        return "videocategory";
    }

    public static String getForYouKey() {
        return "foryou";
    }

    public static String getHotNewsKey() {
        return "hotnews";
    }
}
