package e.a.a;

/**
 * Stand-in for Toro's {@code CacheManager} under its obfuscated name (Toro is not served here).
 * The app's adapters implement it and hand it to {@code Container.setCacheManager}; the Container
 * keys saved playback positions by the object it returns for a player's order. Only
 * getKeyForOrder ({@code a(int)}): the app's adapters implement nothing else.
 */
public interface a_2 {

    /** getKeyForOrder: a key for the item at this adapter position (null: not cached). */
    Object a(int order);
}
