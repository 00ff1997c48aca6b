/*
 * Keeps one VideoItem per article and resolves each item's video URL in the background. Item 0
 * takes the URL supplied by the caller, and every other item is read from the preference cache or
 * parsed out of fetched article content. When a fetch ends, container.b(position) is called unless
 * container.a() is true, in which case a full redraw waits for refreshIfNeeded(). After
 * showLoadingFooter() one spacing row follows the last item.
 */
package com.obralix.news.ui.videos.player;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import common.utils.Logger;

import com.obralix.news.core.AppContainer;
import com.obralix.news.data.models.article.Article;
import com.obralix.news.data.models.video.VideoItem;
import com.obralix.newspaper.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.jsoup.Jsoup;

import im.ene.toro.CacheManager;

import im.ene.toro.widget.Container;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CacheManager {

    protected CompositeDisposable disposables;
    VideoActionListener actionListener;
    VideoPlayerListener listener;
    private Container container;
    private List<VideoItem> videoItems;
    private boolean autoPlay = false;
    private boolean needsRefresh = false;
    /**
     * Holds 0 without the footer and 1 with it, and is added straight to the item count, so the
     * footer sits at position videoItems.size().
     */
    private int loadingState = 0;

    /**
     * articles must hold at least one entry, since item 0 is read unconditionally. A null url
     * marks item 0 as failed without starting a fetch, while items 1 onward each start their own
     * lookup immediately.
     */
    VideoListAdapter(Container container, List<Article> articles, String url) {
        this.container = container;
        disposables = new CompositeDisposable();
        setHasStableIds(true);
        videoItems = new ArrayList<>();

        for (Article article : articles) {
            videoItems.add(new VideoItem(article));
        }

        videoItems.get(0).setUrlVideo(url);

        // Item states: 1 = loading, 2 = url ready, 3 = failed
        if (url != null) {
            videoItems.get(0).setState(2);
        } else {
            videoItems.get(0).setState(3);
        }

        for (int i = 1; i < videoItems.size(); i++) {
            loadVideoUrl(i);
        }
    }

    void setListener(VideoPlayerListener listener) {
        this.listener = listener;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }


    public void onPause() {
        // Nothing to release here
    }

    @Override
    public int getItemViewType(int position) {
        // Only the extra last position is type 1, the spacing footer. With 4 items and the footer
        // on, position 4 is type 1 and positions 0 to 3 are type 0.
        if ((loadingState == 1) && (position == videoItems.size())) {
            return 1;
        } else {
            return 0;
        }
    }

    public void showLoadingFooter() {
        loadingState = 1;
        notifyItemInserted(videoItems.size());
    }

    public void refreshIfNeeded() {
        if (needsRefresh) {
            Logger.log("Need update list when resume list cause has item update Video Url!");
            notifyDataSetChanged();
            needsRefresh = false;
        }
    }

    /**
     * A URL already stored under the article id is used at once, with no request. Otherwise the
     * item is marked loading, the content is fetched on the io scheduler, and the result is
     * handled on the main thread.
     */
    public void loadVideoUrl(int position) {
        String articleId = videoItems.get(position).getArticle().getArticleId();
        if (AppContainer.getInstance().getPrefStorage().contains(articleId)) {
            videoItems.get(position).setState(2);
            videoItems.get(position).setUrlVideo(AppContainer.getInstance().getPrefStorage().get(articleId));
            return;
        } else {
            videoItems.get(position).setState(1);
        }
        Disposable disposable = AppContainer.getInstance().getRequestManager().fetchArticleContent(videoItems.get(position).getArticle().getArticleId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(detailPostResponse -> {
                    try {
                        // The video source is stored under a custom attribute in the article markup
                        String urlVideo = Jsoup.parse(detailPostResponse.getData().getContent().replace("db24h_src", "src")).getElementsByTag("video").get(0).attr("src");
                        Logger.log("video id : " + position + " : " + urlVideo);
                        if (urlVideo != null && !urlVideo.isEmpty()) {
                            videoItems.get(position).setUrlVideo(urlVideo);
                            // Caching by article id lets later lookups for this article, including
                            // the player screen opening on it, skip the network.
                            AppContainer.getInstance().getPrefStorage().put(videoItems.get(position).getArticle().getArticleId(), urlVideo);
                            videoItems.get(position).setState(2);
                        } else {
                            videoItems.get(position).setState(3);
                        }
                    } catch (Exception e) {
                        Logger.log("Fail parse content!");
                        videoItems.get(position).setState(3);
                    }
                    // The position is captured when the request starts. That index stays valid
                    // because items are only ever appended to videoItems.
                    if (!container.a()) {
                        container.b(position);
                    } else {
                        needsRefresh = true;
                    }
                }, error -> {
                    Logger.log("Fail load content!");
                    videoItems.get(position).setState(3);
                    if (!container.a()) {
                        container.b(position);
                    } else {
                        needsRefresh = true;
                    }
                });
        disposables.add(disposable);
    }

    void setActionListener(VideoActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 builds a video row with the playback listener attached; any other type builds the
        // spacing footer. setListener must run before rows are created, or they get a null
        // listener.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_in_list, parent, false);
            MoreVideoItemViewHolder holder = new MoreVideoItemViewHolder(view);
            holder.setPlaybackListener(listener);
            return holder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spacing_video, parent, false);
            return new SpacingViewHolder(view);
        }
    }

    Article getArticleAt(int position) {
        return videoItems.get(position).getArticle();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MoreVideoItemViewHolder) {
            MoreVideoItemViewHolder viewHolder = (MoreVideoItemViewHolder) holder;
            viewHolder.setInitDelayed(autoPlay);
            viewHolder.bindVideoItem(videoItems.get(position), actionListener);
        } else if (holder instanceof SpacingViewHolder) {
            ((SpacingViewHolder) holder).bind();
        }
    }

    /**
     * Each new item's index is taken before the item is added, so loadVideoUrl gets its own
     * position. With 5 items and 3 new articles, the fetches use 5, 6 and 7, and rows 5 to 7 are
     * announced as inserted.
     */
    public void addArticles(List<Article> articles) {
        int originalCount = videoItems.size();
        int count = articles.size();
        for (Article article : articles) {
            int index = videoItems.size();
            videoItems.add(new VideoItem(article));
            loadVideoUrl(index);
        }
        notifyItemRangeInserted(originalCount, count);
    }

    @Override
    public int getItemCount() {
        return videoItems.size() + loadingState;
    }

    @Override
    public Object getKeyForOrder(int position) {
        // Returns the article at this position as its key for the Container's cache.
        return getArticleAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
