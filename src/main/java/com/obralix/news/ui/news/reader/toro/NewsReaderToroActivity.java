/*
 * Shows one news article: its body HTML and a list of related articles come either from an
 * in-memory JSON cache or from two presenter requests, and the body is parsed with Jsoup into a
 * flat list of typed elements. showArticleContent and onArticlesLoaded can arrive in either order;
 * each stores its half and calls setupContent, which builds the Toro Container's adapter only once
 * both halves are present. Video resume positions are kept in a map keyed by player order, saved
 * on pauses, buffering, font changes and disconnects, carried across recreation in the
 * saved-instance bundle, and sought back to when a player is prepared. A bottom sheet changes
 * font, font size and day/night mode; a mode change stores the first visible item and recreates
 * the activity so the content scrolls back to it. Fullscreen video moves the player's parent view
 * into a dedicated container and later puts it back.
 */
package com.obralix.news.ui.news.reader.toro;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.ConnectivityManager;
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
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import common.utils.Logger;
import common.utils.NetworkUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.obralix.news.base.BaseActivity;
import com.obralix.news.base.BasePresenter;
import com.obralix.news.core.AppContainer;
import com.obralix.news.core.event.Event;
import com.obralix.news.core.event.EventType;
import com.obralix.news.data.models.HtmlContentElement;
import com.obralix.news.data.models.NewsDatabase;
import com.obralix.news.data.models.article.Article;
import com.obralix.news.data.models.article.ArticleCache;
import com.obralix.news.data.models.article.ArticleContent;
import com.obralix.news.data.models.article.ArticleDataContent;
import com.obralix.news.data.models.article.ArticleObject;
import com.obralix.news.data.models.article.Topic;
import com.obralix.news.data.models.article.WebsiteNewsDB;
import com.obralix.news.ui.fullscreen.news.FullscreenNewsActivity;
import com.obralix.news.ui.main.MainActivity;
import com.obralix.news.ui.news.content.ArticleActionListener;
import com.obralix.news.ui.news.content.ArticleClickListener;
import com.obralix.news.ui.news.reader.BookmarkListener;
import com.obralix.news.ui.news.reader.FontStyleAdapter;
import com.obralix.news.ui.news.reader.NewsReaderPresenter;
import com.obralix.news.ui.news.reader.NewsReaderView;
import com.obralix.news.ui.themes.ThemeHomeActivity;
import com.obralix.news.ui.videos.player.MoreVideoItemViewHolder;
import com.obralix.news.ui.videos.player.VideoActionListener;
import com.obralix.news.ui.videos.player.VideoPlayerListener;
import com.obralix.news.util.ClickGuard;
import com.obralix.news.util.CommonUtils;
import com.obralix.news.util.ShareHelper;
import com.obralix.news.constants.NewsConstants;
import com.obralix.newspaper.R;
import com.warkiz.widget.IndicatorSeekBar;

import im.ene.toro.ToroPlayer;

import im.ene.toro.widget.Container;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Serves as the presenter's view, as the click target for related articles, and as the video
 * action handler that starts and ends fullscreen playback.
 */
public class NewsReaderToroActivity extends BaseActivity<NewsReaderPresenter> implements NewsReaderView, ArticleClickListener, BookmarkListener, VideoActionListener {

  @BindView(R.id.cl_content)
  CoordinatorLayout clContent;

  @BindView(R.id.appbar_cover)
  AppBarLayout appbarCover;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;

  @BindView(R.id.tv_add_source)
  TextView mTvAddSource;

  @BindView(R.id.toolbar_bookmark)
  ImageView mIvBookmark;

  @BindView(R.id.rl_cover)
  View rlCover;

  @BindView(R.id.iv_source)
  ImageView ivSource;

  @BindView(R.id.tv_source)
  TextView tvSource;

  @BindView(R.id.tv_pub_date)
  TextView tvPubDate;

  @BindView(R.id.iv_cover)
  ImageView ivCover;

  @BindView(R.id.title)
  TextView tvTitle;

  @BindView(R.id.rv_content)
  Container container;

  @BindView(R.id.ll_content_message)
  View vLayoutContentMessage;

  @BindView(R.id.tv_content_message)
  TextView tvContentMessage;

  @BindView(R.id.pb_content_loading)
  ProgressBar pbContentLoading;

  @BindView(R.id.bottom_sheet)
  LinearLayout layoutBottomSheet;

  @BindView(R.id.sb_font_size)
  IndicatorSeekBar sbFontSize;

  @BindView(R.id.tv_font)
  TextView tvFont;

  @BindView(R.id.tv_reader_mode)
  TextView tvReaderMode;

  @BindView(R.id.fullscreen_container)
  FrameLayout fullScreenContainer;

  @BindView(R.id.fl_restore_fullscreen)
  FrameLayout fullscreenRestoreView;

  /**
   * Created in onCreate after view binding; dispatchTouchEvent and the error callbacks read it, so
   * it must exist before any touch or load result arrives.
   */
  BottomSheetBehavior bottomSheetBehavior;
  /**
   * The mode the current theme was applied with; onResume compares it with the stored preference
   * and recreates the activity when they differ.
   */
  boolean nightMode;

  /**
   * True between the entering and exiting branches of toggleFullscreen; onPause, onResume,
   * onBackPressed and the network receiver all branch on it.
   */
  boolean inFullscreen;
  /**
   * The player's parent and grandparent at the moment fullscreen was entered, so the exit branch
   * can put the parent back where it came from.
   */
  ViewGroup fullscreenParent;
  ViewGroup fullscreenGrandParent;
  PlayerView fullscreenPlayerView;
  View fullscreenPlayerControls;

  private NetworkReceiver networkReceiver;
  /**
   * Stays false until the receiver has handled its first broadcast, so a first broadcast that
   * reports a connection takes neither branch in onReceive.
   */
  private boolean hasNetworkBefore = false;
  /**
   * -1 means nothing to restore; otherwise a list position taken from saved state or from the
   * first visible item before a recreate, cleared back to -1 once the scroll runs.
   */
  private int scrollPosition = -1;
  private LinearLayoutManager layoutManager;
  /**
   * Both lists stay null until their own load finishes; setupContent does nothing while either is
   * null.
   */
  private List<HtmlContentElement> htmlElements = null;
  private List<Article> relatedArticles = null;
  /**
   * True when the article came from the memory cache, which stops the two load callbacks from
   * writing the same entry back.
   */
  private boolean articleCached = false;
  private Article article;
  WebsiteNewsDB websiteNews;
  /**
   * Collects content and related articles of a fresh load; it is written to the memory cache as
   * JSON by whichever callback completes the pair.
   */
  private ArticleCache articleCache;

  /**
   * Starts at -1 so the first onResume always sees a difference from the stored preference; with a
   * preference of 16, the seek bar is set to 16 and fontSize becomes 16.
   */
  float fontSize = -1;
  /**
   * Starts null so the first applyFont call with any non-null name applies it.
   */
  String fontName = null;

  /**
   * Read from the API service in onCreate; showArticleContent treats 1 and 2 differently when
   * styling the topic label.
   */
  private int readerTopicType = 0;
  private ReaderContentAdapter adapter;
  /**
   * Player order of the video that was playing at the last pause, or -1; while it is set, onResume
   * does not call applyFont.
   */
  int resumeVideoPosition = -1;
  /**
   * Maps player order to the last known resume position, which is later passed to the player's
   * seekTo; a HashMap so it can be put into the bundle as a Serializable.
   */
  private HashMap<Integer, Long> videoResumePositions = new HashMap<>();
  /**
   * True between onResume and onPause; onConfigurationChanged only acts while it is true.
   */
  private boolean resumed = false;

  /**
   * Passed to the adapter as its video control listener; its callbacks record positions into
   * videoResumePositions and seek new players back to them.
   */
  final VideoPlayerListener videoListener = new VideoPlayerListener() {
    @Override
    public void onPlaybackCompleted(ToroPlayer playerView) {
      // Leaves fullscreen before saving; -1 is the item index, which the exiting branch of
      // toggleFullscreen does not use.
      if (inFullscreen) {
        toggleFullscreen(fullscreenPlayerView, fullscreenPlayerControls, -1);
      }
      if (playerView != null) {
        saveVideoPosition();
      }
    }

    @Override
    public void onPlayerPrepared(ToroPlayer playerView) {
      // Seeks only for a player order above 0 that has a saved entry, and only while connected;
      // with {3 -> 42000} saved, preparing player 3 seeks it to 42000.
      if (videoResumePositions.size() > 0) {
        if (playerView != null) {
          if (playerView.getPlayerOrder() > 0) {
            if (videoResumePositions.get(playerView.getPlayerOrder()) != null) {
              // Seek to the saved position
              if (NetworkUtils.isConnected(context)) {
                Logger.d("Seek to position after init video #" + playerView.getPlayerOrder());
                long prevPosition = videoResumePositions.get(playerView.getPlayerOrder());
                // The player view may not have a player attached yet, in which case no seek
                // happens.
                if (((PlayerView) playerView.getPlayerView()).getPlayer() != null) {
                  ((PlayerView) playerView.getPlayerView()).getPlayer().seekTo(prevPosition);
                }
              }
            }
          }
        }
      }
    }

    @Override
    public void onPlaybackError(ToroPlayer playerView) {
      Logger.d("onFirstFrameRendered: ===========");
    }

    @Override
    public void onPlayerAttached(ToroPlayer playerView) {
      Logger.d("onBuffering: ===========  " + playerView.getCurrentPlaybackInfo().getResumePosition());
    }

    @Override
    public void onPlayerReady(ToroPlayer playerView) {
      Logger.d("onPlaying: ===========");
    }

    @Override
    public void onPlayerStateChanged(ToroPlayer playerView) {
      Logger.d("onPaused: ===============");
      // Every state change stores the current position through saveVideoPosition.
      saveVideoPosition();
    }

    @Override
    public void onPlayerBuffering(ToroPlayer playerView) {
      Logger.d("onStop: ===============");
      if (getPlayingVideoHolder() != null) {
        // A negative resume position is never stored, so an earlier valid entry for that player
        // survives.
        if (getPlayingVideoHolder().getCurrentPlaybackInfo().getResumePosition() < 0) {
          return;
        }
        videoResumePositions.put(getPlayingVideoHolder().getPlayerOrder(), getPlayingVideoHolder().getCurrentPlaybackInfo().getResumePosition());
        Logger.d("getResumePosition: === " + getPlayingVideoHolder().getCurrentPlaybackInfo().getResumePosition());
        Logger.d("getPosition: === " + getPlayingVideoHolder().getPlayerOrder());
      }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onPlayerDetached(ToroPlayer playerView) {
    }

  };

  /**
   * Shows the loading state and asks again for both halves, because setupContent waits for both;
   * it uses the current article, so it must be non-null.
   */
  private final View.OnClickListener retryClickListener = v -> {
    showLoading();
    presenter.loadContent(article.getArticleId());
    presenter.loadArticle(article.getCatId(), article.getArticleId());
  };

  @Override
  protected ViewGroup getAdContainer() {
    return findViewById(R.id.fr_bottom_banner);
  }

  @Override
  protected BasePresenter createPresenter() {
    return new NewsReaderPresenter<>(this, this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Order matters here: the window feature and theme are set before setContentView, views are
    // bound before onNewIntent touches them, and saved state is read before any load so
    // scrollToSavedPosition can use it.
    super.onCreate(savedInstanceState);

    // requestWindowFeature only works before setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    nightMode = AppContainer.getInstance().getApiService().isNightMode();
    // Restores the scroll target and the video position map written by onSaveInstanceState.
    if (savedInstanceState != null) {
      scrollPosition = savedInstanceState.getInt("position");
      if (savedInstanceState.getSerializable("cacheVideo") != null) {
        videoResumePositions = (HashMap<Integer, Long>) savedInstanceState.getSerializable("cacheVideo");
      }
      Logger.d("onCreate: ========= " + scrollPosition);
    }

    // The theme must be set before setContentView for the inflated views to pick it up.
    applyTheme();
    setContentView(R.layout.activity_news_reader_toro);
    ButterKnife.bind(this);

    // Runs the notification path for the launching intent; when the intent carries only an
    // "article" extra it does nothing.
    onNewIntent(getIntent());

    tvReaderMode.setText(nightMode ? R.string.lbl_reader_mode_night : R.string.lbl_reader_mode_day);

    // Setup toolbar
    setSupportActionBar(toolbar);

    // Setup bottom sheet
    bottomSheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);
    // The settings sheet starts hidden and is opened from the toolbar settings button.
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

    // Setup article content
    readerTopicType = AppContainer.getInstance().getApiService().getType();

    // Runs after the notification path, so an "article" extra replaces an article set by
    // onNewIntent.
    if (getIntent().getSerializableExtra("article") != null) {
      article = (Article) getIntent().getSerializableExtra("article");
      if (article != null) {
        websiteNews = AppContainer.getInstance().getDatabaseManager().getWebsiteById(article.getSource());
        loadArticle();
      }
    }

    sbFontSize.setOnSeekChangeListener(new com.warkiz.widget.OnSeekChangeListener() {
      @Override
      public void onSeeking(com.warkiz.widget.SeekParams seekParams) {
      }

      @Override
      public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
      }

      @Override
      public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        Logger.d("seekbar progress :  " + seekBar.getProgress());
        // Only a changed value is persisted and triggers a rebind; the playing video's position is
        // stored first so the rebinding does not lose it.
        if (seekBar.getProgress() != fontSize) {
          fontSize = seekBar.getProgress();
          AppContainer.getInstance().getApiService().setFontSizeInSp(seekBar.getProgress());

          if (getPlayingVideoHolder() != null) {
            videoResumePositions.put(getPlayingVideoHolder().getPlayerOrder(), getPlayingVideoHolder().getCurrentPlaybackInfo().getResumePosition());
          }

          applyExitTransition();
        }
      }
    });

    // Both the receiver and the EventBus registration are undone in onDestroy.
    registerNetworkReceiver();
    EventBus.getDefault().register(this);
  }

  private void applyTheme() {
    setTheme(nightMode ? R.style.AppTheme_Dark : R.style.AppTheme_Light);
  }

  /**
   * Delivered on the main thread; a GO_TO_CATEGORY_HOME_PAGE event closes this reader, and every
   * other event type is ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDataEvent(Event event) {
    if (event.getType() == EventType.GO_TO_CATEGORY_HOME_PAGE) {
      finish();
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Only a change back to portrait reacts; the landscape change made by toggleFullscreen does
    // nothing here.
    if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
      // prepare for restore video
      if (container.a() && resumed) {
        container.postDelayed(() -> container.b(false), 1000);
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    // The receiver was registered in onCreate through registerNetworkReceiver.
    unregisterReceiver(networkReceiver);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Notification launch: when connected, the article is stored as the most recent item and the
    // API type is set to 2; offline, a toast is shown but loadArticle still runs and can be served
    // from the memory cache.
    if (intent.getSerializableExtra("notification_news") != null) {
      article = (Article) intent.getSerializableExtra("notification_news");
      if (checkInternetConnection()) {
        NewsDatabase newsDatabaseArticle = new NewsDatabase();
        newsDatabaseArticle.setData(newsDatabaseArticle.convertNewsToJson(article));
        newsDatabaseArticle.setType("article");
        newsDatabaseArticle.setId(article.getArticleId());
        newsDatabaseArticle.setTimeRecent(System.currentTimeMillis());
        AppContainer.getInstance().getDatabaseManager().saveDatabaseRecent(newsDatabaseArticle);

        // onCreate reads getType only after calling onNewIntent, so readerTopicType sees this
        // value on a notification launch.
        AppContainer.getInstance().getApiService().setType(2);
      } else {
        Toast.makeText(context, getString(R.string.lbl_try_again), Toast.LENGTH_SHORT).show();
      }
      if (article != null) {
        websiteNews = AppContainer.getInstance().getDatabaseManager().getWebsiteById(article.getSource());
      }
      loadArticle();
    }
  }

  @Override
  public void onBookmarkDialogShown() {

  }

  @Override
  public void onArticleClick(View view, int position) {
    // Opening a related article needs a connection and a 200 ms click guard.
    if (!NetworkUtils.isConnected(context)) {
      NetworkUtils.showToast(context, getResources().getString(R.string.lbl_try_again));
      return;
    }

    if (!ClickGuard.getInstance().isClickAllowed(200L)) {
      return;
    }
    // The position is an adapter position that adapter.getArticle maps to a related article; that
    // article is saved to recents and opened in a new reader on top of this one.
    Article articleRematch = adapter.getArticle(position);
    NewsDatabase newsDB = new NewsDatabase();
    newsDB.setData(newsDB.convertNewsToJson(articleRematch));
    newsDB.setType("article");
    newsDB.setId(articleRematch.getArticleId());
    newsDB.setTimeRecent(System.currentTimeMillis());
    AppContainer.getInstance().getDatabaseManager().saveDatabaseRecent(newsDB);
    Intent i = new Intent(this, NewsReaderToroActivity.class);
    i.putExtra("website", websiteNews);
    i.putExtra("article", articleRematch);
    startActivity(i);
  }

  @Override
  public void onLoadStart() {
    Toast.makeText(context, getString(R.string.lbl_save_fail), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onArticlesLoaded(ArticleObject articleObject) {
    // Mirror of the check in showArticleContent: the cache entry is written only once both content
    // and related articles are present.
    if (!articleCached) {
      // Completes the pending cache entry only when the content half is already present; otherwise
      // showArticleContent writes it later.
      articleCache.setRelatedContent(articleObject);
      if (articleCache.getContent() != null) {
        AppContainer.getInstance().getMemoryCache().put(article.getArticleId(), new Gson().toJson(articleCache));
      }
    }
    // Missing data yields an empty list instead of null, so setupContent can still build the
    // reader with content only.
    if (articleObject.getData() != null) {
      relatedArticles = articleObject.getData().getArticles();
    } else {
      relatedArticles = new ArrayList<>();
    }
    setupContent();
    // Runs only from this callback, after the adapter has possibly been built.
    scrollToSavedPosition();
  }

  /**
   * Called after each half arrives and returns until both are set; each successful run creates a
   * new adapter and layout manager and hides the loading/error message.
   */
  private void setupContent() {
    if (htmlElements == null || relatedArticles == null) {
      return;
    }

    adapter = new ReaderContentAdapter(this, article.getDesc(), websiteNews, htmlElements, relatedArticles);
    adapter.setArticleListener(this);
    adapter.setVideoListener(this);
    // Videos do not start on their own; the adapter also serves as the container's cache manager.
    adapter.setAutoPlay(false);
    adapter.setVideoControlListener(videoListener);

    layoutManager = new LinearLayoutManager(this);
    container.setLayoutManager(layoutManager);
    container.setAdapter(adapter);
    container.setCacheManager(adapter);
    container.setVisibility(View.VISIBLE);

    vLayoutContentMessage.setVisibility(View.GONE);

    // Positions reported by this listener are used directly as indexes into htmlElements, whose
    // first entry is the description added in showArticleContent.
    adapter.setImageListener(new ArticleActionListener() {
      @Override
      public void onArticleClick(View view, int position) {
        // Image taps are ignored when the auto-show-image setting is off.
        if (!AppContainer.getInstance().getApiService().isAutoShowImage()) {
          return;
        }

        if (!ClickGuard.getInstance().isClickAllowed(500L)) {
          return;
        }

        // Collects every viewType 1 URL in order and records where the clicked one falls; for
        // types [-1, 0, 1, 0, 1] and position 4, images holds two URLs and index is 1.
        ArrayList<String> images = new ArrayList<>();
        int index = 0;
        if (htmlElements != null && !htmlElements.isEmpty()) {
          for (int i = 0; i < htmlElements.size(); i++) {
            if (htmlElements.get(i).getViewType() == 1) {
              if (i == position) {
                index = images.size();
              }
              images.add(htmlElements.get(i).getContent());
            }
          }
          Intent i = new Intent(NewsReaderToroActivity.this, FullscreenNewsActivity.class);
          i.putExtra("image_data", images);
          i.putExtra("index", index);
          startActivity(i);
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
        // The long-press menu needs the same guard and setting as a tap; the content of the
        // pressed element is the link the actions work on.
        showImageActions(view, htmlElements.get(position).getContent());
      }
    });
  }

  @SuppressLint("SetTextI18n")
  private void bindArticleInfo() {
    // scrollRange is cached from the first callback; the bar is fully collapsed when the offset
    // equals minus that range, e.g. range 300 and offset -300 give 0, which shows the toolbar
    // title and hides the cover.
    appbarCover.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      boolean collapsed = false;
      int scrollRange = -1;

      @Override
      public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (scrollRange == -1) {
          scrollRange = appBarLayout.getTotalScrollRange();
        }
        if (scrollRange + verticalOffset == 0) {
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

    toolbarTitle.setVisibility(View.INVISIBLE);
    toolbarTitle.setText(article.getTitle());
    toolbarTitle.setSelected(true);
    tvTitle.setText(article.getTitle());

    mTvAddSource.setSelected(true);

    // source name:
    if (websiteNews == null) {
      // Without a matching website the first stored website is used, so websiteNews is non-null
      // for the rest of this method and for the source click handler.
      websiteNews = AppContainer.getInstance().getDatabaseManager().getFirstWebsite();
    }
    tvSource.setText(websiteNews.getName());

    // load image
    RequestOptions placeholderLogo = new RequestOptions().placeholder(R.drawable.place_holder_rectangle)
            .error(R.drawable.place_holder_rectangle);

    Glide.with(ivSource.getContext())
            .load(websiteNews.getIconUrl())
            .apply(placeholderLogo)
            .into(ivSource);

    // publish date:
    tvPubDate.setText(" - " + CommonUtils.formatDateDmy(article.getPubdate()));

    RequestOptions placeholderCover = new RequestOptions().placeholder(R.drawable.place_holder_rectangle)
            .error(R.drawable.place_holder_rectangle);
    Glide.with(ivCover.getContext().getApplicationContext())
            .load(article.getCoverUrl())
            .apply(placeholderCover)
            .into(ivCover);
  }

  /**
   * On a cache hit both callbacks are replayed synchronously from the parsed JSON; on a miss a
   * fresh ArticleCache collects results of two presenter requests. Bookmark state and header
   * binding run in both cases.
   */
  private void loadArticle() {
    if (AppContainer.getInstance().getMemoryCache().contains(article.getArticleId())) {
      articleCached = true;
      articleCache = new Gson().fromJson(
              AppContainer.getInstance().getMemoryCache().get(article.getArticleId()), ArticleCache.class);
      showArticleContent(articleCache.getContent());
      onArticlesLoaded(articleCache.getRelatedContent());
    } else {
      articleCached = false;
      articleCache = new ArticleCache();
      presenter.loadContent(article.getArticleId());
      presenter.loadArticle(article.getCatId(), article.getArticleId());
    }

    presenter.checkBookmarkState(article);
    bindArticleInfo();
  }

  private void showImageActions(View itemView, String link) {
    AlertDialog.Builder builder =
            new AlertDialog.Builder(this).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                    getResources().getStringArray(R.array.list_actions_image)), (dialog, which) -> {
              switch (which) {
                case 0:
                  presenter.downloadImage(link);
                  break;
                case 1:
                  ShareHelper.copyToClipboard(this, link);
                  break;
                case 2:
                  ShareHelper.shareText(this, link);
                  break;
              }
            });
    builder.show();
  }

  @Override
  @SuppressLint("SetTextI18n")
  public void showArticleContent(ArticleDataContent htmlArray) {
    // Stores the content half; the entry is written only when related articles are already
    // present, mirroring onArticlesLoaded.
    if (!articleCached) {
      articleCache.setContent(htmlArray);
      if (articleCache.getRelatedContent() != null) {
        AppContainer.getInstance().getMemoryCache().put(article.getArticleId(), new Gson().toJson(articleCache));
      }
    }

    // Set topic name
    boolean topicExisted = false;
    ArticleContent articleData = htmlArray.getData();
    Logger.d("topic id : " + articleData.getCatId());
    WebsiteNewsDB website = AppContainer.getInstance().getDatabaseManager().getFirstWebsite();
    if (website != null) {
      List<Topic> topics = website.convertJsonToTopic();
      for (Topic topic : topics) {
        // The topic is matched against the article's type, not the category id logged above; only
        // the first match is used.
        if (topic.getId().equals(articleData.getType())) {
          Topic topicDB = AppContainer.getInstance().getDatabaseManager().findFavoriteTopicById(topic.getId());
          Topic usuallyTopic = AppContainer.getInstance().getDatabaseManager().getTopicById(topic.getId());
          // Each display of a matching article increments that topic's stored count by one, so
          // getTopicById must find the topic.
          int countTopic = usuallyTopic.getCount();
          AppContainer.getInstance().getDatabaseManager().updateTopicCount(usuallyTopic, countTopic + 1);
          topicExisted = true;

          // set topic follow
          if (readerTopicType == 1) {
            mTvAddSource.setClickable(false);
            mTvAddSource.setBackgroundColor(getResources().getColor(R.color.transparent));
          } else if (readerTopicType == 2 && topicDB != null) {
            mTvAddSource.setClickable(true);
            mTvAddSource.setBackground(getResources().getDrawable(R.drawable.bg_change_theme_green));
          } else {
            mTvAddSource.setClickable(false);
            mTvAddSource.setBackgroundColor(getResources().getColor(R.color.transparent));
          }
          mTvAddSource.setVisibility(View.VISIBLE);
          mTvAddSource.setText(topic.getName());
          break;
        }
      }
      // No matching topic, or no stored website at all, hides the label.
      if (!topicExisted) {
        mTvAddSource.setVisibility(View.GONE);
      }
    } else {
      mTvAddSource.setVisibility(View.GONE);
    }

    String data = htmlArray.getData().getContent();
    Logger.d("article_data: " + data);

    // Each direct child of the body becomes at most one entry: viewType 0 for text, 1 for images,
    // 2 for videos and 5 for inline jQuery blocks; em elements get the italic tag with no viewType
    // set here.
    htmlElements = new ArrayList<>();
    Document doc = Jsoup.parse(htmlArray.getData().getContent());
    for (int i = 0; i < doc.body().children().size(); i++) {
      if (doc.body().child(i) == null) {
        return;
      }
      Element e = doc.body().child(i);
      // Children that are img or span tags go to the final branch, which takes the absolute src of
      // the first img inside them.
      if (!e.tagName().equals("img") && !e.tagName().equals("span")) {
        if (e.tagName().equals("video")) {
          // The abs: prefix makes Jsoup return the db24h_src attribute as an absolute URL.
          String url = e.select("video").attr("abs:db24h_src");
          if (!url.isEmpty() && !url.contains(".gif")) {
            HtmlContentElement element = new HtmlContentElement();
            element.setContent(url);
            element.setTag("video");
            element.setViewType(2);
            htmlElements.add(element);
          } else if (!url.isEmpty() && url.contains(".gif")) {
            String gifUrl = url.replace(".mp4", "");
            HtmlContentElement element = new HtmlContentElement();
            element.setContent(gifUrl);
            element.setTag("image");
            element.setViewType(1);
            htmlElements.add(element);
          }
        } else if (e.getElementsByTag("video").size() > 0) {
          // A video nested in another element uses the raw attribute, and GIF URLs from it are
          // dropped.
          String url = e.getElementsByTag("video").attr("db24h_src");
          if (!url.isEmpty() && !url.contains(".gif")) {
            HtmlContentElement element = new HtmlContentElement();
            element.setContent(url);
            element.setTag("video");
            element.setViewType(2);
            htmlElements.add(element);
          }
        } else if (e.select("a[target=_blank]").text().contains(".jpg")
                || e.select("a[target=_blank]").text().contains(".png")) {
          String url = e.select("a[target=_blank]").text();
          HtmlContentElement element = new HtmlContentElement();
          element.setContent(url);
          element.setTag("image");
          element.setViewType(1);
          htmlElements.add(element);
        } else if (!e.select("img").attr("src").isEmpty()) {
          String url = e.select("img").attr("src");
          HtmlContentElement element = new HtmlContentElement();
          element.setContent(url);
          element.setTag("image");
          element.setViewType(1);
          htmlElements.add(element);
        } else if (!e.select("a[target=_blank]").attr("data-bd-affiliate-original").isEmpty()) {
          Log.d("element", "has data");
        } else {
          // The element's outer HTML becomes the content; text containing "script" or "function"
          // is kept as an empty text entry.
          String element = e + "";
          HtmlContentElement htmlElement = new HtmlContentElement();
          htmlElement.setContent(element);
          if (e.tagName().equals("em")) {
            htmlElement.setTag("italic");
          } else if (element.contains("$(function()")) {
            htmlElement.setViewType(5);
            htmlElement.setTag("error");
          } else {
            htmlElement.setViewType(0);
            htmlElement.setTag("text");
            if (element.contains("script") || element.contains("function")) {
              htmlElement.setContent("");
            }
          }
          htmlElements.add(htmlElement);
        }
      } else {
        String imageUrl = e.select("img").attr("abs:src");
        if (!imageUrl.isEmpty()) {
          HtmlContentElement element = new HtmlContentElement();
          element.setContent(imageUrl);
          element.setTag("image");
          element.setViewType(1);
          htmlElements.add(element);
        }
      }
    }

    // The description goes first with viewType -1, shifting every parsed element one position
    // down.
    HtmlContentElement desc = new HtmlContentElement();
    desc.setContent(article.getDesc());
    desc.setTag("description");
    desc.setViewType(-1);
    htmlElements.add(0, desc);

    setupContent();
  }

  @Override
  public void onLoadEnd() {
    Toast.makeText(context, getString(R.string.lbl_saved), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onLoadError(String message) {
    // Both error callbacks hide the settings sheet and show the tap-to-retry message.
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    showContentError();
  }

  @Override
  public void onLoadMessage(String message) {
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    showContentError();
  }

  /**
   * The message view becomes the retry button, so a tap runs retryClickListener.
   */
  private void showContentError() {
    vLayoutContentMessage.setVisibility(View.VISIBLE);
    container.setVisibility(View.GONE);
    pbContentLoading.setVisibility(View.GONE);

    tvContentMessage.setVisibility(View.VISIBLE);
    tvContentMessage.setText(getString(R.string.lbl_try_again) + "\n" + getString(R.string.msg_touch_here_to_reload));
    tvContentMessage.setOnClickListener(retryClickListener);
  }

  private void showLoading() {
    container.setVisibility(View.GONE);
    vLayoutContentMessage.setVisibility(View.VISIBLE);

    tvContentMessage.setVisibility(View.VISIBLE);
    tvContentMessage.setText(R.string.msg_loading_content);

    pbContentLoading.setVisibility(View.VISIBLE);
  }

  private void scrollToSavedPosition() {
    if (scrollPosition >= 0) {
      Logger.d("scroll news reader to position : " + scrollPosition);
      // Posted so the scroll runs after the container has laid out the new adapter; clearing
      // scrollPosition stops later calls from scrolling again.
      container.post(() -> {
        container.scrollToPosition(scrollPosition);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        scrollPosition = -1;
      });
    }
  }

  @Override
  public void showBookmarked() {
    mIvBookmark.setImageResource(R.drawable.ic_nav_saved_white);
  }

  @Override
  public void showUnbookmarked() {
    mIvBookmark.setImageResource(R.drawable.ic_nav_save_white);
  }

  @Override
  public void onBookmarkSaved() {
    mIvBookmark.setImageResource(R.drawable.ic_nav_saved_white);
    Toast.makeText(context, getResources().getString(R.string.save_news_complete), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onBookmarkRemoved() {
    mIvBookmark.setImageResource(R.drawable.ic_nav_save_white);
    Toast.makeText(context, getResources().getString(R.string.deleted_news_complete), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Acts only when at least two results arrive: both granted retries the pending image download;
    // both denied without a rationale opens a dialog that can send the user to the app's settings
    // page. Mixed results do nothing.
    if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
      presenter.retryDownload();
    } else if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_DENIED && grantResults[1] == PackageManager.PERMISSION_DENIED) {
      if (ActivityCompat.shouldShowRequestPermissionRationale(NewsReaderToroActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        Log.d("ActivityCompat", "ActivityCompat");
      } else {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(NewsReaderToroActivity.this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.lbl_should_permission));
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.lbl_accept), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
          }
        });
        builder.setNegativeButton(getString(R.string.lbl_dialog_no), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
          }
        });
        androidx.appcompat.app.AlertDialog alert = builder.create();
        alert.show();
      }
    }
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    Logger.d("onSaveInstanceState: ========= ");
    // onCreate reads these two keys back when the activity is recreated.
    outState.putInt("position", scrollPosition);
    outState.putSerializable("cacheVideo", videoResumePositions);
  }

  @Override
  protected void onResume() {
    super.onResume();

    resumed = true;

    // A mode changed elsewhere recreates the activity, but only after content was shown, since the
    // first visible item is needed for scrollToSavedPosition.
    if (nightMode != AppContainer.getInstance().getApiService().isNightMode()) {
      if (layoutManager != null) {
        Logger.d("reload activity by change reader mode!");
        scrollPosition = layoutManager.findFirstVisibleItemPosition();
        recreate();
        return;
      }
    }

    float prefFontSize = AppContainer.getInstance().getApiService().getFontSizeInSp();
    // Syncs the seek bar and rebinds the adapter when the stored size changed while this screen
    // was away.
    if (fontSize != prefFontSize) {
      Logger.d("update font size!");
      sbFontSize.setProgress(prefFontSize);
      applyExitTransition();
      fontSize = prefFontSize;
    }

    // Refreshes the date and bookmark icon, which may have changed while paused.
    if (article != null) {
      tvPubDate.setText(" - " + CommonUtils.formatDateDmy(article.getPubdate()));
      presenter.checkBookmarkState(article);
    }

    // Skipped while a fullscreen player is active; otherwise the stored font is applied unless a
    // video was playing at the last pause.
    if (!inFullscreen || fullscreenPlayerView == null) {
      container.b(false);
      if (resumeVideoPosition != -1) {
        Logger.d("resume video position : " + resumeVideoPosition);
      } else {
        String fontName = AppContainer.getInstance().getApiService().getFontName();
        applyFont(fontName);
      }
    }
  }

  @Override
  protected void onPause() {
    super.onPause();

    resumed = false;

    ToroPlayer playing = getPlayingVideoHolder();
    // In fullscreen only the fullscreen player is paused, and no order is recorded.
    if (inFullscreen && fullscreenPlayerView != null) {
      fullscreenPlayerView.getPlayer().setPlayWhenReady(false);
      return;
    }

    if (playing != null) {
      Logger.d("");

      // Remembers which player was playing before pausing it through its holder.
      resumeVideoPosition = playing.getPlayerOrder();
      ((MoreVideoItemViewHolder) playing).pauseForFocusLoss();
      container.b(true);
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  /**
   * The first player the container reports as playing, or null when none is.
   */
  private ToroPlayer getPlayingVideoHolder() {
    List<ToroPlayer> playing = container.filterBy(Container.Filter.PLAYING);
    return playing.isEmpty() ? null : playing.get(0);
  }

  /**
   * The first player the container is managing, whether or not it plays, or null.
   */
  private ToroPlayer getPendingVideoHolder() {
    List<ToroPlayer> playing = container.filterBy(Container.Filter.MANAGING);
    return playing.isEmpty() ? null : playing.get(0);
  }

  private void applyFont(String name) {
    // A null name or the current font is ignored; a new font is persisted, the video position is
    // stored, and all items are rebound.
    if (name != null && !name.equals(fontName)) {
      Logger.d("update font for Reader : " + name);
      fontName = name;
      tvFont.setText(fontName);
      AppContainer.getInstance().getApiService().setFontName(name);

      saveVideoPosition();

      if (adapter != null) {
        Logger.d("update adapter when apply font!");
        adapter.notifyDataSetChanged();
      }
    }
  }

  /**
   * Only rebinds every adapter item so a new font size takes effect; it does nothing before
   * setupContent has built an adapter.
   */
  private void applyExitTransition() {
    if (adapter != null) {
      Logger.d("update adapter when apply text size!");
      adapter.notifyDataSetChanged();
    }
  }

  private void registerNetworkReceiver() {
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    networkReceiver = new NetworkReceiver();
    registerReceiver(networkReceiver, intentFilter);
  }

  /**
   * A disconnect stores the current video position; the reconnect branch only logs.
   */
  class NetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      if (hasNetworkBefore && NetworkUtils.isConnected(context)) {
        if (adapter != null && !inFullscreen) {
          Logger.d("update adapter when has network!");
        }
      } else if (!NetworkUtils.isConnected(context)) {
        if (adapter != null) {
          saveVideoPosition();
        }
      }
      hasNetworkBefore = true;
    }
  }

  @OnClick({R.id.toolbar_back, R.id.toolbar_share, R.id.toolbar_settings, R.id.toolbar_bookmark, R.id.iv_source,
          R.id.tv_source})
  public void onToolbarClick(View view) {
    switch (view.getId()) {
      case R.id.toolbar_back:
        if (ClickGuard.getInstance().isClickAllowed(500L)) {
          ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
          // When this is the only activity in the task, MainActivity is started without the splash
          // so leaving the reader lands on the main screen instead of exiting.
          List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(10);
          int numActivities = taskInfo.get(0).numActivities;
          if (numActivities == 1) {
            Intent i = new Intent(this, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("show_splash", false);
            startActivity(i);
            stopVideos();
            finish();
          } else {
            stopVideos();
            finish();
          }
        }
        break;
      case R.id.toolbar_share:
        // Sharing needs the click guard, a connection and a loaded article.
        if (ClickGuard.getInstance().isClickAllowed(500L) && checkInternetConnection() && article != null) {
          shareArticle();
        }
        break;
      case R.id.toolbar_settings:
        Log.d("sheetBehavior", "state: " + bottomSheetBehavior.getState());

        // Toggles only between expanded and hidden; taps while the sheet is in any other state are
        // ignored.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
          bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
          bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        break;
      case R.id.toolbar_bookmark:
        if (checkInternetConnection() && article != null) {
          presenter.toggleBookmark(context, article);
        }
        break;
      case R.id.iv_source:
      case R.id.tv_source:
        if (checkInternetConnection() && article != null) {
          if (ClickGuard.getInstance().isClickAllowed(500L)) {
            // Tapping the source of the first stored website closes the reader instead of opening
            // its theme page.
            if (!websiteNews.getId().equals(AppContainer.getInstance().getDatabaseManager().getFirstWebsite().getId())) {
              Intent intent = new Intent(this, ThemeHomeActivity.class);
              intent.putExtra("website", websiteNews);
              startActivity(intent);
            } else {
              finish();
            }
          }
        }
        break;
    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // A touch down outside the expanded sheet's on-screen bounds hides it; the event is still
    // dispatched normally.
    if (ev.getAction() == MotionEvent.ACTION_DOWN && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
      Rect outRect = new Rect();
      layoutBottomSheet.getGlobalVisibleRect(outRect);

      Log.d("sheetBehavior", "state: " + bottomSheetBehavior.getState());

      if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
      }
    }
    return super.dispatchTouchEvent(ev);
  }

  @OnClick({R.id.btn_close_bottom_sheet, R.id.ll_config_font, R.id.ll_config_reader_mode})
  public void onBottomSheetClick(View view) {
    switch (view.getId()) {
      case R.id.btn_close_bottom_sheet:
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        break;
      case R.id.ll_config_font:
        new AlertDialog.Builder(this).setTitle(R.string.lbl_choose_font)
                .setAdapter(new FontStyleAdapter(this, NewsConstants.fontFiles), (dialog, which) -> {
                  bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                  applyFont(NewsConstants.fontFiles[which]);
                })
                .show();
        break;
      case R.id.ll_config_reader_mode:
        // Flips the stored preference; the nightMode field is not changed because the recreated
        // instance reads the preference in onCreate.
        if (nightMode) {
          AppContainer.getInstance().getApiService().setNightMode(false);
        } else {
          AppContainer.getInstance().getApiService().setNightMode(true);
        }

        // Stores the first visible item so the recreated activity scrolls back to it.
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
   * Marks both the playing and the managed holder as paused by the user; both are cast to
   * MoreVideoItemViewHolder.
   */
  private void stopVideos() {
    if (getPlayingVideoHolder() != null) {
      ((MoreVideoItemViewHolder) getPlayingVideoHolder()).setUserPaused(true);
    }
    if (getPendingVideoHolder() != null) {
      ((MoreVideoItemViewHolder) getPendingVideoHolder()).setUserPaused(true);
    }
  }

  private void shareArticle() {
    // Shares the article link as plain text through ACTION_SEND, without a chooser.
    Intent sendIntent = new Intent();
    sendIntent.setAction(Intent.ACTION_SEND);
    sendIntent.putExtra(Intent.EXTRA_TEXT, article.getDocbaourl());
    sendIntent.setType("text/plain");
    startActivity(sendIntent);
  }

  /**
   * Saves the resume position of the current video
   */
  private void saveVideoPosition() {
    // The managing holder is checked before the playing one; a negative resume position stores
    // nothing.
    if (getPendingVideoHolder() != null) {
      if (getPendingVideoHolder().getCurrentPlaybackInfo().getResumePosition() < 0) {
        return;
      }
      videoResumePositions.put(getPendingVideoHolder().getPlayerOrder(), getPendingVideoHolder().getCurrentPlaybackInfo().getResumePosition());
      Logger.d("getResumePosition: === " + getPendingVideoHolder().getCurrentPlaybackInfo().getResumePosition());
    } else if (getPlayingVideoHolder() != null) {
      if (getPlayingVideoHolder().getCurrentPlaybackInfo().getResumePosition() < 0) {
        return;
      }
      videoResumePositions.put(getPlayingVideoHolder().getPlayerOrder(), getPlayingVideoHolder().getCurrentPlaybackInfo().getResumePosition());
      Logger.d("getResumePosition: === " + getPlayingVideoHolder().getCurrentPlaybackInfo().getResumePosition());
    }
  }

  @OnClick(R.id.tv_add_source)
  public void OnClickFollowSource(View view) {
    // Needs a connection, an article and a 200 ms click guard; opens the main screen on the
    // article's type as a string and closes this reader.
    if (checkInternetConnection()) {
      if (article != null && ClickGuard.getInstance().isClickAllowed(200L)) {
        Intent intent = new Intent(this, MainActivity.class);
        String idTopic = String.valueOf(article.getType());
        intent.putExtra("source", idTopic);
        intent.putExtra("show_splash", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
      }
    }
  }

  @Override
  public void onBackPressed() {
    // The 500 ms guard applies to every back press, including leaving fullscreen.
    if (!ClickGuard.getInstance().isClickAllowed(500L)) {
      return;
    }

    if (inFullscreen) {
      toggleFullscreen(fullscreenPlayerView, fullscreenPlayerControls, -1);
    } else {
      ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
      List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(10);
      int numActivities = taskInfo.get(0).numActivities;
      // Same single-activity check as the toolbar back button.
      if (numActivities == 1) {
        Intent i = new Intent(this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("show_splash", false);
        startActivity(i);
        finish();
      } else {
        stopVideos();
        super.onBackPressed();
      }
    }
  }

  @Override
  public void onVideoAction(PlayerView playerView, View view, int position) {
    // Only the fullscreen button acts; entering requires a player that is not idle, while exiting
    // is always allowed.
    if (view.getId() == R.id.exo_fullscreen_button) {
      if (inFullscreen || playerView.getPlayer().getPlaybackState() != Player.STATE_IDLE) {
        toggleFullscreen(playerView, view, position);
      }
    }
  }

  /**
   * Entering scrolls the item into view with a 50 pixel offset, forces landscape, hides the
   * toolbar and moves the player's parent into fullScreenContainer; exiting reverses each step and
   * clears the stored views.
   */
  public void toggleFullscreen(PlayerView playerView, View playerControls, int item) {
    if (!inFullscreen) {
      inFullscreen = true;
      layoutManager.scrollToPositionWithOffset(item, 50);
      container.b(true);

      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      toolbar.setVisibility(View.GONE);

      ((ImageView) playerControls.findViewById(R.id.exo_fullscreen_button)).setImageResource(
              R.drawable.ic_video_fullscreen_exit);

      fullscreenParent = (ViewGroup) playerView.getParent();
      fullscreenGrandParent = (ViewGroup) fullscreenParent.getParent();
      // The parent must leave its old parent before addView, or Android throws
      // IllegalStateException.
      fullscreenGrandParent.removeView(fullscreenParent);
      fullScreenContainer.setVisibility(View.VISIBLE);
      fullScreenContainer.addView(fullscreenParent);

      fullscreenPlayerView = playerView;
      fullscreenPlayerControls = playerControls;
    } else {
      inFullscreen = false;

      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      toolbar.setVisibility(View.VISIBLE);

      ((ImageView) playerControls.findViewById(R.id.exo_fullscreen_button)).setImageResource(
              R.drawable.ic_video_fullscreen);

      fullScreenContainer.removeAllViews();
      fullScreenContainer.setVisibility(View.GONE);
      // Index 0 puts the player's parent back as the first child of its old parent.
      fullscreenGrandParent.addView(fullscreenParent, 0);

      fullscreenPlayerView = null;
      fullscreenPlayerControls = null;
    }
  }
}
