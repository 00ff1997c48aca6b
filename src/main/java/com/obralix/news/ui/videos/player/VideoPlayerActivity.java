/*
 * Video list screen that rotates the incoming articles so the chosen one comes first. It gets that
 * article's video URL from the preference cache or the presenter, then builds the list adapter and
 * layout manager. Scrolling to the bottom asks the presenter for the next page, keyed by lastId.
 * Fullscreen mode moves the playing view out of the list into an overlay and forces landscape, and
 * the back key leaves that mode first. Playback positions are saved per player order when a player
 * detaches or the network drops, and are reapplied when that player is prepared again.
 */
package com.obralix.news.ui.videos.player;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import common.utils.Logger;
import common.utils.NetworkUtils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.obralix.news.base.BaseActivity;
import com.obralix.news.base.BasePresenter;
import com.obralix.news.core.AppContainer;
import com.obralix.news.data.models.article.Article;
import com.obralix.news.data.models.article.ArticleObject;
import com.obralix.news.util.ClickGuard;
import com.obralix.newspaper.R;

import im.ene.toro.ToroPlayer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import im.ene.toro.widget.Container;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoPlayerActivity extends BaseActivity<VideoPresenter> implements VideoView, VideoActionListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recycler_view)
    Container container;

    @BindView(R.id.fullscreen_container)
    FrameLayout fullScreenContainer;

    @BindView(R.id.fl_restore_fullscreen)
    FrameLayout fullscreenRestoreView;

    /**
     * True from entering fullscreen until leaving it. onPause, onResume, back handling,
     * auto-advance and the connectivity receiver all branch on it.
     */
    boolean isFullscreen;
    VideoListAdapter adapter;
    PlayerView fullscreenPlayer;
    View fullscreenItemView;
    String currentUrl;
    List<Article> articles;
    Article currentArticle;
    VideoLayoutManager layoutManager;
    int orientation;

    private int topicId;
    private int sourceId;
    /**
     * Paging cursor sent with each load-more request. Every non-empty page replaces it with its
     * last value, and it is -1 when the intent lacks it.
     */
    private long lastId;

    /**
     * noMoreItems stops further paging once a page comes back empty or fails. loadingMore blocks
     * duplicate requests while one is in flight.
     */
    private boolean noMoreItems = false;
    private boolean loadingMore = false;

    private boolean isResumed = false;
    private ConnectivityReceiver connectivityReceiver;
    /**
     * Saved resume position for each player order. saveResumePositions fills it and
     * onPlayerPrepared reads it.
     */
    private HashMap<Integer, Long> resumePositions = new HashMap<>();

    /**
     * The player's parent and that parent's own parent, remembered on entering fullscreen so that
     * leaving can put the player's parent back into its old container.
     */
    ViewGroup fullscreenParent;
    ViewGroup originalParent;

    @Override
    protected ViewGroup getAdContainer() {
        return (ViewGroup) findViewById(R.id.fr_bottom_banner);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new VideoPresenter<>(this);
    }

    /**
     * Returns the first player the Container reports as playing, or null.
     */
    private ToroPlayer attachPresenter() {
        List<ToroPlayer> attaches = container.filterBy(Container.Filter.PLAYING);
        return attaches.isEmpty() ? null : attaches.get(0);
    }

    /**
     * Returns the first player the Container is managing, or null. It is used alongside
     * attachPresenter to also cover a player that is managed but not playing.
     */
    private ToroPlayer applyExitTransition() {
        List<ToroPlayer> attaches = container.filterBy(Container.Filter.MANAGING);
        return attaches.isEmpty() ? null : attaches.get(0);
    }

    @OnClick(R.id.toolbar_back)
    public void onBack(View view) {
        // ClickGuard.isClickAllowed(500L) filters out rapid repeats. Holders are marked
        // user-paused before the screen finishes.
        if (ClickGuard.getInstance().isClickAllowed(500L)) {
            pauseHolders();
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (ClickGuard.getInstance().isClickAllowed(500L)) {
            // In fullscreen, back only leaves fullscreen; the screen closes on a later press.
            if (isFullscreen) {
                toggleFullscreen(fullscreenPlayer, fullscreenItemView, -1);
            } else {
                pauseHolders();
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != orientation) {
            orientation = newConfig.orientation;
        }
        Logger.log("Orientation : " + (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? "Portrait" : "Landscape"));

        if ((newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) && container.a() && isResumed) {
            container.postDelayed(() -> container.b(false), 1000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        orientation = getResources().getConfiguration().orientation;
        setContentView(R.layout.activity_video_player);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The extra must be a non-null list, since its size is logged right away.
        articles = (ArrayList) getIntent().getSerializableExtra("articles");
        lastId = getIntent().getLongExtra("last", -1);
        topicId = getIntent().getIntExtra("topic", -1);
        sourceId = getIntent().getIntExtra("source", -1);
        Logger.log("articles size : " + articles.size());
        int position = getIntent().getIntExtra("position", 0);
        currentArticle = articles.get(position);
        // Rotate the list so the selected article comes first
        for (int i = 0; i < position; i++) {
            // Example: position 2 in [A, B, C, D] becomes [C, D, A, B]. The adapter gives the
            // resolved URL to item 0, so the selected article must be first.
            Article article = articles.remove(0);
            articles.add(article);
        }

        // A URL cached under the article id builds the list at once. Otherwise the restore view
        // stays visible until onVideoUrlResolved or reloadVideoList builds the list.
        if (AppContainer.getInstance().getPrefStorage().contains(currentArticle.getArticleId())) {
            fullscreenRestoreView.setVisibility(View.GONE);
            onVideoUrlResolved(AppContainer.getInstance().getPrefStorage().get(currentArticle.getArticleId()));
        } else {
            fullscreenRestoreView.setVisibility(View.VISIBLE);
            presenter.loadVideoUrl(currentArticle.getArticleId());
        }

        container.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on scroll-state changes once the list can no longer scroll down. The two
                // flags keep this to one request at a time and none after the end.
                if (!recyclerView.canScrollVertically(1) && !loadingMore && !noMoreItems) {
                    Logger.log("start loading more");
                    loadingMore = true;
                    presenter.loadMoreArticles(topicId, sourceId, lastId);
                }
            }
        });
        // Setting a click listener makes the overlay consume taps, so they do not reach the list
        // beneath it.
        fullScreenContainer.setOnClickListener(view -> {
            // Do nothing
        });
        registerConnectivityReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerConnectivityReceiver in onCreate.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.log("");
        ToroPlayer activePlayer = attachPresenter();
        isResumed = false;
        // In fullscreen, only the fullscreen player is paused and the rest of the pause handling
        // is skipped.
        if (isFullscreen && fullscreenPlayer != null) {
            fullscreenPlayer.getPlayer().setPlayWhenReady(false);
            return;
        }
        // The active player is cast to MoreVideoItemViewHolder, so players in the Container must
        // be that holder type.
        if (activePlayer != null) {
            Logger.log("");
            activePlayer.getPlayerOrder();
            ((MoreVideoItemViewHolder) activePlayer).pauseForFocusLoss();
        }
        container.b(true);
        if (adapter != null) {
            adapter.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.log("");
        isResumed = true;
        // Outside fullscreen, resuming also applies any list redraw the adapter deferred while
        // container.a() was true.
        if (isFullscreen && fullscreenPlayer != null) {
            if (!container.a()) {
                Logger.logError("Đóng băng lại Container với một vài máy bị lỗi trong OnConfigChange!");
                container.b(true);
            }
        } else {
            container.b(false);
            if (adapter != null) {
                adapter.refreshIfNeeded();
            }
        }
    }

    @Override
    public void onLoadMoreError(String msg) {
        Logger.log("");
        // A failed page ends paging for this screen and shows the footer, just as an empty page
        // does.
        loadingMore = false;
        noMoreItems = true;
        adapter.showLoadingFooter();
    }

    @Override
    public void onVideoUrlResolved(String url) {
        fullscreenRestoreView.setVisibility(View.GONE);
        currentUrl = url;
        setupPlayer();
    }

    /**
     * Builds a new layout manager and adapter on every call. The adapter is also set as the
     * Container's cache manager, so its keys come from getKeyForOrder.
     */
    private void setupPlayer() {
        layoutManager = new VideoLayoutManager(getActivityContext());
        container.setLayoutManager(layoutManager);
        adapter = new VideoListAdapter(container, articles, currentUrl);
        adapter.setAutoPlay(true);
        adapter.setActionListener(this);
        adapter.setListener(playbackListener);
        container.setAdapter(adapter);
        container.setCacheManager(adapter);
        container.getPlayerSelector();
    }

    @Override
    public void onVideoAction(PlayerView playerView, View view, int position) {
        switch (view.getId()) {
            case R.id.exo_fullscreen_button:
                // Leaving fullscreen is never blocked here; only entry checks the player's
                // getPlaybackState().
                if (!isFullscreen && playerView.getPlayer().getPlaybackState() == 1) {
                    return;
                }
                toggleFullscreen(playerView, view, position);
                break;
            // Tapping the status or error view retries the URL lookup for that row.
            case R.id.ll_video_status:
            case R.id.video_error:
                adapter.loadVideoUrl(position);
                break;
            case R.id.player_action_share:
                if (!ClickGuard.getInstance().isClickAllowed(500L)) {
                    return;
                }
                // Sharing sends the article link as plain text, and only when
                // checkInternetConnection() returns true.
                if (checkInternetConnection()) {
                    shareArticle(adapter.getArticleAt(position));
                }
                break;
        }
    }

    @Override
    public void onMoreVideosLoaded(ArticleObject data) {
        Logger.log("Result more : " + new Gson().toJson(data));
        loadingMore = false;
        if (data != null && data.getData() != null && data.getData().getArticles() != null && !data.getData().getArticles().isEmpty()) {
            List<Article> result = data.getData().getArticles();
            adapter.addArticles(result);
            // lastId advances only on a non-empty page, so the next request continues after it.
            lastId = data.getData().getLast();
        } else {
            noMoreItems = true;
            adapter.showLoadingFooter();
        }
    }

    private void shareArticle(Article article) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, article.getDocbaourl());
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    /**
     * Entering uses position to scroll the list; leaving ignores it, which is why callers pass -1.
     * Entering detaches the player's parent from its container and moves it into
     * fullScreenContainer. Leaving needs the fullscreenParent and originalParent saved by that
     * entry, so it must not run without a prior entry.
     */
    public void toggleFullscreen(PlayerView playerView, View item, int position) {
        if (!isFullscreen) {
            isFullscreen = true;
            container.scrollToPosition(position);
            container.b(true);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            toolbar.setVisibility(View.GONE);
            ImageView action = item.findViewById(R.id.exo_fullscreen_button);
            action.setImageResource(R.drawable.ic_video_fullscreen_exit);

            fullscreenParent = (ViewGroup) playerView.getParent();
            originalParent = (ViewGroup) fullscreenParent.getParent();
            originalParent.removeView(fullscreenParent);
            fullScreenContainer.setVisibility(View.VISIBLE);
            fullScreenContainer.addView(fullscreenParent);
            fullscreenPlayer = playerView;
            fullscreenItemView = item;
        } else {
            isFullscreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            toolbar.setVisibility(View.VISIBLE);
            ImageView action = item.findViewById(R.id.exo_fullscreen_button);
            action.setImageResource(R.drawable.ic_video_fullscreen);
            fullScreenContainer.removeAllViews();
            fullScreenContainer.setVisibility(View.GONE);
            // Index 0 puts the player's parent back as the first child of its old container.
            originalParent.addView(fullscreenParent, 0);
            // Clearing these makes onPause skip its fullscreen branch.
            fullscreenPlayer = null;
            fullscreenItemView = null;
        }
    }

    /**
     * Passed to every video row through the adapter; only completion, detach and prepare do
     * anything.
     */
    final VideoPlayerListener playbackListener = new VideoPlayerListener() {
        @SuppressLint("CheckResult")
        @Override
        public void onPlaybackCompleted(ToroPlayer playable) {
            // Auto-advance needs the next order to be below getItemCount() - 1 and the auto-play
            // setting to be on. With 5 rows and player order 2, index 3 is below 4. After 250 ms
            // the player stops and the list smooth-scrolls row 3 to the top, unless fullscreen is
            // active.
            int index = playable.getPlayerOrder() + 1;
            if (index < (adapter.getItemCount() - 1) && AppContainer.getInstance().getApiService().isAutoPlayVideo()) {
                if (!isFullscreen) {
                    Observable.just(container).delay(250L, TimeUnit.MILLISECONDS).filter((Predicate<Container>) container -> container != null)
                            .observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<Container>) container -> {
                        playable.stop();
                        container.smoothScrollToPosition(index);
                    });
                }
            }
        }

        @Override
        public void onPlaybackError(ToroPlayer playable) {
        }

        @Override
        public void onPlayerStateChanged(ToroPlayer playable) {
        }

        @Override
        public void onPlayerReady(ToroPlayer playable) {
        }

        @Override
        public void onPlayerBuffering(ToroPlayer playable) {
        }

        @Override
        public void onPlayerDetached(ToroPlayer playable) {
            // A detaching player closes fullscreen first, so the moved view is back in the list
            // before positions are saved.
            if (isFullscreen) {
                toggleFullscreen(fullscreenPlayer, fullscreenItemView, -1);
            }
            if (playable != null) {
                saveResumePositions();
            }
        }

        @Override
        public void onPlayerAttached(ToroPlayer playable) {
        }

        @Override
        public void onPlayerPrepared(ToroPlayer playable) {
            // Seeks only when a position was saved for this order and the device is online. A
            // negative order skips the seek.
            if (resumePositions.size() > 0 && playable != null && playable.getPlayerOrder() >= 0 && resumePositions.get(playable.getPlayerOrder()) != null
                    && NetworkUtils.isConnected(getActivityContext())) {
                long seekPosition = resumePositions.get(playable.getPlayerOrder());
                Logger.log("cacheVideo: " + seekPosition);
                ((PlayerView) playable.getPlayerView()).getPlayer().seekTo(seekPosition);
            }
        }
    };


    /**
     * Marks both the playing player and the managed player as user-paused.
     */
    private void pauseHolders() {
        if (attachPresenter() != null) {
            ((MoreVideoItemViewHolder) attachPresenter()).setUserPaused(true);
        }
        if (applyExitTransition() != null) {
            ((MoreVideoItemViewHolder) applyExitTransition()).setUserPaused(true);
        }
    }

    private void registerConnectivityReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        connectivityReceiver = new ConnectivityReceiver();
        registerReceiver(connectivityReceiver, filter);
    }

    class ConnectivityReceiver extends BroadcastReceiver {

        // The first broadcast arrives right after registering and is ignored
        private boolean receiverNotified = false;

        @Override
        public void onReceive(Context context, Intent intent) {
            // After the first broadcast, losing connectivity outside fullscreen saves positions,
            // so they can be restored once a player is prepared again.
            if (receiverNotified && !(NetworkUtils.isConnected(VideoPlayerActivity.this)) && !isFullscreen) {
                saveResumePositions();
            }
            receiverNotified = true;
        }
    }

    private void saveResumePositions() {
        // Positions below zero are skipped. The playing player is written last, so if both lookups
        // give the same order, its value is the one kept.
        if (applyExitTransition() != null && applyExitTransition().getCurrentPlaybackInfo().getResumePosition() >= 0) {
            resumePositions.put(applyExitTransition().getPlayerOrder(), applyExitTransition().getCurrentPlaybackInfo().getResumePosition());
            Logger.log("getResumePosition: === " + applyExitTransition().getCurrentPlaybackInfo().getResumePosition());
        }
        if (attachPresenter() != null && attachPresenter().getCurrentPlaybackInfo().getResumePosition() >= 0) {
            resumePositions.put(attachPresenter().getPlayerOrder(), attachPresenter().getCurrentPlaybackInfo().getResumePosition());
            Logger.log("getResumePosition: === " + attachPresenter().getCurrentPlaybackInfo().getResumePosition());
        }
    }

    @Override
    public void reloadVideoList() {
        fullscreenRestoreView.setVisibility(View.GONE);
        // With a null URL, the first row starts in the failed state instead of playing.
        currentUrl = null;
        setupPlayer(); // reSetup PlayerView
    }
}
