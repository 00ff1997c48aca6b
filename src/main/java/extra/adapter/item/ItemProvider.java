package extra.adapter.item;

import e.a.a.a_2;

/**
 * An adapter that hands out the item at a position. It is also Toro's CacheManager
 * ({@code e.a.a.a_2}): getKeyForOrder ({@code a(int)}) keys a player's saved playback by the item
 * at the player's position, so an adapter only implements getItem.
 */
public interface ItemProvider extends a_2 {

    Object getItem(int position);

    @Override
    default Object a(int order) {
        return getItem(order);
    }
}
