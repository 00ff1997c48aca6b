/*
 * Marker interface with no methods, implemented by PrefStorage and MemoryCache, whose init methods
 * return it.
 */
package com.obralix.news.core.storage;

public interface Storage {
}
