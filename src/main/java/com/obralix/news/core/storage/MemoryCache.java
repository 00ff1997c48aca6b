/*
 * Keeps up to 30 non-empty string values in memory, evicting keys in the order they were queued.
 * init must run before any other call, since it creates both collections.
 */
package com.obralix.news.core.storage;

import android.content.Context;

import common.utils.Logger;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;

public class MemoryCache implements Storage {
    private HashMap<String, String> entries;
    private Queue<String> insertionOrder;

    public void put(String key, String value) {
        // Null or empty values are dropped, so this cache never holds an empty string.
        if (value == null || value.isEmpty()) return;
        // Evicts before inserting, so the map stays at 30 or fewer. Example: with 30 entries, a
        // new put polls the oldest queued key, the map drops to 29, and the new entry brings it
        // back to 30.
        if (entries.size() >= 30) {
            //Remove the oldest item
            String oldestItem = insertionOrder.poll();
            Logger.log("remove item : " + oldestItem);
            entries.remove(oldestItem);
        }
        // A key put again replaces its value, but it is appended to the queue a second time.
        entries.put(key, value);
        insertionOrder.add(key);
    }

    public boolean contains(String key) {
        return entries.containsKey(key);
    }

    public String get(String key) {
        if (entries.containsKey(key)) return entries.get(key);
        return null;
    }

    public Storage init(Context ctx) {
        entries = new HashMap<>();
        insertionOrder = new LinkedList<>();
        return this;
    }
}
