/*
 * Shows one article passed in the launching Intent and lets the reader change font, font size and
 * day or night theme. onCreate reads the stored night flag and sets the theme before inflating the
 * layout, then asks the presenter for the article body, the related articles and the bookmark
 * state. The presenter answers through showArticleContent, which parses the HTML body with Jsoup
 * into a flat list of text, image and video rows for ContentAdapter, and through onArticlesLoaded,
 * which fills the related list and restores a saved scroll offset. Font size, font name, night
 * mode and that offset live in the shared api service, so a recreate() for a theme switch returns
 * the reader to the same place.
 */
package com.obralix.news.ui.news.reader;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import common.utils.Logger;
import common.utils.NetworkUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.obralix.news.adapter.ContentAdapter;
import com.obralix.news.base.BaseActivity;
import com.obralix.news.base.BasePresenter;
import com.obralix.news.constants.NewsConstants;
import com.obralix.news.core.AppContainer;
import com.obralix.news.core.event.Event;
import com.obralix.news.core.event.EventType;
import com.obralix.news.data.models.HtmlContentElement;
import com.obralix.news.data.models.NewsDatabase;
import com.obralix.news.data.models.article.Article;
import com.obralix.news.data.models.article.ArticleContent;
import com.obralix.news.data.models.article.ArticleDataContent;
import com.obralix.news.data.models.article.ArticleObject;
import com.obralix.news.data.models.article.Topic;
import com.obralix.news.data.models.article.WebsiteNewsDB;
import com.obralix.news.service.NetworkChecker;
import com.obralix.news.ui.news.content.ArticleClickListener;
import com.obralix.news.ui.news.reader.toro.NewsReaderToroActivity;
import com.obralix.news.ui.themes.ThemeHomeActivity;
import com.obralix.news.util.ClickGuard;
import com.obralix.news.util.CommonUtils;
import com.obralix.news.util.FontUtils;
import com.obralix.newspaper.R;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.Jsoup;

public class NewsReaderActivity extends BaseActivity<NewsReaderPresenter> implements NewsReaderView, ArticleClickListener,
    BookmarkListener {
  @BindView(R.id.appbar_cover) AppBarLayout appbarCover;
  @BindView(R.id.toolbar_title) TextView toolbarTitle;
  @BindView(R.id.iv_cover) ImageView ivCover;
  @BindView(R.id.rl_cover) View rlCover;
  @BindView(R.id.iv_source) ImageView ivSource;
  @BindView(R.id.tv_source) TextView tvSource;
  @BindView(R.id.tv_pub_date) TextView tvPubDate;
  @BindView(R.id.title) TextView tvTitle;
  @BindView(R.id.description) TextView tvDescription;
  @BindView(R.id.rv_content) RecyclerView mRvContent;
  @BindView(R.id.tv_add_source) TextView mTvAddSource;
  @BindView(R.id.rv_related) RecyclerView rvRelatedContents;
  @BindView(R.id.tv_reader_mode) TextView tvReaderMode;
  @BindView(R.id.bottom_sheet) LinearLayout layoutBottomSheet;
  /**
   * Taken from layoutBottomSheet in onCreate; dispatchTouchEvent and the toolbar settings button
   * read and change its state.
   */
  BottomSheetBehavior bottomSheet;
  @BindView(R.id.sb_font_size) IndicatorSeekBar sbFontSize;

  @BindView(R.id.toolbar_bookmark) ImageView mIvBookmark;

  @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.sv_content)
    NestedScrollView svContent;
    @BindView(R.id.cl_content)
    CoordinatorLayout clContent;
    private boolean receiverReady = false;
  /**
   * Reused for every load: showArticleContent clears it before parsing and gives it to a new
   * ContentAdapter, so a reload replaces the rows instead of appending to them.
   */
  private List<HtmlContentElement> contentElements = new ArrayList<>();
  /**
   * Starts at -1 so the first onResume always differs from the stored size; for a stored size of
   * 18, onResume sees 18 != -1, sets the seekbar to 18, rescales the text and records 18.
   */
  float fontSize = -1;
  /**
   * Starts null so the first applyFont call with a stored non-null name is not skipped by the
   * equality check there.
   */
  String fontName = null;
  /**
   * Source of the article, looked up in onCreate; applyExitTransition falls back to the first
   * stored website when that lookup returns null.
   */
  WebsiteNewsDB website;
  private ContentAdapter readerAdapter;
  private ArticleListAdapter relatedAdapter;
  private Article article;
  @BindView(R.id.tv_font)
  TextView tvFont;
  /**
   * Read from the api service in onCreate; showArticleContent treats 1 and 2 specially when
   * deciding whether the topic label can be tapped.
   */
  private int topicMode = 0;
  /**
   * Theme this instance was created with; onResume compares it with the stored flag to notice a
   * change made on another screen.
   */
  boolean nightMode;

  /**
   * The same instance must be passed to unregisterReceiver in onDestroy that was registered in
   * onCreate.
   */
  private NetworkReceiver networkReceiver = new NetworkReceiver();

  /**
   * Rescales the description to the stored font size and redraws every content row; the adapter is
   * null until showArticleContent has run, hence the check.
   */
  private void initLoadingDialog() {
    FontUtils.applyScaledFontSize(tvDescription);
    if (readerAdapter != null) readerAdapter.notifyDataSetChanged();
  }

  /**
   * Must run before setContentView in onCreate, because a theme set after inflation does not
   * restyle views already created.
   */
  private void attachPresenter() {
      setTheme(nightMode?R.style.AppTheme_Dark:R.style.AppTheme_Light);
  }

  /**
   * Fills the header (titles, source name and icon, date, cover) and hooks the app bar so the
   * toolbar title appears only when the bar is fully collapsed.
   */
  @SuppressLint("SetTextI18n") private void applyExitTransition() {
    appbarCover.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      boolean collapsed = false;
        int scrollRange = -1;
      @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
          // The scroll range is read lazily on the first callback, once the bar has been laid out,
          // and then kept.
          if(scrollRange == -1)
          {
              scrollRange = appBarLayout.getTotalScrollRange();
          }
          // The offset runs from 0 when expanded to minus the range when collapsed; with a range
          // of 600, an offset of -600 gives 0, so the title moves into the toolbar and the cover
          // block is hidden.
          if(scrollRange+verticalOffset == 0)
          {
              collapsed = true;
              toolbarTitle.setVisibility(View.VISIBLE);
              rlCover.setVisibility(View.INVISIBLE);
          }
          else if(collapsed)
          {
              collapsed = false;
              toolbarTitle.setVisibility(View.INVISIBLE);
              rlCover.setVisibility(View.VISIBLE);
          }
      }

    });

    // Hidden at first because the app bar starts expanded.
    toolbarTitle.setVisibility(View.INVISIBLE);
    toolbarTitle.setText(article.getTitle());
    tvTitle.setText(article.getTitle());

    mTvAddSource.setSelected(true);

    if (website == null) website = AppContainer.getInstance().getDatabaseManager().getFirstWebsite();

    tvSource.setText(website.getName());

    RequestOptions options =
        new RequestOptions().placeholder(R.drawable.place_holder_rectangle).error(R.drawable.place_holder_rectangle);
    // Glide is given the application context, so the request is not bound to this activity's
    // lifecycle.
    Glide.with(ivSource.getContext().getApplicationContext()).load(website.getIconUrl())
        .apply(options)
        .into(ivSource);

    tvPubDate.setText(" - " + CommonUtils.formatDateDmy(article.getPubdate()));

    RequestOptions options2 =
        new RequestOptions().placeholder(R.drawable.place_holder_rectangle).error(R.drawable.place_holder_rectangle);
    Glide.with(ivCover.getContext().getApplicationContext()).load(article.getCoverUrl())
        .apply(options2)
        .into(ivCover);
  }

  /**
   * Sends the value of getDocbaourl as plain text through ACTION_SEND, letting the system pick the
   * receiving app.
   */
  private void shareArticle() {
    Intent msgShareIntent = new Intent();
    msgShareIntent.setAction(Intent.ACTION_SEND);
    msgShareIntent.putExtra(Intent.EXTRA_TEXT, article.getDocbaourl());
    msgShareIntent.setType("text/plain");
    startActivity(msgShareIntent);
  }

  @OnClick(R.id.tv_add_source)
  public void OnClickFollowSource(View view) {
    // Posts GO_TO_CATEGORY_HOME_PAGE with the article type as a string; this activity's own
    // onDataEvent also receives that event and finishes.
    if (!checkInternetConnection()) return;

    if (article == null) return;

    EventBus.getDefault()
        .post(new Event(EventType.GO_TO_CATEGORY_HOME_PAGE,
            String.valueOf(article.getType())));

    NewsReaderActivity.this.finish();
  }

  @Override
  protected BasePresenter createPresenter() {
    // The presenter gets this activity both as its context and as the view it reports to.
    return new NewsReaderPresenter<>(NewsReaderActivity.this, this);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    // A press outside the expanded bottom sheet hides it; raw event coordinates and the global
    // visible rect are both in screen coordinates, so they compare directly. The event is still
    // dispatched, so the tap also reaches the view underneath.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
        Rect outRect = new Rect();
        layoutBottomSheet.getGlobalVisibleRect(outRect);

        if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
          bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
      }
    }
    return super.dispatchTouchEvent(event);
  }

  @Override public void showBookmarked() {
    mIvBookmark.setImageResource(R.drawable.ic_nav_saved_white);
  }

  /**
   * Same icon as showBookmarked, plus a confirmation toast because the user just saved.
   */
  @Override public void onBookmarkSaved() {
    mIvBookmark.setImageResource(R.drawable.ic_nav_saved_white);
    Toast.makeText(context, getResources().getString(R.string.save_news_complete),
        Toast.LENGTH_SHORT).show();
  }

  @Override public void showUnbookmarked() {
    mIvBookmark.setImageResource(R.drawable.ic_nav_save_white);
  }

  /**
   * Keeps videos from playing behind the bookmark dialog.
   */
  @Override
    public void onBookmarkDialogShown() {
        readerAdapter.pauseVisibleVideos();
    }

  @Override public void onBookmarkRemoved() {
    mIvBookmark.setImageResource(R.drawable.ic_nav_save_white);
    Toast.makeText(context, getResources().getString(R.string.deleted_news_complete),
        Toast.LENGTH_SHORT).show();
  }

  @OnClick({ R.id.ll_config_font, R.id.btn_close_bottom_sheet,R.id.ll_config_reader_mode }) public void onBottomSheetClick(View view) {
    switch (view.getId()) {
      case R.id.btn_close_bottom_sheet:
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        break;
      case R.id.ll_config_font:
        // The dialog list and the click handler index the same NewsConstants.fontFiles array, so
        // the tapped position maps to the matching font file.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
            .setTitle(R.string.lbl_choose_font)
            .setAdapter(new FontStyleAdapter(this, NewsConstants.fontFiles),
                (dialog, which) -> applyFont(NewsConstants.fontFiles[which]));
        builder.show();
        break;

      case R.id.ll_config_reader_mode:
          // Flips the stored night flag, saves the scroll offset and recreates; the new instance
          // reads the flag in onCreate and onArticlesLoaded scrolls back, e.g. to 1200 if scrollY
          // was 1200.
          if(nightMode) AppContainer.getInstance().getApiService().setNightMode(false);
          else AppContainer.getInstance().getApiService().setNightMode(true);

          Log.d("SaveScrollPosition", "============== save"+svContent.getScrollY());
          AppContainer.getInstance().getApiService().setCurrentReadingNewsPosition(svContent.getScrollY());
          recreate();
          break;
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
      // Read before setContentView so attachPresenter can set the matching theme.
      nightMode = AppContainer.getInstance().getApiService().isNightMode();
      attachPresenter();
    setContentView(R.layout.activity_news_reader);
    ButterKnife.bind(this);

    tvReaderMode.setText(nightMode?R.string.lbl_reader_mode_night:R.string.lbl_reader_mode_day);

    setSupportActionBar(toolbar);

    bottomSheet = BottomSheetBehavior.from(layoutBottomSheet);
    bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);

      topicMode = AppContainer.getInstance().getApiService().getType();

    // The code below dereferences the article without a check, so the launcher must put it under
    // the "article" key.
    article = (Article) getIntent().getSerializableExtra("article");
    website = AppContainer.getInstance().getDatabaseManager()
        .getWebsiteById(article.getSource());

    relatedAdapter = new ArticleListAdapter(this, website, null);
    relatedAdapter.setListener(this);

    // Vertical scrolling is turned off so the related list scrolls with the outer NestedScrollView
    // rather than on its own.
    LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
      @Override public boolean canScrollVertically() {
        return false;
      }
    };
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

    rvRelatedContents.setLayoutManager(layoutManager);
    rvRelatedContents.setAdapter(relatedAdapter);
    rvRelatedContents.setHasFixedSize(true);

    // Results arrive later, through showArticleContent, onArticlesLoaded and the bookmark
    // callbacks, in whatever order the presenter delivers them.
    presenter.loadContent(article.getArticleId());
    presenter.loadArticle(article.getCatId(), article.getArticleId());
    presenter.checkBookmarkState(article);

    // Needs article and website, which are set above.
    applyExitTransition();

    sbFontSize.setOnSeekChangeListener(new OnSeekChangeListener() {
      @Override public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

      }

      // Acts only when the thumb is released; an integer progress of 20 against a stored 18f
      // differs, so 20 is saved as the new size and the text is rescaled.
      @Override public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        Logger.debug("seekbar progress :  " + seekBar.getProgress());
        if (seekBar.getProgress() != fontSize) {
          fontSize = seekBar.getProgress();
          AppContainer.getInstance()
              .getApiService()
              .setFontSizeInSp((float) seekBar.getProgress());
          initLoadingDialog();
        }
      }

      @Override public void onSeeking(com.warkiz.widget.SeekParams seekParams) {

      }
    });

    // A connectivity broadcast can arrive right after registration with the current state, which
    // is the broadcast NetworkReceiver skips.
    EventBus.getDefault().register(this);
    final IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    registerReceiver(networkReceiver, intentFilter);
  }
  /**
   * Every live reader subscribes, so this event closes each reader on the stack, not only the one
   * that posted it.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDataEvent(Event event) {
    if (event.getType() == EventType.GO_TO_CATEGORY_HOME_PAGE) {
      finish();
    }
  }
  /**
   * Undoes both registrations made in onCreate and frees the video players the adapter holds.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    if (readerAdapter != null) readerAdapter.releaseAllVideos();
    EventBus.getDefault().unregister(this);
    unregisterReceiver(networkReceiver);
  }
  @Override protected void onPause() {
    super.onPause();
    if (readerAdapter != null) readerAdapter.pauseVisibleVideos();
  }

  @Override
  protected void onResume() {
    super.onResume();

      // The theme may have been switched on another screen; the offset is saved and the activity
      // recreated, and the early return skips the rest because this instance is going away.
      if(nightMode != AppContainer.getInstance().getApiService().isNightMode()) {
          AppContainer.getInstance().getApiService().setCurrentReadingNewsPosition(svContent.getScrollY());
          recreate();
          return;
      }
      // Keeps the seekbar and text in step with a size changed elsewhere.
      float newFontSize = AppContainer.getInstance().getApiService().getFontSizeInSp();
      if (fontSize != newFontSize) {
          sbFontSize.setProgress(newFontSize);
          initLoadingDialog();
          fontSize = newFontSize;
      }

      if (article != null) {
      tvPubDate.setText(" - " + CommonUtils.formatDateDmy(article.getPubdate()));
      presenter.checkBookmarkState(article);
    }

    if (readerAdapter != null) readerAdapter.resumeCurrentVideo();

      // No effect when the stored name equals the current one, because applyFont returns early.
      applyFont(AppContainer.getInstance().getApiService().getFontName());
  }

  @OnClick({R.id.iv_source, R.id.tv_source, R.id.toolbar_back, R.id.toolbar_bookmark,
          R.id.toolbar_settings, R.id.toolbar_share}) public void onToolbarClick(View view) {
    switch (view.getId()) {
      case R.id.toolbar_bookmark:
        if (!checkInternetConnection()) break;
        if (article != null) presenter.toggleBookmark(context, article);
        break;
      case R.id.toolbar_settings:
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        break;
      case R.id.toolbar_share:
        if (!checkInternetConnection()) break;

        if (article == null) break;

        shareArticle();
        break;
      case R.id.iv_source:
      case R.id.tv_source:

        if (!checkInternetConnection()) break;

        if (article == null) break;

        // ClickGuard throttles repeated taps so several screens are not opened at once.
        if (!ClickGuard.getInstance().isClickAllowed()) break;

        // A source other than the first stored website opens ThemeHomeActivity for that source;
        // for the first website the reader just closes.
        if (!website.getId()
            .equals(AppContainer.getInstance().getDatabaseManager().getFirstWebsite().getId())) {
          Intent intent = new Intent(NewsReaderActivity.this, ThemeHomeActivity.class);
          intent.putExtra("website", website);
          startActivity(intent);
        } else {
          finish();
        }
        break;
      case R.id.toolbar_back:
        finish();
        break;
    }
  }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Logger.debug(""+hasFocus);
        // Focus loss, such as a dialog or the notification shade covering the window, pauses
        // playing videos.
        if(!hasFocus&&readerAdapter!=null) readerAdapter.pauseVisibleVideos();
    }

    @Override public void onArticlesLoaded(ArticleObject articleList) {
    relatedAdapter.setArticles(articleList.getData().getArticles());

      int position = AppContainer.getInstance().getApiService().getCurrentReadingNewsPosition();
      Log.d("LoadScrollPosition", "============== load"+position);
      // -1 means there is no offset to restore.
      if(position >= 0)
      {
          Logger.debug("scroll news reader to position : "+position);
          // Posted so the scroll runs after the content has been laid out and the saved offset is
          // reachable.
          svContent.post(()-> {
              svContent.scrollTo(0, position);
              ViewCompat.requestApplyInsets(clContent);
              bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
          });
          // Reset at once so later loads, such as a reload after reconnecting, do not jump back to
          // the old position.
          AppContainer.getInstance().getApiService().setCurrentReadingNewsPosition(-1);
      }
  }

  /**
   * Skips null or unchanged names, then stores the name, shows it in the font label, restyles the
   * description and redraws the content rows.
   */
  private void applyFont(String fontName) {
    if (fontName == null || fontName.equals(this.fontName)) return;
    Logger.debug("update font for Reader : " + fontName);
    this.fontName = fontName;
    tvFont.setText(this.fontName);
    AppContainer.getInstance().getApiService().setFontName(fontName);

    FontUtils.applyCustomFont(tvDescription);

    if (readerAdapter != null) readerAdapter.notifyDataSetChanged();
  }

  @Override public void onArticleClick(View v, int position) {
    // Checks the network, throttles taps, records the chosen article with the current time in the
    // recent list and opens it in NewsReaderToroActivity.
    if (!NetworkUtils.isNetworkConnected(context)) {
      NetworkUtils.showMessage(context,
          getResources().getString(R.string.lbl_try_again));
      return;
    }

    if (!ClickGuard.getInstance().isClickAllowed()) return;

      Article selectedArticle = relatedAdapter.getArticle(position);

      // Remember the opened article in the recent list
      NewsDatabase news = new NewsDatabase();
      news.setData(news.convertNewsToJson(selectedArticle));
      news.setType("article");
      news.setId(selectedArticle.getArticleId());
      news.setTimeRecent(System.currentTimeMillis());
      AppContainer.getInstance().getDatabaseManager().saveDatabaseRecent(news);

      Intent intent = new Intent(this, NewsReaderToroActivity.class);
      intent.putExtra("website", website);
      intent.putExtra("article", selectedArticle);
      startActivity(intent);
  }

  @Override public void onLoadStart() {
    // Do nothing
  }

  @Override public void onLoadEnd() {
    // Do nothing
  }

  @SuppressLint("SetTextI18n") @Override
  public void showArticleContent(ArticleDataContent article) {

    final ArticleContent content = article.getData();

    Logger.debug("topic id : " + content.getCatId());

    boolean isFound = false;

    // Looks for the content type among the first website's topics; on a match the topic's count
    // goes up by one, e.g. 4 to 5, and the label is configured.
    WebsiteNewsDB websiteNewsDB =
        AppContainer.getInstance().getDatabaseManager().getFirstWebsite();
    if (websiteNewsDB != null) {
      List<Topic> topics = websiteNewsDB.convertJsonToTopic();
      for (Topic topic : topics) {
        if (topic.getId().equals(content.getType())) {
          isFound = true;

          Topic item = AppContainer.getInstance()
              .getDatabaseManager()
              .findFavoriteTopicById(topic.getId());

          Topic entity = AppContainer.getInstance()
              .getDatabaseManager()
              .getTopicById(topic.getId());
          int number = entity.getCount();

          AppContainer.getInstance()
              .getDatabaseManager()
              .updateTopicCount(entity, number + 1);
                // Mode 1 shows a plain, non-clickable label; mode 2 makes it clickable with a
                // green background only when the topic is a favourite; any other mode leaves it
                // plain.
                if (topicMode == 1) {
                    mTvAddSource.setClickable(false);
                    mTvAddSource.setBackgroundColor(getResources().getColor(R.color.transparent));
                } else if (topicMode == 2) {
                    if (item != null) {
                        mTvAddSource.setClickable(true);
                        mTvAddSource.setBackground(getResources().getDrawable(R.drawable.bg_change_theme_green));
                    } else {
                        mTvAddSource.setClickable(false);
                        mTvAddSource.setBackgroundColor(getResources().getColor(R.color.transparent));
                    }
                }
              else {
                      mTvAddSource.setClickable(false);
                      mTvAddSource.setBackgroundColor(getResources().getColor(R.color.transparent));
              }
                mTvAddSource.setVisibility(View.VISIBLE);

                mTvAddSource.setText(topic.getName());

          break;
        }
      }
    }

    // Hidden when no topic matched, including when there is no first website.
    if (!isFound) mTvAddSource.setVisibility(View.GONE);

    tvDescription.setText(content.getDesc());

    contentElements.clear();

    Document doc = Jsoup.parse(article.getData().getContent());

    // Only direct children of body become rows; anything nested is reached only through select
    // calls inside each child.
    for (int i = 0; i < doc.body().children().size(); i++) {
      if (doc.body().child(i) == null) {
        return;
      }

      Element tag = doc.body().child(i);

        if (!tag.tagName().equals("img") && !tag.tagName().equals("span")) {

          // element: video
          if (tag.tagName().equals("video")) {
            // The "abs:" prefix makes Jsoup return the attribute resolved as an absolute URL; an
            // empty result adds no row.
            String data = tag.select("video").attr("abs:db24h_src");

            // A non-GIF source becomes a video row (view type 2); a GIF source becomes an image
            // row with ".mp4" removed, so "clip.gif.mp4" becomes "clip.gif".
            if (!data.isEmpty() && !data.contains(".gif")) {
              HtmlContentElement element = new HtmlContentElement();
              element.setContent(data);
              element.setTag("video");
              element.setViewType(2);
              contentElements.add(element);
            } else if (!data.isEmpty() && data.contains(".gif")) {
              String images = data.replace(".mp4", "");
              HtmlContentElement element = new HtmlContentElement();
              element.setContent(images);
              element.setTag("image");
              element.setViewType(1);
              contentElements.add(element);
            }
          }

          // other elements: image, text or linked image
          else {
            // When link text names a .jpg or .png, that text is used as the image URL; otherwise
            // an inner img gives an image row, an affiliate link is only logged, and anything else
            // becomes a text row.
            if (!tag.select("a[target=_blank]").text().contains(".jpg") && !tag.select(
                "a[target=_blank]").text().contains(".png")) {
              if (!tag.select("img").attr("src").isEmpty()) {
                String images = tag.select("img").attr("src");
                HtmlContentElement element = new HtmlContentElement();
                element.setContent(images);
                element.setTag("image");
                element.setViewType(1);
                contentElements.add(element);
              } else if (!tag.select("a[target=_blank]")
                  .attr("data-bd-affiliate-original")
                  .isEmpty()) {
                Log.d("element", "has data");
              } else {
                // Concatenating the element gives its outer HTML, its own tag included, which the
                // adapter receives as the row content.
                String text = tag + "";
                HtmlContentElement element = new HtmlContentElement();
                element.setContent(text);
                if (tag.tagName().equals("em")) {
                  element.setTag("italic");
                } else {
                  element.setTag("text");
                }
                element.setViewType(0);
                contentElements.add(element);
              }
            } else {
              String data = tag.select("a[target=_blank]").text();
              HtmlContentElement element = new HtmlContentElement();
              element.setContent(data);
              element.setTag("image");
              element.setViewType(1);
              contentElements.add(element);
            }
          }
        }
        // element: img or span
        else {
          // Jsoup select includes the element itself, so an img child matches directly; a span
          // without an img yields an empty src and adds no row.
          String images = tag.select("img").attr("abs:src");
          if (!images.isEmpty()) {
            HtmlContentElement element = new HtmlContentElement();
            element.setContent(images);
            element.setTag("image");
            element.setViewType(1);
            contentElements.add(element);
          }
        }
    }

      // A new adapter is built on each call; with nested scrolling off, the RecyclerView lays out
      // all its rows inside the NestedScrollView, which does the scrolling.
      readerAdapter = new ContentAdapter(NewsReaderActivity.this, contentElements);
      readerAdapter.setContentListener(this);

      LinearLayoutManager contentLayoutManager = new LinearLayoutManager(NewsReaderActivity.this);
      mRvContent.setHasFixedSize(true);
      mRvContent.setNestedScrollingEnabled(false);
      mRvContent.setLayoutManager(contentLayoutManager);
      mRvContent.setAdapter(readerAdapter);
  }

  @Override public void onLoadError(String error) {
    // Do nothing
  }

  /**
   * This screen supplies no ad container.
   */
  @Override protected ViewGroup getAdContainer() {
    return null;
  }

  @Override public void onLoadMessage(String message) {
    // Do nothing
  }

  /**
   * Inner class so it can reach the activity's presenter, article and receiverReady flag.
   */
  class NetworkReceiver extends BroadcastReceiver {

    boolean isNetworkAvailable(Context context) {
      NetworkChecker networkChecker = new NetworkChecker(context);

      if (networkChecker.isConnected()) {
        return true;
      }

      return false;
    }

    // Reloads the content when the connection comes back; the first broadcast after registering is skipped
    @Override public void onReceive(Context context, Intent intent) {
      // After the first broadcast, every connected broadcast reloads the body and related list;
      // showArticleContent then rebuilds the rows from scratch.
      if (receiverReady && isNetworkAvailable(context)) {
        presenter.loadContent(article.getArticleId());
        presenter.loadArticle(article.getCatId(), article.getArticleId());
      }
      receiverReady = true;
    }
  }
}
