/*
 * Shows one topic's list of video articles with paging, pull-to-refresh and offline handling.
 * loadArticles reads the topic and source ids from the arguments, draws the page stored in
 * preferences if any, builds the list and asks the presenter for the first page; responses come
 * back through showArticle and showError. lastTime is the paging cursor: -1 asks for the first
 * page, and each page's getLast value asks for the page after it. While a stored page is on
 * screen, a fresh first page with a different leading article is held until the user taps the
 * new-data button. A connectivity receiver, registered between onResume and onPause, restarts
 * loading when the network returns.
 */
package com.obralix.news.ui.videos.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obralix.news.BaseApplication;
import com.obralix.news.core.AppContainer;
import com.obralix.news.core.storage.PrefStorage;
import com.obralix.news.core.storage.StorageManager;
import com.obralix.news.data.models.article.Article;
import com.obralix.news.data.models.article.ArticleObject;
import com.obralix.news.base.BaseFragment;
import com.obralix.news.base.BasePresenter;
import com.obralix.news.ui.news.Reloadable;
import com.obralix.news.ui.videos.player.VideoPlayerActivity;
import com.obralix.news.util.ClickGuard;
import com.obralix.newspaper.R;

import common.utils.Logger;
import common.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class ListVideosFragment extends BaseFragment<ContentPresenterImpl>
    implements ContentView, OnItemClickListener, Reloadable {
  @BindView(R.id.rv_contents) RecyclerView rvListContent;
  @BindView(R.id.swipe_content) SwipeRefreshLayout mSwipeContent;
  @BindView(R.id.ll_content_message) View vLayoutContentMessage;
  @BindView(R.id.fr_empty_ads) ViewGroup mAdHolder;
  @BindView(R.id.pb_content_loading) ProgressBar pbContentLoading;
  @BindView(R.id.tv_content_message) TextView tvContentMessage;
  @BindView(R.id.button_fill_new_data) View buttonFillNewData;

  private ContentAdapter articlesAdapter;

  private int sourceId;
  private int topicId;
  /**
   * Paging cursor; at -1 the next response is treated as a first page, which is stored and
   * replaces the list, while any other value makes it append.
   */
  private long lastTime = -1L;

  /**
   * Set while a scroll-triggered request is out, so further scroll events send no more; cleared by
   * showArticle or showError.
   */
  private boolean isLoadingMore = false;
  /**
   * Set when a later page comes back empty; stops scroll loading until a pull-to-refresh clears
   * it.
   */
  private boolean reachedEnd = false;
  private boolean isRefreshing = false;
  /**
   * True while the retry or empty message is showing; reload does nothing otherwise.
   */
  private boolean errorShown = false;

  private PrefStorage appPreferences = AppContainer.getInstance().getPrefStorage();
  /**
   * True while the list shows the stored page rather than one fetched for this view; errors are
   * then kept silent.
   */
  private boolean showingCache = false;
  private ArticleObject cachedArticles = null;
  /**
   * A fresh first page that differs from the stored one, held until the new-data button is tapped.
   */
  private ArticleObject pendingArticles = null;
  private NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver();

  /**
   * Starts over from the first page, rebuilding the adapter in loadArticles.
   */
  private final View.OnClickListener retryClickListener = view -> {
    lastTime = -1L;
    loadArticles();
  };

  @OnClick(R.id.button_fill_new_data)
  public void onFillDataClick(View view) {
    buttonFillNewData.setVisibility(View.GONE);
    // Continues from the fresh page's cursor and leaves cache mode, so later responses take the
    // normal paths.
    if (pendingArticles != null) {
      List<Article> articles = pendingArticles.getData().getArticles();
      lastTime = pendingArticles.getData().getLast();
      articlesAdapter.setArticles(articles);
      pendingArticles = null;
      cachedArticles = null;
      showingCache = false;
    }
  }

  private void loadArticles() {
    Bundle bundle = getArguments();
    // Without arguments there are no ids to request, so nothing is shown or loaded.
    if (bundle == null) return;

    topicId = bundle.getInt("topic");
    sourceId = bundle.getInt("source");
    cachedArticles = null;
    String key = StorageManager.buildTopicSourceKey(topicId, sourceId);
    // showArticle writes first pages under this same key, so this is the page saved last for the
    // topic and source.
    if (appPreferences.contains(key)) {
      Logger.d("Category #" + topicId + " has cache");
      showingCache = true;
      cachedArticles = new Gson().fromJson(appPreferences.get(key), ArticleObject.class);
      lastTime = -1;
    }
    // With a stored page the list is shown at once instead of the spinner.
    if (!showingCache) {
      showLoadingState();
    } else {
      showContentMessage(null);
    }

    // The adapter and list are only set up when the fragment is hosted inside a parent fragment.
    if (getParentFragment() != null) {
      articlesAdapter = new ContentAdapter(getActivity(),
          cachedArticles != null ? cachedArticles.getData().getArticles() : null);
      articlesAdapter.setOnItemClickListener(this);

      LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
      layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      rvListContent.setLayoutManager(layoutManager);
      rvListContent.setAdapter(articlesAdapter);
      rvListContent.setHasFixedSize(true);
    }

    setupListeners();

    presenter.loadArticles(topicId, sourceId, lastTime);
  }

  private void setupListeners() {
    rvListContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // canScrollVertically(1) returning false means the list is at its bottom.
        if (!recyclerView.canScrollVertically(1)
            && !isLoadingMore
            && !reachedEnd) {
          Logger.d("start loading more");
          // With the stored page shown and no cursor yet, the cursor comes from the stored page,
          // so the request continues after the items on screen instead of asking for the first
          // page again.
          if (showingCache && lastTime == -1) {
            lastTime = cachedArticles.getData().getLast();
          }
          isLoadingMore = true;
          presenter.loadArticles(topicId, sourceId, lastTime);
        }
      }
    });

    mSwipeContent.setOnRefreshListener(() -> {
      // When the repository reports no refresh due, the spinner is stopped at once and nothing is
      // requested.
      if (!BaseApplication.getInstance().getRepository().shouldRefresh()) {
        mSwipeContent.setRefreshing(false);
        return;
      }
      if (!isRefreshing) {
        isRefreshing = true;
        reachedEnd = false;
        // Leaving cache mode makes the response take the first-page path, replacing the list
        // instead of being compared with the stored page.
        if (showingCache) {
          buttonFillNewData.setVisibility(View.GONE);
          showingCache = false;
        }
        lastTime = -1L;
        presenter.loadArticles(topicId, sourceId, lastTime);
      }
    });
  }

  private void showLoadingState() {
    vLayoutContentMessage.setVisibility(View.VISIBLE);
    pbContentLoading.setVisibility(View.VISIBLE);
    tvContentMessage.setText(R.string.msg_loading_content);
    tvContentMessage.setOnClickListener(null);
    mSwipeContent.setVisibility(View.GONE);
  }

  /**
   * A non-empty message shows the fixed retry prompt (the message text itself is not displayed)
   * and records errorShown; null or empty reveals the list.
   */
  private void showContentMessage(String message) {
    if (message != null && !message.isEmpty()) {
      vLayoutContentMessage.setVisibility(View.VISIBLE);
      pbContentLoading.setVisibility(View.GONE);
      tvContentMessage.setText(getString(R.string.lbl_try_again) + "\n" + getString(R.string.msg_touch_here_to_reload));
      tvContentMessage.setOnClickListener(retryClickListener);
      mSwipeContent.setVisibility(View.GONE);
      errorShown = true;

      // The native ad goes only into an empty holder, so repeated errors do not add it again.
      if (mAdHolder.getChildCount() == 0) {
        getParentActivity().showNativeAd(mAdHolder);
      }
    } else {
      vLayoutContentMessage.setVisibility(View.GONE);
      mSwipeContent.setVisibility(View.VISIBLE);
      errorShown = false;
    }
  }

  @Override public void onResume() {
    super.onResume();
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(
        ConnectivityManager.CONNECTIVITY_ACTION);
    // Paired with unregisterReceiver in onPause, so the receiver only runs while the fragment is
    // resumed.
    if (getActivity() != null) getActivity().registerReceiver(networkReceiver, intentFilter);
  }

  /**
   * Called when the pager selects this page. It retries only after an error was shown and only
   * with a network; the spinner appears only if no stored page and no listed item is on screen.
   */
  @Override public void reload() {
    if (!errorShown) return;
    if (!NetworkUtils.isConnected(context)) return;
    if (!showingCache && !attachPresenter()) showLoadingState();
    lastTime = -1L;
    presenter.loadArticles(topicId, sourceId, lastTime);
  }

  @Override protected BasePresenter createPresenter() {
    return new ContentPresenterImpl<>(context);
  }


  /**
   * True when the list already holds items; decides whether a spinner or message may replace it.
   */
  public boolean attachPresenter() {
    return articlesAdapter != null && articlesAdapter.getItemCount() > 0;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_list_news, container, false);
    ButterKnife.bind(this, view);
    loadArticles();

    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
  }



  @Override public void onPause() {
    super.onPause();
    if (getActivity() != null) getActivity().unregisterReceiver(networkReceiver);
  }

  /**
   * The ids travel in the arguments so they survive the fragment being recreated; loadArticles
   * reads them back under the same keys.
   */
  public static final ListVideosFragment newInstance(int sourceId, int topicId) {
    ListVideosFragment listVideosFragment = new ListVideosFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("source", sourceId);
    bundle.putInt("topic", topicId);
    listVideosFragment.setArguments(bundle);

    return listVideosFragment;
  }


  @Override public void onItemClick(View view, int position) {
    Logger.d("");
    if (articlesAdapter == null) return;
    // ClickGuard is asked with 200 ms; a refused tap is dropped.
    if (!ClickGuard.getInstance().isClickAllowed(200L)) return;

    if (!NetworkUtils.isConnected(context)) {
      NetworkUtils.showMessage(context, getResources().getString(R.string.lbl_try_again));
      return;
    }
    mSwipeContent.setRefreshing(false);
    Article article = articlesAdapter.getArticle(position);
    if (article != null) {
      // The article is saved to the database before the player opens; the player receives the
      // whole list, the tapped position, both ids and the current cursor.
      AppContainer.getInstance().getDatabaseManager().saveArticle(article);
      Intent DetailNewsIntent = new Intent(getActivity(), VideoPlayerActivity.class);
      DetailNewsIntent.putExtra("articles", (ArrayList<Article>) articlesAdapter.getArticles());
      DetailNewsIntent.putExtra("position", position);
      DetailNewsIntent.putExtra("topic", topicId);
      DetailNewsIntent.putExtra("source", sourceId);
      DetailNewsIntent.putExtra("last", lastTime);

      startActivity(DetailNewsIntent);
    }
  }

  /**
   * Keeps articles whose url contains ".htm", which also matches ".html"; for example a page with
   * urls a.html and b.mp4 yields only a.html. Used only for appended pages, never for first pages.
   */
  private List<Article> filterHtmlArticles(ArticleObject articleObject){
    List<Article> articleList = new ArrayList<>();
    List<Article> allArticles = articleObject.getData().getArticles();
    if (!allArticles.isEmpty()) {
      for (int i = 0; i < allArticles.size(); i++) {
        if (allArticles.get(i).getUrl().contains(".htm")) {
          articleList.add(allArticles.get(i));
        }
      }
    }
    return articleList;
  }

  @Override
  public void showArticle(ArticleObject articles) {
    isLoadingMore = false;

    if (articles != null
        && articles.getData() != null
        && articles.getData().getArticles() != null
        && !articles.getData().getArticles().isEmpty()) {

      // A fresh first page while the stored page is shown: it is stored, then its first article id
      // is compared with the one on screen.
      if (showingCache && lastTime == -1) {
        String key = StorageManager.buildTopicSourceKey(topicId, sourceId);
        appPreferences.put(key, new Gson().toJson(articles));
        try {
          Article oldA = articlesAdapter.getArticle(0);
          Article newA = articles.getData().getArticles().get(0);
          // Different ids mean newer content: the page is held and the button offered instead of
          // replacing what the user is reading.
          if (!oldA.getArticleId().equals(newA.getArticleId())) {
            Logger.d("category #" + topicId + " show view to help user can click to update news!");
            buttonFillNewData.setVisibility(View.VISIBLE);
            pendingArticles = articles;
          } else {
            // Same leading article: the stored page stays on screen, cache mode ends, and paging
            // continues from the stored page's cursor.
            showingCache = false;
            lastTime = cachedArticles.getData().getLast();
          }
        } catch (Exception ignored) {
        }
        // Returns before lastTime is taken from this page: the list shown is the stored page, so
        // the next load-more goes on from the stored page's cursor.
        return;
      }

      // First-page path: stores the page for the next start, ends a pull-to-refresh and replaces
      // the list.
      if (lastTime == -1) {
        String key = StorageManager.buildTopicSourceKey(topicId, sourceId);
        appPreferences.put(key, new Gson().toJson(articles));
        if (isRefreshing) {
          Logger.d("Stop refresh layout!");
          isRefreshing = false;
          mSwipeContent.setRefreshing(false);
        }
        articlesAdapter.setArticles(articles.getData().getArticles());
        showContentMessage(null);
        setupListeners();
      } else {
        // Later pages are appended after filtering, so a page can add nothing yet still move the
        // cursor on.
        articlesAdapter.addArticles(filterHtmlArticles(articles));
      }

      lastTime = articles.getData().getLast();
      Logger.d("last_time: " + lastTime);

      // A short list may not fill the screen enough to scroll, so with three items or fewer the
      // next page is requested at once; a first page of two items triggers a request with that
      // page's cursor.
      if (articlesAdapter.getItemCount() <= 3) {
        presenter.loadArticles(topicId, sourceId, lastTime);
        Logger.d("last_time: " + lastTime);
      }
    } else {
      if (isRefreshing) {
        isRefreshing = false;
        mSwipeContent.setRefreshing(false);
      }
      // An empty first page shows the empty-data prompt; an empty later page marks the end of
      // paging.
      if (lastTime == -1) showContentMessage(getString(R.string.msg_empty_data) + "\n" + getString(R.string.msg_touch_here_to_reload));
      else reachedEnd = true;
    }
  }

  @Override public void showError(String message) {
    isLoadingMore = false;
    // With a stored page on screen a failure is not shown, so the user keeps the list.
    if (showingCache) return;

    showContentMessage(message);
    if (isRefreshing) {
      isRefreshing = false;
      mSwipeContent.setRefreshing(false);
    }
  }

  class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {

      // CONNECTIVITY_ACTION is sticky, so registering in onResume delivers the current state at
      // once; that delivery is skipped so resuming alone does not reload.
      if (isInitialStickyBroadcast()) return;

      if (NetworkUtils.isConnected(context)) {
        // A load-more in flight keeps its cursor so its page is appended, not taken as the first.
        if (isLoadingMore) return;
        // Reconnecting restarts from the first page; the spinner replaces the list only when
        // nothing is shown.
        if (!showingCache && !attachPresenter()) showLoadingState();
        lastTime = -1L;
        presenter.loadArticles(topicId, sourceId, lastTime);
      } else {
        // Losing the network shows the retry prompt only when there is no stored page and no item,
        // so listed items stay visible.
        if (!showingCache && !attachPresenter()) {
          showContentMessage(getString(R.string.lbl_try_again) + "\n" +
              getString(R.string.msg_touch_here_to_reload));
        }
      }
    }
  }
}
