/*
 * Plays a news story's video followed by a paged list of further videos in a Toro container.
 * onCreate reads the story from the intent and requests its detail. showNewsDetail builds the
 * adapter and requests page 1, and later pages are requested when the list reaches the bottom,
 * with showMoreNews and showLoadMoreError clearing the loading flag. Fullscreen moves the player's
 * parent view into a separate frame and back. Resume positions keyed by player order are saved
 * when a player detaches or the network drops, and are restored by seeking when a player with that
 * order is prepared.
 */
package com.obralix.news.ui.search.video;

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
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import common.utils.Logger;
import common.utils.NetworkUtils;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.obralix.news.base.BaseActivity;
import com.obralix.news.base.BasePresenter;
import com.obralix.news.core.AppContainer;
import com.obralix.news.data.models.hot.data.NetNewsDetail;
import com.obralix.news.data.models.hot.search.NetNewsData;
import com.obralix.news.ui.videos.player.VideoActionListener;
import com.obralix.news.ui.videos.player.VideoLayoutManager;
import com.obralix.news.ui.videos.player.VideoPlayerListener;
import com.obralix.news.util.ClickGuard;
import com.obralix.newspaper.R;

import im.ene.toro.ToroPlayer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import im.ene.toro.widget.Container;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NetNewsVideoPlayerActivity extends BaseActivity<NetNewsVideoPresenterImpl> implements NetNewsVideoView, VideoActionListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    Container container;
    @BindView(R.id.fullscreen_container)
    FrameLayout fullScreenContainer;
    @BindView(R.id.fl_restore_fullscreen)
    FrameLayout fullscreenRestoreView;

    VideoLayoutManager layoutManager;
    NetNewsDetail newsDetail;
    NetNewsVideoAdapter adapter;
    /**
     * Next page to request. It starts at 1 and advances only when a non-empty page arrives, so a
     * failed request is retried for the same page.
     */
    int currentPage = 1;
    /**
     * Together with isLoadingMore, this stops the scroll listener from sending a request while one
     * is pending or after an empty page.
     */
    private boolean isEndReached = false;
    private boolean isLoadingMore = false;
    /**
     * While true, fullscreenPlayerView and fullscreenControls hold the moved player, and
     * playerContainer and originalParent record where to put it back.
     */
    boolean isFullscreen;
    ViewGroup playerContainer;
    ViewGroup originalParent;
    PlayerView fullscreenPlayerView;
    View fullscreenControls;
    int lastOrientation;
    /**
     * Maps a player order to a resume position in milliseconds. A later save for the same order
     * overwrites the earlier one, and nothing removes entries.
     */
    private HashMap<Integer, Long> resumePositions = new HashMap<>();
    private boolean isConnectivityInitialized = false;
    private ConnectivityReceiver connectivityReceiver;
    private boolean isResumed = false;

    /**
     * Returns the first player the container reports as playing, or null if there is none, just as
     * the next method does for managed players.
     */
    private ToroPlayer attachPresenter() {
        List<ToroPlayer> players = container.filterBy(Container.Filter.PLAYING);
        if (players.isEmpty()) {
            return null;
        }
        return players.get(0);
    }

    private ToroPlayer applyExitTransition() {
        List<ToroPlayer> players = container.filterBy(Container.Filter.MANAGING);
        if (players.isEmpty()) {
            return null;
        }
        return players.get(0);
    }

    /**
     * Each lookup runs again for the cast, and both players are assumed to be
     * NetNewsVideoItemViewHolder. A holder that is both managed and playing is flagged twice.
     */
    private void pauseHolders() {
        if (attachPresenter() != null) {
            ((NetNewsVideoItemViewHolder) attachPresenter()).setDeferPlay(true);
        }

        if (applyExitTransition() != null) {
            ((NetNewsVideoItemViewHolder) applyExitTransition()).setDeferPlay(true);
        }
    }

    private void registerConnectivityReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        connectivityReceiver = new ConnectivityReceiver();
        registerReceiver(connectivityReceiver, intentFilter);
    }

    /**
     * The first broadcast received only sets isConnectivityInitialized. Positions are saved only
     * on later broadcasts that find no network, and never while in fullscreen.
     */
    class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (isConnectivityInitialized && !NetworkUtils.isNetworkAvailable(NetNewsVideoPlayerActivity.this)) {

                if (!isFullscreen) {
                    saveResumePositions();
                }
            }

            isConnectivityInitialized = true;
        }
    }

    /**
     * For each holder present, getCurrentPlaybackInfo().getResumePosition() is stored under its
     * getPlayerOrder() only when the value is non-negative.
     */
    private void saveResumePositions() {
        if (applyExitTransition() != null && applyExitTransition().getCurrentPlaybackInfo().getResumePosition() >= 0) {
            resumePositions.put(applyExitTransition().getPlayerOrder(), applyExitTransition().getCurrentPlaybackInfo().getResumePosition());
            Logger.debug("getResumePosition: === " + applyExitTransition().getCurrentPlaybackInfo().getResumePosition());
        }

        // The playing player is written after the managed one, so when both share an order, the
        // playing player's position is the one kept.
        if (attachPresenter() != null && attachPresenter().getCurrentPlaybackInfo().getResumePosition() >= 0) {
            resumePositions.put(attachPresenter().getPlayerOrder(), attachPresenter().getCurrentPlaybackInfo().getResumePosition());
            Logger.debug("getResumePosition: === " + attachPresenter().getCurrentPlaybackInfo().getResumePosition());
        }
    }

    @Override
    protected ViewGroup getAdContainer() {
        return (ViewGroup) findViewById(R.id.fr_bottom_banner);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new NetNewsVideoPresenterImpl<>(this);
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.toolbar_back)
    public void onBack(View view) {
        // A second tap within 500 ms is ignored. Otherwise holders are flagged to defer play
        // before the activity finishes.
        if (!ClickGuard.getInstance().isClickAllowed(500L)) {
            return;
        }

        pauseHolders();

        finish();
    }

    @Override
    public void onBackPressed() {
        if (!ClickGuard.getInstance().isClickAllowed(500L)) {
            return;
        }

        // In fullscreen, back only leaves fullscreen and keeps the activity open. The -1 position
        // is not used on the exit path.
        if (isFullscreen) {
            toggleFullscreen(fullscreenPlayerView, fullscreenControls, -1);
        } else {
            pauseHolders();
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && container.a() && isResumed) {
            container.postDelayed(() -> {
                container.b(false);
            }, 1000);
        }

        int newOrientation = newConfig.orientation;

        if (newOrientation != lastOrientation) {
            lastOrientation = newOrientation;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, and the window is set to
        // fullscreen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        lastOrientation = getResources().getConfiguration().orientation;
        setContentView(R.layout.activity_video_player);

        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // The story arrives as a serializable extra under "netnews". Its ID keys the detail
        // request and every page request.
        newsDetail = (NetNewsDetail) getIntent().getSerializableExtra("netnews");
        container.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false once the list cannot move further down. At that
                // point, each scroll state change sends one page request, unless a request is
                // pending or the end was reached.
                if (!recyclerView.canScrollVertically(1)
                        && !isLoadingMore && !isEndReached) {
                    Logger.debug("start loading more");
                    isLoadingMore = true;
                    presenter.loadNewsVideos(newsDetail.getID(), currentPage);
                }
            }
        });

        // Only the detail is requested here. The first page is requested from showNewsDetail after
        // the adapter exists.
        presenter.loadNewsDetail(newsDetail.getID());

        registerConnectivityReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
        ToroPlayer p = attachPresenter();
        // In fullscreen only the fullscreen player receives setPlayWhenReady(false). Otherwise the
        // first attached holder is paused and container.b(true) is called.
        if (isFullscreen && fullscreenPlayerView != null) {
            fullscreenPlayerView.getPlayer().setPlayWhenReady(false);
        } else {
            if (p != null) {
                Logger.debug("");
                p.getPlayerOrder();
                ((NetNewsVideoItemViewHolder) p).pausePlayback();
            }

            container.b(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        // container.b(false) is skipped only while fullscreen holds a player view, which matches
        // the branch taken in onPause.
        if (!isFullscreen || fullscreenPlayerView == null) {
            container.b(false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void showMoreNews(NetNewsData data) {
        Logger.debug("Result more : " + new Gson().toJson(data));
        isLoadingMore = false;
        // A null response, a null list or an empty list all mean no more pages. The footer row is
        // added and scroll-triggered requests stop.
        if (data == null || data.getData() == null
                || data.getData().isEmpty()) {

            isEndReached = true;
            adapter.showEndFooter();
            Logger.debug("end load more!");
        } else {
            // Up to two leading copies of the opened story are dropped. For example, with story ID
            // 7, a page [7, 7, 9] adds only 9, and a page [7] adds nothing but still advances the
            // page. The first check needs no empty guard because this branch has at least one
            // item.
            if (newsDetail.getID() == data.getData().get(0).getID()) {
                data.getData().remove(0);
            }
            currentPage++;

            if (!data.getData().isEmpty() && data.getData().get(0).getID() == newsDetail.getID()) {
                data.getData().remove(0);
            }

            adapter.addItems(data.getData());
        }
    }

    final VideoPlayerListener playerListener = new VideoPlayerListener() {
        @Override
        @SuppressLint("CheckResult")
        public void onPlaybackCompleted(ToroPlayer newHolder) {
            final int position = newHolder.getPlayerOrder() + 1;
            // Advances only when auto-play is on and the next position is below getItemCount() -
            // 1. For example, with 5 items and no footer, the count is 5, so players at orders 0
            // to 2 move on and the one at order 3 does not.
            if (position < adapter.getItemCount() - 1 && AppContainer.getInstance().getApiService().isAutoPlayVideo()) {
                if (!isFullscreen) {
                    // After a 250 ms delay, the finished holder is stopped and the list scrolls to
                    // the next position on the main thread. The subscription is not kept.
                    Observable.just(container)
                            .delay(250, TimeUnit.MILLISECONDS)
                            .filter((Predicate<Container>) container -> container != null)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((Consumer<Container>) container -> {
                                newHolder.stop();
                                container.smoothScrollToPosition(position);
                            });
                }
            }
        }

        @Override
        public void onPlayerDetached(ToroPlayer newHolder) {
            // A detached player ends fullscreen, and a non-null holder triggers saving the
            // positions of the players the container still reports.
            if (isFullscreen) {
                toggleFullscreen(fullscreenPlayerView, fullscreenControls, -1);
            }

            if (newHolder != null) {
                saveResumePositions();
            }
        }

        @Override
        public void onPlayerAttached(ToroPlayer holder) {

        }

        @Override
        public void onPlaybackError(ToroPlayer holder) {

        }

        @Override
        public void onPlayerStateChanged(ToroPlayer holder) {

        }

        @Override
        public void onPlayerPrepared(ToroPlayer newHolder) {
            // Seeks only when a position is stored for this order and the network is up. For
            // example, after saving {2: 15000}, preparing the player at order 2 seeks to 15000 ms.
            // The holder's view is assumed to be a PlayerView.
            if (resumePositions.size() > 0 && newHolder != null
                    && newHolder.getPlayerOrder() >= 0
                    && resumePositions.get(newHolder.getPlayerOrder()) != null
                    && NetworkUtils.isNetworkAvailable(getActivityContext())) {
                long resumePosition = resumePositions.get(newHolder.getPlayerOrder());
                Logger.debug("cacheVideo: " + resumePosition);
                ((PlayerView) newHolder.getPlayerView()).getPlayer().seekTo(resumePosition);
            }
        }

        @Override
        public void onPlayerReady(ToroPlayer holder) {

        }

        @Override
        public void onPlayerBuffering(ToroPlayer holder) {

        }
    };

    @Override
    public void showNewsDetail(NetNewsData data) {
        Logger.debug("Detail : " + (newsDetail != null));
        layoutManager = new VideoLayoutManager(getActivityContext());
        container.setLayoutManager(layoutManager);

        // An empty detail list still gives one row, backed by a blank NetNewsDetail. Otherwise the
        // first result is shown, with the publish date copied from the intent's story.
        if (data.getData().isEmpty()) {
            adapter = new NetNewsVideoAdapter(new NetNewsDetail());
        } else {
            NetNewsDetail detail = data.getData().get(0);
            detail.setDatePub(newsDetail.getDatePub());
            adapter = new NetNewsVideoAdapter(detail);
        }

        // Set selector
        adapter.setPlayerSelector(this);
        // Set listener
        adapter.setPlayerListener(playerListener);

        // Set adapter

        container.setAdapter(adapter);

        // --- cache manager
        container.setCacheManager(adapter);

        // --- Player Selector
        container.getPlayerSelector();

        // Start load more

        isLoadingMore = true;
        // The flag is set before the page 1 request so the scroll listener cannot send a second
        // request for the same page.
        presenter.loadNewsVideos(newsDetail.getID(), currentPage);
    }

    /**
     * Sends the item's URL as plain text through ACTION_SEND, passed directly to startActivity
     * without a chooser.
     */
    private void shareNews(NetNewsDetail item) {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, item.getUrl());
        share.setType("text/plain");
        startActivity(share);
    }

    /**
     * Entering scrolls to the position, locks landscape, hides the toolbar, swaps the button icon
     * and moves the player's parent view from its row into fullScreenContainer. Leaving reverses
     * each step and reinserts that view at index 0 of the saved parent, so it depends on an
     * earlier entry having set playerContainer and originalParent.
     */
    public void toggleFullscreen(final PlayerView playerView, final View controls, int position) {
        if (!isFullscreen) {
            isFullscreen = true;
            // go to fullscreen mode
            container.scrollToPosition(position);
            container.b(true);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            toolbar.setVisibility(View.GONE);
            ((ImageView) controls.findViewById(R.id.exo_fullscreen_button)).setImageResource(R.drawable.ic_video_fullscreen_exit);

            playerContainer = (ViewGroup) playerView.getParent();
            originalParent = (ViewGroup) playerContainer.getParent();
            originalParent.removeView(playerContainer);
            fullScreenContainer.setVisibility(View.VISIBLE);
            fullScreenContainer.addView(playerContainer);
            fullscreenPlayerView = playerView;
            fullscreenControls = controls;
        } else {
            isFullscreen = false;
            // resume from fullscreen mode to normal mode
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            toolbar.setVisibility(View.VISIBLE);
            ((ImageView) controls.findViewById(R.id.exo_fullscreen_button)).setImageResource(R.drawable.ic_video_fullscreen);

            fullScreenContainer.removeAllViews();
            fullScreenContainer.setVisibility(View.GONE);
            originalParent.addView(playerContainer, 0);
            fullscreenPlayerView = null;
            fullscreenControls = null;
        }
    }

    @Override
    public void showLoadMoreError(String errorMsg) {
        Logger.debug("");
        // Clearing the flag lets the next bottom scroll retry the same page, because currentPage
        // is unchanged.
        isLoadingMore = false;
    }

    @Override
    public void onVideoAction(PlayerView playerView, View controller, int position) {
        switch (controller.getId()) {
            case R.id.exo_fullscreen_button:
                // Entering fullscreen is refused while the player is idle. Leaving is always
                // allowed.
                if (!isFullscreen && playerView.getPlayer().getPlaybackState() == Player.STATE_IDLE) {
                    return;
                }

                toggleFullscreen(playerView, controller, position);
                break;
            case R.id.player_action_share:
                if (!ClickGuard.getInstance().isClickAllowed(500L)) {
                    return;
                }

                // Sharing needs a 500 ms gap since the last guarded click and a network
                // connection. It uses the adapter item at the tapped position.
                if (checkInternetConnection()) {
                    NetNewsDetail model = adapter.getItem(position);
                    shareNews(model);
                }
                break;

            default:
                break;
        }
    }
}
