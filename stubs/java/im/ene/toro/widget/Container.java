package im.ene.toro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import im.ene.toro.CacheManager;
import im.ene.toro.PlayerSelector;
import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Toro's {@code widget.Container} (Toro is not served here): a RecyclerView that plays
 * the rows whose holders are players ({@code ToroPlayer}). The members are the ones the app calls;
 * {@code a()}, {@code b(boolean)} and {@code b(int)} are this app's additions to Toro
 * ("frozen?", freeze/unfreeze, refresh one row), under their obfuscated names.
 *
 * <p>How it behaves: a player row is managed from the moment it is attached to the window. After a
 * row is attached or detached, when scrolling stops, when the adapter or its data change and when
 * it is unfrozen, the Container (on the next main-loop turn, and only while not scrolling) picks
 * with its {@link PlayerSelector} (Toro's default: the first, by adapter position, of the players
 * whose wantsToPlay is true) and, for the chosen one that is not playing, calls initialize (with
 * the position saved for that row or an empty info) and then {@code start()}; every other managed
 * player gets {@code stop()}. While frozen ({@code b(true)}) it picks nothing and leaves the
 * players alone. When a row leaves the window, its playback info (getCurrentPlaybackInfo) is saved
 * under the cache manager's key for its position (or the position itself), a playing player is
 * stopped, and it is released; all players are released when the Container leaves the window.
 */
public class Container extends RecyclerView {

    /** For {@link #filterBy(Filter)}. */
    public interface Filter {

        /** The players that are playing. */
        Filter PLAYING = new Filter() {
            @Override
            public boolean accept(ToroPlayer player) {
                return player.isPlaying();
            }
        };

        /** Every player the Container manages. */
        Filter MANAGING = new Filter() {
            @Override
            public boolean accept(ToroPlayer player) {
                return true;
            }
        };

        boolean accept(ToroPlayer player);
    }

    private static final Comparator<ToroPlayer> BY_ORDER = new Comparator<ToroPlayer>() {
        @Override
        public int compare(ToroPlayer first, ToroPlayer second) {
            return Integer.compare(first.getPlayerOrder(), second.getPlayerOrder());
        }
    };

    private final List<ToroPlayer> players = new ArrayList<>();
    /**
     * Saved positions live only in this map. Toro's Container also writes them into its saved
     * instance state, but nothing here outlasts the view.
     */
    private final Map<Object, PlaybackInfo> playbackInfos = new HashMap<>();
    /**
     * This selector is fixed here, while Toro's Container has setPlayerSelector to replace it.
     */
    private final PlayerSelector playerSelector = PlayerSelector.DEFAULT;
    private CacheManager cacheManager;
    private boolean frozen;
    private Adapter<?> observedAdapter;

    private final Runnable update = new Runnable() {
        @Override
        public void run() {
            dispatchUpdate();
        }
    };

    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            postUpdate();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            postUpdate();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            postUpdate();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            postUpdate();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            postUpdate();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            postUpdate();
        }
    };

    public Container(@NonNull Context context) {
        super(context);
    }

    public Container(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Container(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Whether the Container is frozen (see {@link #b(boolean)}). */
    public boolean a() {
        return frozen;
    }

    /** Freezes (true) or unfreezes (false) the choice of the playing row; unfreezing picks again. */
    public void b(boolean frozen) {
        this.frozen = frozen;
        if (!frozen) {
            postUpdate();
        }
    }

    /** Refreshes one row (rebinds it); the player choice is made again afterwards. */
    public void b(int position) {
        Adapter<?> adapter = getAdapter();
        if (adapter != null && position >= 0 && position < adapter.getItemCount()) {
            adapter.notifyItemChanged(position);
        }
    }

    /** The managed players that pass the filter, by adapter position. */
    @NonNull
    public List<ToroPlayer> filterBy(@NonNull Filter filter) {
        List<ToroPlayer> result = new ArrayList<>();
        for (ToroPlayer player : players) {
            if (filter.accept(player)) {
                result.add(player);
            }
        }
        Collections.sort(result, BY_ORDER);
        return result;
    }

    public void setCacheManager(@Nullable CacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    @NonNull
    public PlayerSelector getPlayerSelector() {
        return playerSelector;
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (observedAdapter != null) {
            observedAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        postUpdate();
    }

    @Override
    public void onChildAttachedToWindow(@NonNull View child) {
        super.onChildAttachedToWindow(child);
        ViewHolder holder = getChildViewHolder(child);
        if (holder instanceof ToroPlayer && !players.contains(holder)) {
            players.add((ToroPlayer) holder);
            postUpdate();
        }
    }

    @Override
    public void onChildDetachedFromWindow(@NonNull View child) {
        super.onChildDetachedFromWindow(child);
        ViewHolder holder = getChildViewHolder(child);
        if (holder instanceof ToroPlayer && players.remove(holder)) {
            releasePlayer((ToroPlayer) holder);
            postUpdate();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            postUpdate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(update);
        for (ToroPlayer player : new ArrayList<>(players)) {
            releasePlayer(player);
        }
        players.clear();
        super.onDetachedFromWindow();
    }

    private void postUpdate() {
        removeCallbacks(update);
        post(update);
    }

    private void dispatchUpdate() {
        if (frozen || players.isEmpty() || getScrollState() != SCROLL_STATE_IDLE) {
            return;
        }
        List<ToroPlayer> candidates = new ArrayList<>();
        for (ToroPlayer player : players) {
            if (player.wantsToPlay()) {
                candidates.add(player);
            }
        }
        Collections.sort(candidates, BY_ORDER);
        Collection<ToroPlayer> toPlay = playerSelector.select(this, candidates);
        for (ToroPlayer player : new ArrayList<>(players)) {
            if (!toPlay.contains(player)) {
                player.stop();
            }
        }
        for (ToroPlayer player : toPlay) {
            if (!player.isPlaying()) {
                player.initialize(this, playbackInfoFor(player.getPlayerOrder()));
                player.start();
            }
        }
    }

    private void releasePlayer(ToroPlayer player) {
        if (player.isInitialized()) {
            Object key = keyFor(player.getPlayerOrder());
            if (key != null) {
                playbackInfos.put(key, player.getCurrentPlaybackInfo());
            }
        }
        if (player.isPlaying()) {
            player.stop();
        }
        player.release();
    }

    @NonNull
    private PlaybackInfo playbackInfoFor(int order) {
        Object key = keyFor(order);
        PlaybackInfo info = key != null ? playbackInfos.get(key) : null;
        return info != null ? info : new PlaybackInfo();
    }

    @Nullable
    private Object keyFor(int order) {
        if (order < 0) {
            return null;
        }
        return cacheManager != null ? cacheManager.getKeyForOrder(order) : Integer.valueOf(order);
    }
}
