/*
 * An implementer supplies only getItem; the cache key for position n is the very object that
 * getItem(n) returns for it.
 */
package extra.adapter.item;

import im.ene.toro.CacheManager;

/**
 * An adapter that hands out the item at a position. It is also Toro's CacheManager:
 * getKeyForOrder keys a player's saved playback by the item at the player's position, so an
 * adapter only implements getItem.
 */
public interface ItemProvider extends CacheManager {

    Object getItem(int position);

    @Override
    default Object getKeyForOrder(int order) {
        return getItem(order);
    }
}
