/*
 * Shows one news item taken from the launching intent, either as an article or as a video, with a
 * list of related items below it. onCreate applies the stored theme, binds the views and sets up
 * both lists, then reads the intent. The intent decides between two paths: the video path sets up
 * the local player and fetches details by id, and the article path asks the presenter for content
 * and related items. The presenter answers through the show* view methods, which fill the adapters
 * and switch between the loading, content and error states. Font, font size, night mode and a
 * saved scroll position are kept in the shared api service, so changes made here or on other
 * screens are picked up in onResume and survive recreate().
 */
package com.obralix.news.ui.search.content;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.MediaSourceEventListener.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaSourceEventListener.MediaLoadData;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.obralix.news.adapter.NewsListAdapter2;
import com.obralix.news.base.BaseActivity;
import com.obralix.news.base.BasePresenter;
import com.obralix.news.core.AppContainer;
import com.obralix.news.data.models.NewsDatabase;
import com.obralix.news.data.models.hot.NetNewsContent;
import com.obralix.news.data.models.hot.data.NetNewsDetail;
import com.obralix.news.data.models.hot.search.NetNewsData;
import com.obralix.news.service.NetworkChecker;
import com.obralix.news.ui.news.reader.FontStyleAdapter;
import com.obralix.news.ui.personal.listener.ItemClickListener;
import com.obralix.news.ui.search.content.netnewsdetail.NetNewsContentAdapter;
import com.obralix.news.util.ClickGuard;
import com.obralix.news.util.CommonUtils;
import com.obralix.news.util.DateNormalizer;
import com.obralix.news.util.NewsNavigator;
import com.obralix.news.constants.NewsConstants;
import com.obralix.newspaper.R;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import common.utils.Logger;
import common.utils.NetworkUtils;

/**
 * Acts as the presenter's view and callback, as the listener for item clicks, and as the video
 * player's prepared, completion and error listener.
 */
public class NetNewsReaderActivity extends BaseActivity<NetNewsReaderPresenter> implements NetNewsReaderView,
        ItemClickListener, OnPreparedListener, OnCompletionListener, OnErrorListener, NetNewsReaderCallback {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.video_view)
    VideoView mVideoView;
    @BindView(R.id.pb_content_loading)
    ProgressBar pbContentLoading;
    @BindView(R.id.tv_content_error)
    TextView tvContentError;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.rv_content)
    RecyclerView mRvContent;
    @BindView(R.id.sv_content)
    NestedScrollView svContent;
    @BindView(R.id.tv_font)
    TextView tvFont;
    @BindView(R.id.cl_content)
    CoordinatorLayout clContent;

    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.tv_pub_date)
    TextView tvPubDate;

    @BindView(R.id.rv_related)
    RecyclerView mRvRelated;

    @BindView(R.id.appbar_cover)
    AppBarLayout appbarCover;
    @BindView(R.id.iv_source)
    ImageView ivSource;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.description)
    TextView tvDescription;

    @BindView(R.id.tv_reader_mode)
    TextView tvReaderMode;
    @BindView(R.id.sb_font_size)
    IndicatorSeekBar sbFontSize;

    @BindView(R.id.rl_cover)
    View rlCover;

    @BindView(R.id.bottom_sheet)
    LinearLayout layoutBottomSheet;
    @BindView(R.id.paragraph)
    TextView tvContent;

    @BindView(R.id.toolbar_bookmark)
    ImageView mIvBookmark;

    /**
     * Last font name applied here; it is compared with the stored name so the content list is
     * redrawn only when the font really changes.
     */
    String fontName;
    /**
     * Last font size applied. It is a float while the seek bar reports whole numbers, so a stored
     * 16.0 and a progress of 16 compare equal.
     */
    float fontSize;
    /**
     * Read once in onCreate to pick the theme; a later mismatch with the stored flag makes
     * onResume recreate the screen.
     */
    boolean nightMode;
    /**
     * Becomes true after the receiver handles its first broadcast; registerReceiver itself does
     * not set it.
     */
    private boolean receiverRegistered = false;
    private NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver();
    /**
     * Handed to the related adapter in setupRecyclerViews, so it is updated in place rather than
     * replaced.
     */
    private List<NetNewsDetail> relatedNews = new ArrayList<>();
    /**
     * Copied from the intent's item; timestamp keeps its previous value, 0 on the first run, when
     * the item has none.
     */
    private long newsId, pid, cid, timestamp;
    private NetNewsDetail newsDetail;
    private NewsListAdapter2 relatedAdapter;
    private String imageUrl;
    BottomSheetBehavior bottomSheetBehavior;
    NetNewsContentAdapter contentAdapter;
    /**
     * 0 before the intent is read, 2 after the video path and 1 after the article path. The
     * article path runs later in the same method, so it wins when both run.
     */
    private int loadState = 0;

    /**
     * Only selects the dark or light theme from nightMode; it runs before setContentView so the
     * inflated views take that theme's attributes.
     */
    private void attachPresenter() {
        setTheme(nightMode ? R.style.AppTheme_Dark : R.style.AppTheme_Light);
    }

    /**
     * Reads the item from the intent and starts loading. With an empty media URL the video view is
     * hidden. A URL without ".mp3" sets up the player, requests details by id and shows the
     * content area at once, and an ".mp3" URL skips both. The category then decides the rest: null
     * stops here, "netTV" only warns when there is no media, and any other value hides the video
     * and description and requests the article and related items. The network receiver runs this
     * method again, so every step is repeated on reconnect.
     */
    private void applyExitTransition() {
        //Receive data
        newsDetail = (NetNewsDetail) getIntent().getSerializableExtra("netnews");
        newsId = newsDetail.getID();
        pid = newsDetail.getPid();
        cid = newsDetail.getCid();
        imageUrl = newsDetail.getImage();
        if (newsDetail.getTimestamp() != null)
            timestamp = newsDetail.getTimestamp().intValue();

        // Placeholder and error use the same drawable, so a missing or failing cover URL still
        // leaves a rectangle in place.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.place_holder_rectangle)
                .error(R.drawable.place_holder_rectangle);
        Glide.with(getApplicationContext())
                .load(imageUrl)
                .apply(options)
                .into(ivCover);

        // The bookmark state comes back through showBookmarked or showNotBookmarked.
        presenter.checkBookmark(newsDetail);

        // An empty media URL marks a text item; only the source line and its icon are filled here.
        if (newsDetail.getMediaUrl().isEmpty()) {
            mVideoView.setVisibility(View.GONE);
            tvSource.setText(newsDetail.getSourceName());
            RequestOptions options1 = new RequestOptions()
                    .placeholder(R.drawable.place_holder_rectangle)
                    .error(R.drawable.place_holder_rectangle);
            Glide.with(getApplicationContext())
                    .load(newsDetail.getSourceIcon())
                    .apply(options1)
                    .into(ivSource);
        } else {
            // A URL such as "clip.mp3" fails this test and gets no player and no detail request.
            if (!newsDetail.getMediaUrl().contains(".mp3")) {
                setupVideoPlayer();

                mVideoView.setVisibility(View.VISIBLE);
                tvTitle.setText(newsDetail.getTitle());
                tvDescription.setText(newsDetail.getShapo());

                // Reuses the cover's options, so the source icon gets the same placeholder.
                Glide.with(getApplicationContext())
                        .load(newsDetail.getSourceIcon())
                        .apply(options)
                        .into(ivSource);
                tvSource.setText(newsDetail.getSourceName());
                tvDescription.setVisibility(View.VISIBLE);

                // Details are requested by id, while loadState and the content area are set right
                // away without waiting for the response.
                loadNewsData(newsId);
                loadState = 2;
                showContentOrError(null);
            }
        }

        if (newsDetail.getCategory() == null) return;
        if (newsDetail.getCategory().equals("netTV")) {
            if (newsDetail.getMediaUrl().isEmpty()) {
                // The return also skips everything after this, so a "netTV" item without media
                // shows only the toast.
                Toast.makeText(context, getResources().getString(R.string.video_unavailable), Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            // Hides the views the video path may have just shown, since this category is read as
            // an article.
            tvDescription.setVisibility(View.GONE);
            mVideoView.setVisibility(View.GONE);
            // Content and related items are requested together and may arrive in either order,
            // through showNewsContent and showRelatedNews.
            presenter.loadNewsContent(pid, cid, newsId);
            recordReadingProgress();
            loadState = 1;
        }
    }

    /**
     * Only requests the related items for this parent id, news id and timestamp; the results come
     * back through showRelatedNews.
     */
    private void recordReadingProgress() {
        presenter.loadRelatedNews(pid, newsId, timestamp);
    }

    @SuppressLint("SetTextI18n")
    private void setupToolbarTitle() {
        appbarCover.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean collapsed = false;
            int totalScrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The scroll range is measured once, on the first callback, and reused for every
                // later offset.
                if (totalScrollRange == -1) {
                    totalScrollRange = appBarLayout.getTotalScrollRange();
                }
                // The offset runs from 0 when the bar is fully expanded down to minus the range
                // when it is fully collapsed. With a range of 400, an offset of -400 sums to 0,
                // which shows the toolbar title and hides the cover.
                if (totalScrollRange + i == 0) {
                    collapsed = true;
                    toolbarTitle.setVisibility(View.VISIBLE);
                    rlCover.setVisibility(View.INVISIBLE);
                } else if (collapsed) {
                    collapsed = false;
                    toolbarTitle.setVisibility(View.INVISIBLE);
                    rlCover.setVisibility(View.VISIBLE);
                }
            }
        });
        // Starts hidden because the bar starts expanded; the listener reveals the title on
        // collapse.
        toolbarTitle.setVisibility(View.INVISIBLE);
        toolbarTitle.setText(newsDetail.getTitle());
    }

    /**
     * Registers the activity as the player's listeners, loads the media URL and sizes the view to
     * 16:9 of the screen width.
     */
    private void setupVideoPlayer() {
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnErrorListener(this);
        // Every callback except one forwards to the listener's default implementation
        mVideoView.setAnalyticsListener(new AnalyticsListener() {
            @Override
            public void a(AnalyticsListener.EventTime eventTime) {
                AnalyticsListener.super.a(eventTime);
            }

            @Override
            public void onVolumeChanged(AnalyticsListener.EventTime eventTime, float value) {
                AnalyticsListener.super.onVolumeChanged(eventTime, value);
            }

            @Override
            public void a(AnalyticsListener.EventTime eventTime, int value) {
                AnalyticsListener.super.a(eventTime, value);
            }

            @Override
            public void onSurfaceSizeChanged(AnalyticsListener.EventTime eventTime, int first, int second) {
                AnalyticsListener.super.onSurfaceSizeChanged(eventTime, first, second);
            }

            @Override
            public void onVideoSizeChanged(AnalyticsListener.EventTime eventTime, int first, int second, int third, float ratio) {
                AnalyticsListener.super.onVideoSizeChanged(eventTime, first, second, third, ratio);
            }

            @Override
            public void onDroppedVideoFrames(AnalyticsListener.EventTime eventTime, int value, long first) {
                AnalyticsListener.super.onDroppedVideoFrames(eventTime, value, first);
            }

            @Override
            public void a(AnalyticsListener.EventTime eventTime, int value, long first, long second) {
                AnalyticsListener.super.a(eventTime, value, first, second);
            }

            @Override
            public void a(AnalyticsListener.EventTime eventTime, int value, DecoderCounters data) {
                AnalyticsListener.super.a(eventTime, value, data);
            }

            @Override
            public void onDecoderInputFormatChanged(AnalyticsListener.EventTime eventTime, int value, Format format) {
                AnalyticsListener.super.onDecoderInputFormatChanged(eventTime, value, format);
            }

            @Override
            public void onDecoderInitialized(AnalyticsListener.EventTime eventTime, int value, String name, long first) {
                AnalyticsListener.super.onDecoderInitialized(eventTime, value, name, first);
            }

            @Override
            public void onRenderedFirstFrame(AnalyticsListener.EventTime eventTime, Surface surface) {
                AnalyticsListener.super.onRenderedFirstFrame(eventTime, surface);
            }

            @Override
            public void onPlayerError(AnalyticsListener.EventTime eventTime, ExoPlaybackException error) {
                AnalyticsListener.super.onPlayerError(eventTime, error);
            }

            @Override
            public void onMetadata(AnalyticsListener.EventTime eventTime, Metadata data) {
                AnalyticsListener.super.onMetadata(eventTime, data);
            }

            @Override
            public void a(AnalyticsListener.EventTime eventTime, LoadEventInfo info, MediaLoadData data) {
                AnalyticsListener.super.a(eventTime, info, data);
            }

            @Override
            public void onLoadError(AnalyticsListener.EventTime eventTime, LoadEventInfo info, MediaLoadData data, IOException error, boolean flag) {
                AnalyticsListener.super.onLoadError(eventTime, info, data, error, flag);
            }

            @Override
            public void a(AnalyticsListener.EventTime eventTime, MediaLoadData data) {
                AnalyticsListener.super.a(eventTime, data);
            }

            @Override
            public void onTracksChanged(AnalyticsListener.EventTime eventTime, TrackGroupArray groups, TrackSelectionArray selections) {
                AnalyticsListener.super.onTracksChanged(eventTime, groups, selections);
            }

            @Override
            public void onPlaybackParametersChanged(AnalyticsListener.EventTime eventTime, PlaybackParameters parameters) {
                AnalyticsListener.super.onPlaybackParametersChanged(eventTime, parameters);
            }

            @Override
            public void onDrmSessionManagerError(AnalyticsListener.EventTime eventTime, Exception error) {
                AnalyticsListener.super.onDrmSessionManagerError(eventTime, error);
            }

            @Override
            public void a(AnalyticsListener.EventTime eventTime, boolean flag) {
                AnalyticsListener.super.a(eventTime, flag);
            }

            @Override
            public void onPlayerStateChanged(AnalyticsListener.EventTime eventTime, boolean flag, int value) {

            }

            @Override
            public void b(AnalyticsListener.EventTime eventTime) {
                AnalyticsListener.super.b(eventTime);
            }

            @Override
            public void b(AnalyticsListener.EventTime eventTime, int value) {
                AnalyticsListener.super.b(eventTime, value);
            }

            @Override
            public void b(AnalyticsListener.EventTime eventTime, int value, long first, long second) {
                AnalyticsListener.super.b(eventTime, value, first, second);
            }

            @Override
            public void b(AnalyticsListener.EventTime eventTime, int value, DecoderCounters data) {
                AnalyticsListener.super.b(eventTime, value, data);
            }

            @Override
            public void b(AnalyticsListener.EventTime eventTime, LoadEventInfo info, MediaLoadData data) {
                AnalyticsListener.super.b(eventTime, info, data);
            }

            @Override
            public void b(AnalyticsListener.EventTime eventTime, MediaLoadData data) {
                AnalyticsListener.super.b(eventTime, data);
            }

            @Override
            public void b(AnalyticsListener.EventTime eventTime, boolean flag) {
                AnalyticsListener.super.b(eventTime, flag);
            }

            @Override
            public void c(AnalyticsListener.EventTime eventTime) {
                AnalyticsListener.super.c(eventTime);
            }

            @Override
            public void c(AnalyticsListener.EventTime eventTime, int value) {
                AnalyticsListener.super.c(eventTime, value);
            }

            @Override
            public void c(AnalyticsListener.EventTime eventTime, LoadEventInfo info, MediaLoadData data) {
                AnalyticsListener.super.c(eventTime, info, data);
            }

            @Override
            public void d(AnalyticsListener.EventTime eventTime) {
                AnalyticsListener.super.d(eventTime);
            }

            @Override
            public void d(AnalyticsListener.EventTime eventTime, int value) {
                AnalyticsListener.super.d(eventTime, value);
            }

            @Override
            public void e(AnalyticsListener.EventTime eventTime) {
                AnalyticsListener.super.e(eventTime);
            }

            @Override
            public void f(AnalyticsListener.EventTime eventTime) {
                AnalyticsListener.super.f(eventTime);
            }

            @Override
            public void g(AnalyticsListener.EventTime eventTime) {
                AnalyticsListener.super.g(eventTime);
            }

            @Override
            public void h(AnalyticsListener.EventTime eventTime) {
                AnalyticsListener.super.h(eventTime);
            }

            @Override
            public void i(AnalyticsListener.EventTime eventTime) {
                AnalyticsListener.super.i(eventTime);
            }
        });
        mVideoView.setVideoURI(Uri.parse(newsDetail.getMediaUrl()));
        // Keeps the player from being released when the view leaves the window; onDestroy stops
        // playback instead.
        mVideoView.setReleaseOnDetachFromWindow(false);

        adjustVideoSize();
    }

    /**
     * Sets the player's width to the display width and its height to width * 9 / 16 using integer
     * division, so a display 1080 pixels wide gives a 1080 by 607 view.
     */
    private void adjustVideoSize() {
        Display display = ((WindowManager) mVideoView.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        Logger.log("width : " + width);
        // These are LinearLayout parameters, and they replace whatever the layout file set on the
        // view.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                width, width * 9 / 16);
        mVideoView.setLayoutParams(params);
    }

    /**
     * Both lists use vertical layout managers and have nested scrolling turned off, so the
     * enclosing NestedScrollView moves them along with the rest of the page.
     */
    private void setupRecyclerViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The content adapter starts with no content; showNewsContent supplies it later.
        contentAdapter = new NetNewsContentAdapter(this, null);
        mRvContent.setLayoutManager(linearLayoutManager);
        mRvContent.setAdapter(contentAdapter);
        mRvContent.setHasFixedSize(true);
        mRvContent.setNestedScrollingEnabled(false);

        linearLayoutManager = new LinearLayoutManager(this);
        // Gets the activity both as context and as its listener.
        relatedAdapter = new NewsListAdapter2(this, relatedNews, this);
        mRvRelated.setLayoutManager(linearLayoutManager);
        mRvRelated.setAdapter(relatedAdapter);
        mRvRelated.setHasFixedSize(true);
        mRvRelated.setNestedScrollingEnabled(false);
    }

    /**
     * Sends the item's URL as plain text with ACTION_SEND. startActivity is called directly,
     * without a chooser.
     */
    private void shareNews() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, newsDetail.getUrl());
        intent.setType("text/plain");
        startActivity(intent);
    }

    /**
     * Ignores null and the font already applied, so onResume can call this each time without a
     * redraw. Otherwise it stores the name in the api service, shows it in the sheet and refreshes
     * the content list.
     */
    private void applyFontFamily(String s) {
        if (s == null || s.equals(fontName)) return;
        Logger.log("update font for Reader : " + s);
        fontName = s;
        tvFont.setText(fontName);
        AppContainer.getInstance().getApiService().setFontName(s);
        if (contentAdapter != null) {
            initLoadingDialog();
        }
    }

    /**
     * Only tells the content adapter to rebind every row, so font and size changes reach the
     * visible text.
     */
    private void initLoadingDialog() {
        if (contentAdapter != null) {
            contentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * When playback ends, the player is reset and given the same URI so the video can be played
     * again; onPrepared then leaves it paused.
     */
    @Override
    public void onCompletion() {
        mVideoView.reset();
        mVideoView.setVideoURI(Uri.parse(newsDetail.getMediaUrl()));
    }

    /**
     * Pauses the main player and any players inside the content list while the bookmark dialog is
     * shown.
     */
    @Override
    public void onBookmarkDialogShown() {
        mVideoView.pause();
        if (contentAdapter != null) contentAdapter.pauseVideos();
    }

    /**
     * No ad container is supplied for this screen.
     */
    @Override
    protected ViewGroup getAdContainer() {
        return null;
    }

    /**
     * Handles the settings sheet. Close hides it, font opens a picker over
     * NewsConstants.fontFiles, and reader mode flips the stored night flag.
     */
    @OnClick({R.id.btn_close_bottom_sheet, R.id.ll_config_font, R.id.ll_config_reader_mode})
    public void onBottomSheetClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close_bottom_sheet:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            case R.id.ll_config_font:
                new AlertDialog.Builder(this)
                        .setTitle(R.string.lbl_choose_font)
                        .setAdapter(new FontStyleAdapter(this, NewsConstants.fontFiles), (dialog, which) -> {
                            applyFontFamily(NewsConstants.fontFiles[which]);
                        })
                        .show();
                break;
            case R.id.ll_config_reader_mode:
                if (nightMode) {
                    AppContainer.getInstance().getApiService().setNightMode(false);
                } else {
                    AppContainer.getInstance().getApiService().setNightMode(true);
                }
                // The scroll position is saved before recreate() so showRelatedNews in the new
                // instance can scroll back to it.
                AppContainer.getInstance().getApiService().setCurrentReadingNewsPosition(svContent.getScrollY());
                // Recreating runs onCreate again, which reads the flipped flag and applies the
                // other theme.
                recreate();
                break;
        }
    }

    /**
     * A touch down outside the expanded sheet hides it. The event is still passed on, so the same
     * tap also reaches the view under it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN
                && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            Rect outRect = new Rect();
            // The touch point is in raw screen coordinates, so the sheet's global visible
            // rectangle is used rather than its local bounds.
            layoutBottomSheet.getGlobalVisibleRect(outRect);

            if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY()))
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected BasePresenter createPresenter() {
        // The activity is passed for both arguments.
        return new NetNewsReaderPresenterImpl<>(this, this);
    }

    /**
     * Asks the presenter for the item's details by id.
     */
    private void loadNewsData(long newsId) {
        presenter.loadNewsData(newsId);
    }

    /**
     * Shows only the spinner and hides both the list and the error text.
     */
    @Override
    public void showLoading() {
        pbContentLoading.setVisibility(View.VISIBLE);
        mRvContent.setVisibility(View.GONE);
        tvContentError.setVisibility(View.GONE);
    }

    @Override
    public void showBookmarked() {
        mIvBookmark.setImageResource(R.drawable.ic_nav_saved_white);
    }

    @Override
    public void showNotBookmarked() {
        mIvBookmark.setImageResource(R.drawable.ic_nav_save_white);
    }

    /**
     * Same icon as showBookmarked, plus a toast confirming the save.
     */
    @Override
    public void showBookmarkAdded() {
        mIvBookmark.setImageResource(R.drawable.ic_nav_saved_white);
        Toast.makeText(context, getResources().getString(R.string.save_news_complete), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showBookmarkRemoved() {
        mIvBookmark.setImageResource(R.drawable.ic_nav_save_white);
        Toast.makeText(context, getResources().getString(R.string.deleted_news_complete), Toast.LENGTH_SHORT).show();
    }

    /**
     * A null response is ignored and leaves the current state on screen. Otherwise the title,
     * source and icon come from the response, while the publication date still comes from the
     * intent's item.
     */
    @Override
    public void showNewsContent(NetNewsContent response) {
        if (response != null) {
            toolbarTitle.setText(response.getData().getTitle());
            tvSource.setText(response.getData().getSourceName());
            tvTitle.setText(response.getData().getTitle());

            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.place_holder_rectangle)
                    .error(R.drawable.place_holder_rectangle);
            Glide.with(ivSource.getContext().getApplicationContext())
                    .load(response.getData().getSourceIcon())
                    .apply(options)
                    .into(ivSource);
            tvPubDate.setText(DateNormalizer.normalizeDate(newsDetail.getDatePub()));

            // The adapter renders the response's content; the content area is made visible only
            // after this.
            contentAdapter.setContent(response);

            showContentOrError(null);
        }
    }

    /**
     * A non-null argument shows the error text and null shows the content list. The spinner is
     * hidden in both cases, and the argument's text itself is never displayed.
     */
    public void showContentOrError(String name) {
        if (name != null) {
            pbContentLoading.setVisibility(View.GONE);
            mRvContent.setVisibility(View.GONE);
            tvContentError.setVisibility(View.VISIBLE);
        } else {
            pbContentLoading.setVisibility(View.GONE);
            mRvContent.setVisibility(View.VISIBLE);
            tvContentError.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the related items in place and shows the content. If recreate() left a scroll
     * position, it is restored, and the value is then reset to -1 so later calls skip the restore.
     */
    @Override
    public void showRelatedNews(NetNewsData response) {
        relatedNews.clear();
        relatedNews.addAll(response.getData());
        relatedAdapter.notifyDataSetChanged();
        showContentOrError(null);

        int scroll = AppContainer.getInstance().getApiService().getCurrentReadingNewsPosition();
        if (scroll >= 0) {
            Logger.log("scroll news reader to position : " + scroll);
            // Posted so the scroll runs after the new rows are laid out; the same runnable
            // re-requests insets and hides the sheet that was open before recreate().
            svContent.post(() -> {
                svContent.scrollTo(0, scroll);
                ViewCompat.requestApplyInsets(clContent);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            });
            AppContainer.getInstance().getApiService().setCurrentReadingNewsPosition(-1);
        }
    }

    @Override
    public void showLoadError(String message) {
        // Any non-null message goes to the error state, as in showContentOrError.
        showContentOrError(message);
        Logger.log("");
    }

    /**
     * Any player error shows the "video unavailable" toast and returns false.
     */
    @Override
    public boolean onError(Exception error) {
        Toast.makeText(context, getResources().getString(R.string.video_unavailable), Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * The order matters. The night flag and theme come before setContentView, and view and list
     * setup comes before the intent is read, because reading the intent fills those views and
     * adapters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        nightMode = AppContainer.getInstance().getApiService().isNightMode();

        attachPresenter();
        setContentView(R.layout.activity_net_news_reader);
        ButterKnife.bind(this);

        tvReaderMode.setText(nightMode ? R.string.lbl_reader_mode_night : R.string.lbl_reader_mode_day);

        setSupportActionBar(toolbar);

        bottomSheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);
        // The settings sheet starts hidden and opens only from the toolbar settings button.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        sbFontSize.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onSeeking(com.warkiz.widget.SeekParams seekParams) {

            }

            // Only the final position is handled. A size that differs from the current one is
            // stored in the api service and the content list is redrawn.
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                Logger.log("seekbar progress :  " + seekBar.getProgress());
                if (fontSize != seekBar.getProgress()) {
                    fontSize = seekBar.getProgress();
                    AppContainer.getInstance().getApiService().setFontSizeInSp((float) seekBar.getProgress());
                    initLoadingDialog();
                }
            }
        });

        //Init data
        setupRecyclerViews();
        applyExitTransition();
        setupToolbarTitle();

        //Listen network change
        IntentFilter intentFilter = new IntentFilter();
        // CONNECTIVITY_ACTION is a sticky broadcast, so registering usually delivers the current
        // state at once; the receiver's flag skips that first delivery.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * Releases the players in the content list, stops the main player and unregisters the receiver
     * registered in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (contentAdapter != null) contentAdapter.releaseVideos();
        mVideoView.stopPlayback();
        //Remove receiver
        unregisterReceiver(networkReceiver);
    }

    /**
     * Pauses every player while the screen is not in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
        if (contentAdapter != null) contentAdapter.pauseVideos();
    }

    /**
     * Catches up with settings that may have changed on other screens. A different night flag
     * saves the scroll position and recreates, a different font size moves the seek bar and
     * redraws, and the bookmark state and font are checked again.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (nightMode != AppContainer.getInstance().getApiService().isNightMode()) {
            AppContainer.getInstance().getApiService().setCurrentReadingNewsPosition(svContent.getScrollY());
            recreate();
            // Returns early because the recreated instance does the rest of the setup itself.
            return;
        }
        float size = AppContainer.getInstance().getApiService().getFontSizeInSp();
        if (fontSize != size) {
            // The seek bar is moved before fontSize is updated, so the comparison above still sees
            // the old value.
            sbFontSize.setProgress(size);
            initLoadingDialog();
            fontSize = size;
        }

        if (newsDetail != null)
            presenter.checkBookmark(newsDetail);

        // The load state is read here but not acted on
        int state = loadState;
        if (contentAdapter != null) {
            contentAdapter.resumeVideo();
        }

        applyFontFamily(AppContainer.getInstance().getApiService().getFontName());
    }

    /**
     * Back finishes the activity, share and bookmark need a connection and an item, and settings
     * expands the sheet.
     */
    @OnClick({R.id.toolbar_back, R.id.toolbar_share, R.id.toolbar_bookmark, R.id.toolbar_settings})
    public void onToolbarClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_share:
                if (checkInternetConnection() && newsDetail != null)
                    shareNews();
                break;
            case R.id.toolbar_bookmark:
                if (checkInternetConnection() && newsDetail != null)
                    presenter.toggleBookmark(context, newsDetail);
                break;
            case R.id.toolbar_settings:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
        }
    }

    /**
     * Requires a connection and a pass from ClickGuard. The tapped item is then saved as a recent
     * entry of type "netnews", with its id as text and the current time, and its detail screen is
     * opened.
     */
    @Override
    public void onNetNewsClick(View view, int position) {
        if (!NetworkUtils.isConnected(context)) {
            NetworkUtils.showToast(context, getResources().getString(R.string.lbl_try_again));
            return;
        }
        if (!ClickGuard.getInstance().isClickAllowed())
            return;

        NewsDatabase newsDatabase = new NewsDatabase();
        // The whole item is converted to JSON and stored as the entry's data.
        newsDatabase.setData(newsDatabase.convertNewsToJson(relatedNews.get(position)));
        newsDatabase.setType("netnews");
        newsDatabase.setId(relatedNews.get(position).getID() + "");
        newsDatabase.setTimeRecent(System.currentTimeMillis());
        AppContainer.getInstance().getDatabaseManager().saveDatabaseRecent(newsDatabase);

        NewsNavigator.openNewsDetail(this, relatedNews.get(position));
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemRemove(View view, int position) {

    }

    /**
     * Pauses the video as soon as it is prepared, so it waits for the user to start it.
     */
    @Override
    public void onPrepared() {
        mVideoView.pause();
    }

    @Override
    public void showDownloadError() {

    }

    @Override
    public void showDownloadSuccess() {

    }

    /**
     * Reloads the item from the intent when connectivity comes back.
     */
    class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Only broadcasts after the first one reload the news
            if (receiverRegistered && isNetworkAvailable(context)) {
                // Runs the whole intent-reading path again, including any player setup and every
                // presenter request.
                applyExitTransition();
            }
            receiverRegistered = true;
        }

        /**
         * Returns whatever NetworkChecker reports about the current connection.
         */
        boolean isNetworkAvailable(Context context) {
            NetworkChecker checker = new NetworkChecker(context);
            if (checker.isConnected()) return true;
            return false;
        }
    }
}
