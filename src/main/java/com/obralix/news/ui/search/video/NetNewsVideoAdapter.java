/*
 * Backs a vertical video list with one row per NetNewsDetail, plus a trailing spacing row once the
 * activity reports that no pages remain. The activity creates it with the opened story and sets
 * the selector and playback listener before attaching it. Later pages arrive through addItems, and
 * showEndFooter adds the footer. The Toro container also uses it as its CacheManager, keying each
 * position by its item.
 */
package com.obralix.news.ui.search.video;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import common.utils.Logger;

import com.obralix.news.data.models.hot.data.NetNewsDetail;
import com.obralix.news.ui.videos.player.SpacingViewHolder;
import com.obralix.news.ui.videos.player.VideoActionListener;
import com.obralix.news.ui.videos.player.VideoPlayerListener;
import com.obralix.newspaper.R;

import im.ene.toro.CacheManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NetNewsVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CacheManager {

    private List<NetNewsDetail> items;
    private VideoActionListener playerSelector;
    private VideoPlayerListener playerListener;
    private int footerState;
    /**
     * GONE and END serve both as view types and as the footer's row count. getItemCount adds
     * footerState, so END, being 1, yields exactly one extra row.
     */
    private final int GONE = 0, END = 1;

    NetNewsVideoAdapter(NetNewsDetail... args) {
        footerState = GONE;
        setHasStableIds(true);
        items = new ArrayList<>();
        // A null varargs array leaves the list empty, and each given element, even a blank detail,
        // becomes one row.
        if (args != null) {
            items.addAll(Arrays.asList(args));
            for (int i = 0; i < args.length; i++) {
                Logger.debug("Item " + i + " url : " + args[i].getMediaUrl());
            }
        }
    }

    void setPlayerListener(VideoPlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 builds a video holder, which takes the playback listener at creation, so
        // setPlayerListener must run before holders are built. Any other type builds the spacing
        // footer.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_video_in_list, parent, false);
            NetNewsVideoItemViewHolder holder = new NetNewsVideoItemViewHolder(view);
            holder.setPlaybackListener(playerListener);
            return holder;
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_spacing_video, parent, false);
            return new SpacingViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the slot just past the last item is the footer, and only after showEndFooter. For
        // example, with 4 items and END, position 4 gives END and positions 0 to 3 give GONE.
        return footerState == END && position == items.size() ? END : GONE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NetNewsVideoItemViewHolder) {
            ((NetNewsVideoItemViewHolder) holder).bindItem(true, items.get(position), playerSelector);
        } else if (holder instanceof SpacingViewHolder) {
            ((SpacingViewHolder) holder).bind();
        }
    }

    public void showEndFooter() {
        footerState = END;
        // The footer sits at index items.size(), which is where the insertion is reported.
        notifyItemInserted(items.size());
    }

    NetNewsDetail getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size() + footerState;
    }

    @Override
    public Object getKeyForOrder(int position) {
        return getItem(position);
    }

    @Override
    public long getItemId(int position) {
        // With stable ids turned on, ids are plain positions, which stay tied to one item here
        // because items are only appended.
        return position;
    }

    void setPlayerSelector(VideoActionListener selector) {
        playerSelector = selector;
    }

    /**
     * Appends after the existing items and notifies the start index and size of the new range. For
     * example, 10 existing items and 5 new ones give (10, 5).
     */
    public void addItems(List<NetNewsDetail> data) {
        int oldCount = items.size();
        int newCount = data.size();

        for (NetNewsDetail d : data) {
            Logger.debug("Item " + (oldCount + data.indexOf(d)) + " url : " + d.getMediaUrl());
        }

        items.addAll(data);
        notifyItemRangeInserted(oldCount, newCount);
    }
}
