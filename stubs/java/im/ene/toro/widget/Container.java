package im.ene.toro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import e.a.a.d_2;

import im.ene.toro.PlayerSelector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Toro's {@code widget.Container} (Toro is not served here): a RecyclerView that plays
 * the rows whose holders are players ({@code e.a.a.d_2}). The members are the ones the app calls;
 * {@code a()}, {@code b(boolean)} and {@code b(int)} are this app's additions to Toro
 * ("frozen?", freeze/unfreeze, refresh one row).
 *
 * <p>How it behaves: a player row is managed from the moment it is attached to the window. After a
 * row is attached or detached, when scrolling stops, when the adapter or its data change and when
 * it is unfrozen, the Container (on the next main-loop turn, and only while not scrolling) picks
 * with its {@link PlayerSelector} (Toro's default: the first, by adapter position, of the players
 * whose {@code e()} (wantsToPlay) is true) and, for the chosen one that is not playing, calls
 * initialize ({@code a(Container, PlaybackInfo)}, with the position saved for that row or an empty
 * info) and then {@code start()}; every other managed player gets {@code stop()}. While frozen
 * ({@code b(true)}) it picks nothing and leaves the players alone. When a row leaves the window,
 * its playback info ({@code f()}) is saved under the cache manager's key for its position (or the
 * position itself), a playing player is stopped, and it is released ({@code a()}); all players are
 * released when the Container leaves the window.
 */
public class Container extends RecyclerView {

    /** Toro's Container.Filter for {@link #a(g_2)}: {@code a} PLAYING, {@code b} MANAGING. */
    public interface g_2 {

        /** PLAYING: the players that are playing. */
        g_2 a = new g_2() {
            @Override
            public boolean a(d_2 player) {
                return player.c();
            }
        };

        /** MANAGING: every player the Container manages. */
        g_2 b = new g_2() {
            @Override
            public boolean a(d_2 player) {
                return true;
            }
        };

        /** accept. */
        boolean a(d_2 player);
    }

    private static final Comparator<d_2> BY_ORDER = new Comparator<d_2>() {
        @Override
        public int compare(d_2 first, d_2 second) {
            return Integer.compare(first.g(), second.g());
        }
    };

    private final List<d_2> players = new ArrayList<>();
    private final Map<Object, e.a.a.h.a_2> playbackInfos = new HashMap<>();
    private final PlayerSelector playerSelector = PlayerSelector.DEFAULT;
    private e.a.a.a_2 cacheManager;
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

    /** filterBy: the managed players that pass the filter, by adapter position. */
    @NonNull
    public List<d_2> a(@NonNull g_2 filter) {
        List<d_2> result = new ArrayList<>();
        for (d_2 player : players) {
            if (filter.a(player)) {
                result.add(player);
            }
        }
        Collections.sort(result, BY_ORDER);
        return result;
    }

    public void setCacheManager(@Nullable e.a.a.a_2 cacheManager) {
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
        if (holder instanceof d_2 && !players.contains(holder)) {
            players.add((d_2) holder);
            postUpdate();
        }
    }

    @Override
    public void onChildDetachedFromWindow(@NonNull View child) {
        super.onChildDetachedFromWindow(child);
        ViewHolder holder = getChildViewHolder(child);
        if (holder instanceof d_2 && players.remove(holder)) {
            releasePlayer((d_2) holder);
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
        for (d_2 player : new ArrayList<>(players)) {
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
        List<d_2> candidates = new ArrayList<>();
        for (d_2 player : players) {
            if (player.e()) {
                candidates.add(player);
            }
        }
        Collections.sort(candidates, BY_ORDER);
        Collection<d_2> toPlay = playerSelector.select(this, candidates);
        for (d_2 player : new ArrayList<>(players)) {
            if (!toPlay.contains(player)) {
                player.stop();
            }
        }
        for (d_2 player : toPlay) {
            if (!player.c()) {
                player.a(this, playbackInfoFor(player.g()));
                player.start();
            }
        }
    }

    private void releasePlayer(d_2 player) {
        if (player.isInitialized()) {
            Object key = keyFor(player.g());
            if (key != null) {
                playbackInfos.put(key, player.f());
            }
        }
        if (player.c()) {
            player.stop();
        }
        player.a();
    }

    @NonNull
    private e.a.a.h.a_2 playbackInfoFor(int order) {
        Object key = keyFor(order);
        e.a.a.h.a_2 info = key != null ? playbackInfos.get(key) : null;
        return info != null ? info : new e.a.a.h.a_2();
    }

    @Nullable
    private Object keyFor(int order) {
        if (order < 0) {
            return null;
        }
        return cacheManager != null ? cacheManager.a(order) : Integer.valueOf(order);
    }
}
