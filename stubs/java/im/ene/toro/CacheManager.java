package im.ene.toro;

/**
 * Stand-in for Toro's {@code CacheManager} (Toro is not served here). The app's adapters implement
 * it and hand it to {@code Container.setCacheManager}; the Container keys saved playback positions
 * by the object it returns for a player's order. Only getKeyForOrder: the app's adapters implement
 * nothing else.
 */
public interface CacheManager {

    /** A key for the item at this adapter position (null: not cached). */
    Object getKeyForOrder(int order);
}
