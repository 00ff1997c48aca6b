/*
 * Shows one net news article passed in the intent extra "netnews". The header shows the cover,
 * title, source and date, and a Toro Container lists the article body, its videos and related
 * articles through NetNewsContentAdapter. Content comes from the app memory cache as Gson JSON
 * when present; otherwise the presenter loads it and answers through showNewsContent and
 * showRelatedNews, and the list is bound only once both halves have arrived. A bottom sheet
 * changes the font, font size and day/night mode, and a mode change recreates the activity. The
 * scroll position and per-video resume positions survive that recreate through the instance state.
 * Video rows report through toroCallback, and the fullscreen button moves a player's parent view
 * into a fullscreen container and back.
 */
package com.obralix.news.ui.search.content.toro;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import common.utils.Logger;
import common.utils.NetworkUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.Player;
import com.google.gson.Gson;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.obralix.news.base.BaseActivity;
import com.obralix.news.base.BasePresenter;
import com.obralix.news.core.AppContainer;
import com.obralix.news.core.event.Event;
import com.obralix.news.core.event.EventType;
import com.obralix.news.core.storage.StorageManager;
import com.obralix.news.data.models.NewsDatabase;
import com.obralix.news.data.models.hot.NetNewsCache;
import com.obralix.news.data.models.hot.NetNewsContent;
import com.obralix.news.data.models.hot.data.NetNewsDetail;
import com.obralix.news.data.models.hot.data.NetNewsDetailBody;
import com.obralix.news.data.models.hot.search.NetNewsData;
import com.obralix.news.ui.fullscreen.news.FullscreenNewsActivity;
import com.obralix.news.ui.news.content.ArticleActionListener;
import com.obralix.news.ui.news.content.ArticleClickListener;
import com.obralix.news.ui.news.reader.FontStyleAdapter;
import com.obralix.news.ui.search.content.NetNewsReaderCallback;
import com.obralix.news.ui.search.content.NetNewsReaderPresenter;
import com.obralix.news.ui.search.content.NetNewsReaderPresenterImpl;
import com.obralix.news.ui.search.content.NetNewsReaderView;
import com.obralix.news.ui.videos.player.MoreVideoItemViewHolder;
import com.obralix.news.ui.videos.player.VideoActionListener;
import com.obralix.news.ui.videos.player.VideoPlayerListener;
import com.obralix.news.util.ClickGuard;
import com.obralix.news.util.DateNormalizer;
import com.obralix.news.util.NewsNavigator;
import com.obralix.news.util.ShareHelper;
import com.obralix.news.constants.NewsConstants;
import com.obralix.newspaper.R;
import com.warkiz.widget.IndicatorSeekBar;

import im.ene.toro.ToroPlayer;

import im.ene.toro.widget.Container;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, as the click target for related articles in the list, and as the
 * receiver of video control actions from adapter rows; its presenter comes from createPresenter.
 */
public class NetNewsReaderToroActivity
        extends BaseActivity<NetNewsReaderPresenter>
        implements NetNewsReaderView, ArticleClickListener, NetNewsReaderCallback, VideoActionListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.cl_content)
    CoordinatorLayout clContent;

    @BindView(R.id.rl_cover)
    View rlCover;

    @BindView(R.id.appbar_cover)
    AppBarLayout appbarCover;

    @BindView(R.id.iv_cover)
    ImageView ivCover;

    @BindView(R.id.iv_source)
    ImageView ivSource;

    @BindView(R.id.toolbar_bookmark)
    ImageView mIvBookmark;

    @BindView(R.id.title)
    TextView tvTitle;

    @BindView(R.id.tv_source)
    TextView tvSource;

    @BindView(R.id.tv_pub_date)
    TextView tvPubDate;

    @BindView(R.id.rv_content)
    Container container;

    @BindView(R.id.bottom_sheet)
    LinearLayout layoutBottomSheet;

    @BindView(R.id.tv_font)
    TextView tvFont;

    @BindView(R.id.tv_reader_mode)
    TextView tvReaderMode;

    @BindView(R.id.sb_font_size)
    IndicatorSeekBar sbFontSize;

    @BindView(R.id.tv_add_source)
    TextView mTvAddSource;

    @BindView(R.id.fullscreen_container)
    FrameLayout fullScreenContainer;

    @BindView(R.id.fl_restore_fullscreen)
    FrameLayout fullscreenRestoreView;

    /**
     * Stays -1 until onPause finds a playing holder and stores its player order; onResume
     * reapplies the stored font only while this is still -1.
     */
    int lastPosition = -1;


    /**
     * Set from the night-mode setting in onCreate before the theme is applied; onResume compares
     * it with the current setting and recreates the activity when they differ.
     */
    boolean darkTheme;
    private LinearLayoutManager layoutManager;
    BottomSheetBehavior bottomSheetBehavior;

    private NetNewsContentAdapter adapter;

    /**
     * Built in onCreate from pid, cid and newsId, so each article has its own entry in the memory
     * cache.
     */
    private String cacheKey;
    /**
     * On a network load this collects the content and related halves as they arrive; it is written
     * to the memory cache only once both are set.
     */
    private NetNewsCache newsCache;

    private NetworkChangeReceiver connectivityReceiver;
    /**
     * False until the receiver's first onReceive call, so that first call never takes the
     * connected branch.
     */
    private boolean receiverInitialized = false;

    /**
     * Keyed by a holder's getPlayerOrder() value, with the value its
     * getCurrentPlaybackInfo().getResumePosition() returned. It is saved under
     * "cacheVideo" so a recreate can resume each video where it stopped.
     */
    private HashMap<Integer, Long> resumePositions = new HashMap<>();
    private long newsId;
    private long pid;
    private long cid;
    private String imageUrl;
    /**
     * Stays 0 when the article carries no timestamp; it is passed to loadRelatedNews.
     */
    private long timestamp;
    private NetNewsContent newsContent = null;
    NetNewsDetail newsDetail;
    private List<NetNewsDetail> detailList = null;
    /**
     * When true, showNewsContent and showRelatedNews skip writing to the cache, because the data
     * was just read from it.
     */
    private boolean fromCache = false;
    /**
     * Starts at -1 and is synced to the stored size by onResume or by the seek bar, so the first
     * onResume reapplies any stored size other than -1.
     */
    float fontSize = -1f;
    /**
     * Starts as null, so the first non-null font name given to applyFont is always applied.
     */
    String currentFont = null;
    /**
     * A value of -1 means nothing to restore. It is filled before a recreate, saved under
     * "position", read back in onCreate and cleared by restoreScrollPosition once used.
     */
    private int scrollPosition = -1;
    /**
     * True between onResume and onPause; onConfigurationChanged acts only while this is set.
     */
    private boolean resumed = false;


    /**
     * Set and cleared by toggleFullscreen; onBackPressed, onPause, onResume and the receiver
     * branch on it.
     */
    boolean isFullscreen;
    /**
     * The player's direct parent view, which toggleFullscreen moves out of the list row into
     * fullScreenContainer.
     */
    ViewGroup fullscreenParent;
    /**
     * The view that held fullscreenParent before the move; leaving fullscreen reinserts
     * fullscreenParent into it.
     */
    ViewGroup originalParent;
    /**
     * Kept only while in fullscreen, so onPause can stop this player and onBackPressed or a detach
     * can leave fullscreen with the same views.
     */
    PlayerView fullscreenPlayerView;
    View fullscreenControls;


    /**
     * Does no animation: it only makes the adapter rebind every row so a new font size is drawn.
     * It does nothing before the list is bound.
     */
    private void applyExitTransition() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Must run before setContentView, because a theme set after the layout is inflated does not
     * restyle the views already created.
     */
    private void applyTheme() {
        setTheme(darkTheme ? R.style.AppTheme_Dark : R.style.AppTheme_Light);
    }

    /**
     * On a cache hit it parses the JSON into a NetNewsCache and calls both show methods at once.
     * On a miss it starts an empty cache and sends two presenter requests, whose results arrive
     * later through the show methods. The retry text in the error view calls this again.
     */
    private void loadContent() {
        if (AppContainer.getInstance().getMemoryCache().contains(cacheKey)) {
            fromCache = true;
            newsCache = new Gson().fromJson(AppContainer.getInstance().getMemoryCache().get(cacheKey), NetNewsCache.class);
            showNewsContent(newsCache.getContent());
            showRelatedNews(newsCache.getRelatedContent());
        } else {
            fromCache = false;
            newsCache = new NetNewsCache();
            presenter.loadNewsContent(pid, cid, newsDetail.getID());
            presenter.loadRelatedNews(pid, newsDetail.getID(), timestamp);
        }
    }

    /**
     * Re-filters the container on each call and returns the first playing player, or null when
     * none plays; callers call it several times in a row.
     */
    private ToroPlayer getFirstPlayerHolder() {
        List<ToroPlayer> playables = container.filterBy(Container.Filter.PLAYING);
        if (playables.isEmpty()) {
            return null;
        }
        return playables.get(0);
    }

    /**
     * Returns the first player the container is managing, or null; saveResumePosition prefers this
     * holder over the playing one.
     */
    private ToroPlayer getSecondPlayerHolder() {
        List<ToroPlayer> playables = container.filterBy(Container.Filter.MANAGING);
        if (playables.isEmpty()) {
            return null;
        }
        return playables.get(0);
    }

    /**
     * Does nothing until both newsContent and detailList are set. The show method that arrives
     * second does the binding, and each later call builds a fresh adapter. The adapter also serves
     * as the container's cache manager.
     */
    private void bindContent() {
        if (newsContent != null && detailList != null) {
            adapter = new NetNewsContentAdapter(this, newsContent, detailList);
            // Related-article taps go to onArticleClick, player events go to toroCallback, and
            // control taps such as the fullscreen button go to onVideoAction; autoplay is off.
            adapter.setRelatedListener((ArticleClickListener) this);
            adapter.setAutoPlay(false);
            adapter.setVideoListener(toroCallback);
            adapter.setMediaListener((VideoActionListener) this);

            layoutManager = new LinearLayoutManager(this);
            container.setLayoutManager(layoutManager);
            container.setAdapter(adapter);
            container.setCacheManager(adapter);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.place_holder_rectangle)
                    .error(R.drawable.place_holder_rectangle);
            Glide.with(getApplicationContext())
                    .load(newsContent.getData().getSourceIcon())
                    .apply(options)
                    .into(ivSource);
            container.setVisibility(View.VISIBLE);
            adapter.setImageListener(new ArticleActionListener() {
                @Override
                public void onArticleClick(View view, int position) {
                    // The image viewer opens only when the auto-show-images setting is on.
                    if (!AppContainer.getInstance().getApiService().isAutoShowImage()) {
                        return;
                    }

                    if (!ClickGuard.getInstance().isClickAllowed(500L)) {
                        return;
                    }

                    // Collects the URLs of type 2 blocks in body order and converts the tapped
                    // position into an index within that image list. For blocks [text, image,
                    // text, image] and position 3, url_list holds two URLs and selectedPosition
                    // becomes 1. The position is compared with the block index i directly, and if
                    // the tapped position is not an image, the index stays 0.
                    if (newsContent.getData().getDetailBodyNetNews() != null) {
                        ArrayList<String> url_list = new ArrayList<>();
                        int selectedPosition = 0;
                        for (int i = 0; i < newsContent.getData().getDetailBodyNetNews().size(); i++) {
                            NetNewsDetailBody netNewsDetailBody = newsContent.getData().getDetailBodyNetNews().get(i);
                            // type 2 marks an image block
                            if (netNewsDetailBody.getType() == 2) {
                                if (i == position) {
                                    selectedPosition = url_list.size();
                                }
                                url_list.add(netNewsDetailBody.getContent());
                            }
                        }
                        Intent intent = new Intent(NetNewsReaderToroActivity.this, FullscreenNewsActivity.class);
                        intent.putExtra("image_data", url_list);
                        intent.putExtra("index", selectedPosition);
                        startActivity(intent);
                    }
                }

                @Override
                public void onArticleLongClick(View view, int position) {
                    if (!ClickGuard.getInstance().isClickAllowed(500L)) {
                        return;
                    }

                    if (!AppContainer.getInstance().getApiService().isAutoShowImage()) {
                        return;
                    }

                    // Reads the block at the tapped position directly and treats its content as
                    // the image URL for the action menu.
                    String url = newsContent.getData().getDetailBodyNetNews().get(position).getContent();
                    showImageActions(view, url);
                }
            });
        }
    }

    @SuppressLint("SetTextI18n")
    private void setupHeader() {
        // Caches the total scroll range on the first callback. With a range of 600 and an offset
        // of -600 the sum is 0, so the bar counts as collapsed: the toolbar title shows and the
        // cover hides. The isCollapsed flag makes the swap back happen only once, on the first
        // offset after collapsing.
        appbarCover.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isCollapsed = false;
            int totalScrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (totalScrollRange == -1) {
                    totalScrollRange = appBarLayout.getTotalScrollRange();
                }
                if (totalScrollRange + verticalOffset == 0) {
                    isCollapsed = true;
                    toolbarTitle.setVisibility(View.VISIBLE);
                    rlCover.setVisibility(View.INVISIBLE);
                } else if (isCollapsed) {
                    isCollapsed = false;
                    toolbarTitle.setVisibility(View.INVISIBLE);
                    rlCover.setVisibility(View.VISIBLE);
                }
            }
        });
        // Starts hidden until the app bar collapses; setSelected(true) lets a marquee ellipsize
        // scroll, if the layout sets one.
        toolbarTitle.setVisibility(View.INVISIBLE);
        toolbarTitle.setText(newsDetail.getTitle());
        toolbarTitle.setSelected(true);
        tvTitle.setText(newsDetail.getTitle());

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.place_holder_rectangle)
                .error(R.drawable.place_holder_rectangle);
        Glide.with(getApplicationContext())
                .load(imageUrl)
                .apply(options)
                .into(ivCover);
        tvSource.setText(newsDetail.getSourceName());
        // The presenter answers through showBookmarked or showNotBookmarked, which set the
        // bookmark icon.
        presenter.checkBookmark(newsDetail);

        tvPubDate.setText(DateNormalizer.normalizeDate(newsDetail.getDatePub()));
    }

    /**
     * On ACTION_DOWN while the sheet is expanded, a touch outside the sheet's on-screen rectangle
     * hides it. The event is still dispatched normally in every branch, so the same touch also
     * reaches the view under it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                Rect outRect = new Rect();
                layoutBottomSheet.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    return super.dispatchTouchEvent(event);
                }
                return super.dispatchTouchEvent(event);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void showBookmarked() {
        mIvBookmark.setImageResource(R.drawable.ic_nav_saved_white);
    }

    @BindView(R.id.ll_content_message)
    View vLayoutContentMessage;

    @BindView(R.id.tv_content_message)
    TextView tvContentMessage;
    @BindView(R.id.pb_content_loading)
    ProgressBar pbContentLoading;

    /**
     * Hides the list and spinner and shows a fixed try-again text; tapping that text runs
     * loadContent again, which rereads the cache or re-requests both halves.
     */
    public void showErrorMessage(String mes) {
        vLayoutContentMessage.setVisibility(View.VISIBLE);
        container.setVisibility(View.GONE);
        pbContentLoading.setVisibility(View.GONE);

        tvContentMessage.setVisibility(View.VISIBLE);
        tvContentMessage.setText(getString(R.string.lbl_try_again) + "\n" + getString(R.string.msg_touch_here_to_reload));
        tvContentMessage.setOnClickListener(clickListener);
    }

    private final View.OnClickListener clickListener = view -> loadContent();

    @Override
    public void showNotBookmarked() {
        mIvBookmark.setImageResource(R.drawable.ic_nav_save_white);
    }

    @Override
    public void showBookmarkRemoved() {
        mIvBookmark.setImageResource(R.drawable.ic_nav_save_white);
        Toast.makeText(context,
                getResources().getString(R.string.deleted_news_complete),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Guarded against taps within 500 ms. In fullscreen, back only leaves fullscreen; otherwise
     * both video holders are marked user-paused before the activity closes.
     */
    @Override
    public void onBackPressed() {

        if (!ClickGuard.getInstance().isClickAllowed(500L)) {
            return;
        }

        if (isFullscreen) {
            toggleFullscreen(fullscreenPlayerView, fullscreenControls, -1);
        } else {
            pauseVideoHolders();
            super.onBackPressed();
        }
    }

    /**
     * The font dialog indexes NewsConstants.fontFiles with the chosen row, so the adapter and the
     * lookup must use the same array.
     */
    @OnClick({R.id.ll_config_font, R.id.ll_config_reader_mode, R.id.btn_close_bottom_sheet})
    public void onBottomSheetClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close_bottom_sheet:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;

            case R.id.ll_config_font:
                AlertDialog.Builder builderFont = new AlertDialog.Builder(this)
                        .setTitle(R.string.lbl_choose_font)
                        .setAdapter(new FontStyleAdapter(this, NewsConstants.fontFiles), (dialog1, which) -> {
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                            applyFont(NewsConstants.fontFiles[which]);
                        });
                builderFont.show();
                break;
            // Flips the stored night mode and remembers the first visible row. After 500 ms it
            // recreates the activity, and onCreate then reads the new mode while
            // onSaveInstanceState carries the scroll position across.
            case R.id.ll_config_reader_mode:

                if (darkTheme) {
                    AppContainer.getInstance().getApiService().setNightMode(false);
                } else {
                    AppContainer.getInstance().getApiService().setNightMode(true);
                }

                if (layoutManager != null) {
                    scrollPosition = layoutManager.findFirstVisibleItemPosition();
                }
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                container.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recreate();
                    }
                }, 500);
                break;
        }
    }

    /**
     * On a return to portrait it calls container.b(false) after one second, but only when
     * container.a() is true and the activity is resumed.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (container.a() && resumed) {
                container.postDelayed(() -> {
                    container.b(false);
                }, 1000);
            }
        }
    }

    /**
     * Order matters here. The window flags and the theme come before setContentView, ButterKnife
     * binds only after the layout exists, and the header and content need newsDetail. The intent
     * must carry "netnews", because its getID is called without a null check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        darkTheme = AppContainer.getInstance().getApiService().isNightMode();
        if (savedInstanceState != null) {
            scrollPosition = savedInstanceState.getInt("position");
            // Reads back the map saved by onSaveInstanceState, so players prepared after a
            // recreate can seek to where they stopped.
            if (savedInstanceState.getSerializable("cacheVideo") != null) {
                resumePositions = (HashMap<Integer, Long>) savedInstanceState.getSerializable("cacheVideo");
            }
            Logger.log("onCreate: ========= " + scrollPosition);
        }
        applyTheme();
        setContentView(R.layout.activity_news_reader_toro);
        ButterKnife.bind(this);

        tvReaderMode.setText(darkTheme ?
                R.string.lbl_reader_mode_night :
                R.string.lbl_reader_mode_day);
        setSupportActionBar(toolbar);
        bottomSheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        newsDetail = (NetNewsDetail) getIntent().getSerializableExtra("netnews");
        newsId = newsDetail.getID();
        pid = newsDetail.getPid();
        cid = newsDetail.getCid();
        cacheKey = StorageManager.buildPidCidIdKey(pid, cid, newsId);
        imageUrl = newsDetail.getImage();
        if (newsDetail.getTimestamp() != null) {
            // Left at 0 when the article has no timestamp.
            timestamp = newsDetail.getTimestamp().intValue();
        }
        setupHeader();

        // When the finger lifts, a changed value is stored as the font size, the playing video's
        // position is recorded so its row can resume, and every row is rebound.
        sbFontSize.setOnSeekChangeListener(new com.warkiz.widget.OnSeekChangeListener() {
            @Override
            public void onSeeking(com.warkiz.widget.SeekParams seekParams) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                Logger.log("seekbar progress :  " + seekBar.getProgress());

                if (seekBar.getProgress() != fontSize) {
                    fontSize = seekBar.getProgress();
                    AppContainer.getInstance().getApiService().setFontSizeInSp((float) seekBar.getProgress());
                    if (getFirstPlayerHolder() != null) {
                        resumePositions.put(getFirstPlayerHolder().getPlayerOrder(),
                                getFirstPlayerHolder().getCurrentPlaybackInfo().getResumePosition());
                    }
                    applyExitTransition();
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
        // EventBus
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        registerNetworkReceiver();

        loadContent();
    }

    /**
     * Runs on the main thread and closes the reader when the app asks to go to the category home
     * page.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEvent(Event event) {
        if (event.getType() == EventType.GO_TO_CATEGORY_HOME_PAGE) {
            finish();
        }
    }

    /**
     * Undoes the EventBus registration and the receiver registration made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        unregisterReceiver(connectivityReceiver);
    }

    /**
     * In fullscreen it only stops the fullscreen player. Otherwise it records the playing holder's
     * player order in lastPosition, pauses it and calls container.b(true). The cast requires every
     * player holder to be a MoreVideoItemViewHolder.
     */
    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        ToroPlayer playable = getFirstPlayerHolder();

        if (isFullscreen && fullscreenPlayerView != null) {
            fullscreenPlayerView.getPlayer().setPlayWhenReady(false);
        } else if (playable != null) {
            Logger.log("");
            lastPosition = playable.getPlayerOrder();
            ((MoreVideoItemViewHolder) playable).pauseForFocusLoss();
            container.b(true);
        }
    }

    /**
     * Expects at least two results. When both are granted, the pending download is retried. When
     * both are denied and no rationale is due, a dialog offers the app's settings page. Mixed
     * results, or fewer than two, do nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 1 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            presenter.retryDownload();
        } else if (grantResults.length > 1
                && grantResults[0] == PackageManager.PERMISSION_DENIED && grantResults[1] == PackageManager.PERMISSION_DENIED) {

            if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Log.d("ActivityCompat", "ActivityCompat");

            } else {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.app_name));
                builder.setMessage(getString(R.string.lbl_should_permission));
                builder.setCancelable(false);
                builder.setPositiveButton(getString(R.string.lbl_accept),
                        (dialog, which) -> {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        });
                builder.setNegativeButton(getString(R.string.lbl_dialog_no), (dialog, which) -> dialog.cancel());
                builder.create().show();
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * A night-mode change made elsewhere recreates the activity, but only once the list is bound
     * (layoutManager set), and it returns before anything else runs. Otherwise it syncs the font
     * size, refreshes the bookmark state and, outside fullscreen, resumes the container.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (darkTheme != AppContainer.getInstance().getApiService().isNightMode()) {
            if (layoutManager != null) {
                scrollPosition = layoutManager.findFirstVisibleItemPosition();
                recreate();
                return;
            }
        }

        float size = AppContainer.getInstance().getApiService().getFontSizeInSp();
        if (fontSize != size) {
            sbFontSize.setProgress(size);
            applyExitTransition();
            fontSize = size;
        }

        // update bookmark
        if (newsDetail != null) {
            presenter.checkBookmark(newsDetail);
        }

        if (!isFullscreen || fullscreenPlayerView == null) {
            container.b(false);
            // lastPosition is set by onPause only when a video was playing; after that, resuming
            // no longer reapplies the stored font.
            if (lastPosition == -1) {
                String curFont = AppContainer.getInstance().getApiService().getFontName();
                applyFont(curFont);
            }
        }
    }

    /**
     * Saves the keys that onCreate reads back: "position" for the scroll row and "cacheVideo" for
     * the resume map.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.log("onSaveInstanceState: ========= ");
        outState.putInt("position", scrollPosition);
        outState.putSerializable("cacheVideo", resumePositions);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected ViewGroup getAdContainer() {
        return findViewById(R.id.fr_bottom_banner);
    }

    /**
     * Share and bookmark need a connection and a loaded article, and share and back are guarded
     * against taps within 500 ms.
     */
    @OnClick({R.id.toolbar_back, R.id.toolbar_bookmark, R.id.toolbar_share, R.id.toolbar_settings, R.id.tv_add_source, R.id.tv_pub_date})
    public void onToolbarClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_share:
                // share
                if (ClickGuard.getInstance().isClickAllowed(500L)
                        && checkInternetConnection()
                        && newsDetail != null) {
                    shareNews();
                }
                break;

            case R.id.toolbar_back:
                if (ClickGuard.getInstance().isClickAllowed(500L)) {
                    pauseVideoHolders();
                    finish();
                }
                break;

            case R.id.toolbar_bookmark:
                if (checkInternetConnection() && newsDetail != null) {
                    presenter.toggleBookmark(context, newsDetail);
                }
                break;

            // Toggles only between expanded and hidden; a sheet in any other state, such as
            // collapsed or dragging, is left as it is.
            case R.id.toolbar_settings:
                Log.d("sheetBehavior", "state: " + bottomSheetBehavior.getState());
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                } else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                break;

        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return new NetNewsReaderPresenterImpl<>(this, this);
    }

    /**
     * Marks the playing holder and the managed holder as user-paused; both casts require
     * MoreVideoItemViewHolder rows.
     */
    private void pauseVideoHolders() {
        if (getFirstPlayerHolder() != null) {
            ((MoreVideoItemViewHolder) getFirstPlayerHolder()).setUserPaused(true);
        }
        if (getSecondPlayerHolder() != null) {
            ((MoreVideoItemViewHolder) getSecondPlayerHolder()).setUserPaused(true);
        }
    }

    /**
     * Posted so the scroll runs after the new adapter's layout pass. It resets scrollPosition to
     * -1, so a stored position is used only once.
     */
    private void restoreScrollPosition() {
        if (scrollPosition >= 0) {
            Logger.log("scroll news reader to position : " + scrollPosition);
            container.post(() -> {
                container.scrollToPosition(scrollPosition);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                scrollPosition = -1;
            });
        }
    }

    /**
     * Listens for the connectivity-change broadcast by its action string; onDestroy unregisters
     * it.
     */
    private void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        connectivityReceiver = new NetworkChangeReceiver();
        registerReceiver(connectivityReceiver, intentFilter);
    }

    /**
     * Sends the article URL as plain text with ACTION_SEND and no chooser.
     */
    private void shareNews() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, newsDetail.getUrl());
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }


    /**
     * Skips a null name or the font already applied. It saves the current video position before
     * rebinding, so rebound video rows can resume through onPlayerPrepared.
     */
    private void applyFont(String font) {
        if (font != null && !font.equals(currentFont)) {
            Logger.log("update font for Reader : " + font);
            currentFont = font;
            tvFont.setText(currentFont);
            AppContainer.getInstance().getApiService().setFontName(font);
            saveResumePosition();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    final VideoPlayerListener toroCallback = new VideoPlayerListener() {

        @Override
        public void onPlayerAttached(ToroPlayer playable) {
        }

        // A player leaving the list while in fullscreen first drops fullscreen, and then its
        // position is saved.
        @Override
        public void onPlayerDetached(ToroPlayer playable) {
            if (isFullscreen) {
                toggleFullscreen(fullscreenPlayerView, fullscreenControls, -1);
            }
            if (playable != null) {
                saveResumePosition();
            }
        }

        @Override
        public void onPlaybackError(ToroPlayer playable) {
        }

        @Override
        public void onPlaybackCompleted(ToroPlayer playable) {
        }


        @SuppressLint("CheckResult")
        @Override
        public void onPlayerPrepared(ToroPlayer playable) {

            // Resumes only with a saved entry, a connection and a holder getPlayerOrder() above 0, so a
            // holder at 0 never resumes.
            if (resumePositions.size() > 0 && playable != null) {
                if (NetworkUtils.isConnected(getActivityContext()) && playable.getPlayerOrder() > 0) {
                    if (resumePositions.get(playable.getPlayerOrder()) != null) {
                        // For example, with resumePositions {3: 42000}, a connection, and a holder
                        // whose order is 3, the player seeks to 42000.
                        long resumePosition = resumePositions.get(playable.getPlayerOrder());
                        ((PlayerView) playable.getPlayerView()).getPlayer().seekTo(resumePosition);
                    }
                }
            }
        }

        // Saves a position on every state change, so pausing or stopping is recorded.
        @Override
        public void onPlayerStateChanged(ToroPlayer playable) {
            Logger.log("onPaused: ===============");
            saveResumePosition();
        }

        // Records the playing holder's position under its player order while buffering, and skips
        // negative positions.
        @Override
        public void onPlayerBuffering(ToroPlayer playable) {
            if (getFirstPlayerHolder() != null) {
                if (getFirstPlayerHolder().getCurrentPlaybackInfo().getResumePosition() < 0) {
                    return;
                }
                resumePositions.put(getFirstPlayerHolder().getPlayerOrder(), getFirstPlayerHolder().getCurrentPlaybackInfo().getResumePosition());
                Logger.log("getResumePosition: === " + getFirstPlayerHolder().getCurrentPlaybackInfo().getResumePosition());
                Logger.log("getPosition: === " + getFirstPlayerHolder().getPlayerOrder());
            }
        }

        @Override
        public void onPlayerReady(ToroPlayer playable) {

        }
    };

    /**
     * When connected it only logs; when disconnected with a bound list it saves the current video
     * position. It marks itself initialized after each call.
     */
    class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (receiverInitialized && NetworkUtils.isConnected(context) && adapter != null && !isFullscreen) {
                Logger.log("update adapter!");
            } else if (!NetworkUtils.isConnected(context) && adapter != null) {
                saveResumePosition();
            }
            receiverInitialized = true;
        }
    }

    /**
     * Updates at most one entry per call and prefers the managed holder over the playing one. A
     * negative resume position is not stored, and a holder's later entry overwrites its earlier
     * one.
     */
    private void saveResumePosition() {
        if (getSecondPlayerHolder() != null) {
            if (getSecondPlayerHolder().getCurrentPlaybackInfo().getResumePosition() < 0) {
                return;
            }
            resumePositions.put(getSecondPlayerHolder().getPlayerOrder(), getSecondPlayerHolder().getCurrentPlaybackInfo().getResumePosition());
            Logger.log("getResumePosition: === " + getSecondPlayerHolder().getCurrentPlaybackInfo().getResumePosition());
        } else if (getFirstPlayerHolder() != null) {
            if (getFirstPlayerHolder().getCurrentPlaybackInfo().getResumePosition() < 0) {
                return;
            }
            resumePositions.put(getFirstPlayerHolder().getPlayerOrder(), getFirstPlayerHolder().getCurrentPlaybackInfo().getResumePosition());
            Logger.log("getResumePosition: === " + getFirstPlayerHolder().getCurrentPlaybackInfo().getResumePosition());
        }
    }

    /**
     * Replaces the list with a loading text and a spinner; showRelatedNews hides them again.
     */
    @Override
    public void showLoading() {
        container.setVisibility(View.GONE);
        vLayoutContentMessage.setVisibility(View.VISIBLE);
        tvContentMessage.setVisibility(View.VISIBLE);
        tvContentMessage.setText(R.string.msg_loading_content);
        pbContentLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBookmarkDialogShown() {

    }

    @Override
    public void showDownloadSuccess() {
        Toast.makeText(context, getString(R.string.lbl_saved), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDownloadError() {
        Toast.makeText(context, getString(R.string.lbl_save_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showBookmarkAdded() {
        mIvBookmark.setImageResource(R.drawable.ic_nav_saved_white);
        Toast.makeText(context,
                getResources().getString(R.string.save_news_complete),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * When loaded from the network, the cache is written only if the related half is already
     * there. Content arriving first is held until showRelatedNews writes both; content arriving
     * second writes both here. In either order bindContent runs once both halves are set.
     */
    @Override
    public void showNewsContent(NetNewsContent newsContent) {
        if (!fromCache) {
            newsCache.setContent(newsContent);
            if (newsCache.getRelatedContent() != null) {
                AppContainer.getInstance().getMemoryCache().put(cacheKey, new Gson().toJson(newsCache));
            }
        }

        this.newsContent = newsContent;
        bindContent();

    }

    /**
     * Mirrors showNewsContent for the related half, then restores any saved scroll row and shows
     * the list. The list is shown even if bindContent found the content still missing.
     */
    @Override
    public void showRelatedNews(NetNewsData relatedNews) {
        if (!fromCache) {
            newsCache.setRelatedContent(relatedNews);
            if (newsCache.getContent() != null) {
                AppContainer.getInstance().getMemoryCache().put(cacheKey, new Gson().toJson(newsCache));
            }
        }

        detailList = relatedNews.getData();
        bindContent();
        restoreScrollPosition();
        container.setVisibility(View.VISIBLE);
        vLayoutContentMessage.setVisibility(View.GONE);
    }

    /**
     * Hides the settings sheet so the retry text is not covered.
     */
    @Override
    public void showLoadError(String message) {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        showErrorMessage(message);
    }

    /**
     * Needs a connection and a 200 ms gap between taps. It records the tapped related article in
     * the recent-news database as type "netnews" with the current time, sets API type 1 and opens
     * the article through NewsNavigator.
     */
    @Override
    public void onArticleClick(View view, int position) {

        if (!NetworkUtils.isConnected(context)) {
            NetworkUtils.showToast(context, getResources().getString(R.string.lbl_try_again));
            return;
        }

        if (!ClickGuard.getInstance().isClickAllowed(200L)) {
            return;
        }

        NewsDatabase newsDatabase = new NewsDatabase();
        NetNewsDetail netNewsDetail = adapter.getNewsDetail(position);
        String data = newsDatabase.convertNewsToJson(netNewsDetail);
        newsDatabase.setData(data);
        newsDatabase.setType("netnews");
        newsDatabase.setId("" + netNewsDetail.getID());
        newsDatabase.setTimeRecent(System.currentTimeMillis());

        AppContainer.getInstance().getApiService().setType(1);
        AppContainer.getInstance().getDatabaseManager().saveDatabaseRecent(newsDatabase);
        NewsNavigator.openNewsDetail(this, netNewsDetail);

    }

    /**
     * Menu rows 0, 1 and 2 download, copy or share the image URL; any other row does nothing.
     */
    private void showImageActions(View view, final String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setAdapter(
                        new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.list_actions_image)),
                        (dialog, which) -> {
                            switch (which) {
                                case 0:
                                    // download
                                    presenter.downloadImage(url);
                                    break;
                                case 1:
                                    // copy
                                    ShareHelper.copyToClipboard(this, url);

                                    break;
                                case 2:
                                    // share
                                    ShareHelper.shareText(this, url);
                                    break;
                            }
                        }
                );

        builder.show();

    }

    /**
     * Acts only on the fullscreen button. Entering needs a player that is not idle, but leaving is
     * always allowed.
     */
    @Override
    public void onVideoAction(PlayerView playerView, View controller, int position) {
        if (controller.getId() == R.id.exo_fullscreen_button) {

            if (isFullscreen || playerView.getPlayer().getPlaybackState() != Player.STATE_IDLE) {
                toggleFullscreen(playerView, controller, position);
            }
        }
    }

    /**
     * Entering scrolls the row to 50 px from the top, locks landscape, hides the toolbar and moves
     * the player's parent into fullScreenContainer. Leaving restores portrait and the toolbar and
     * reinserts that view as the first child of its old parent. The position is used only when
     * entering, so callers that leave pass -1.
     */
    public void toggleFullscreen(PlayerView playerView, View controller, int position) {
        if (!isFullscreen) {
            isFullscreen = true;

            layoutManager.scrollToPositionWithOffset(position, 50);
            container.b(true);

            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            toolbar.setVisibility(View.GONE);
            ((ImageView) controller.findViewById(R.id.exo_fullscreen_button)).setImageResource(R.drawable.ic_video_fullscreen_exit);

            // move the player's parent out of the list into the fullscreen container
            fullscreenParent = (ViewGroup) playerView.getParent();
            // The grandparent of the player view, remembered so the exit branch can put
            // fullscreenParent back.
            originalParent = (ViewGroup) fullscreenParent.getParent();

            originalParent.removeView(fullscreenParent);
            fullScreenContainer.setVisibility(View.VISIBLE);
            fullScreenContainer.addView(fullscreenParent);

            fullscreenPlayerView = playerView;
            fullscreenControls = controller;
        } else {
            isFullscreen = false;

            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            toolbar.setVisibility(View.VISIBLE);
            ((ImageView) controller.findViewById(R.id.exo_fullscreen_button)).setImageResource(R.drawable.ic_video_fullscreen);

            fullScreenContainer.removeAllViews();
            fullScreenContainer.setVisibility(View.GONE);
            // The view goes back as child 0 of originalParent, not necessarily at the index it had
            // before.
            originalParent.addView(fullscreenParent, 0);

            fullscreenPlayerView = null;
            fullscreenControls = null;
        }
    }

}
