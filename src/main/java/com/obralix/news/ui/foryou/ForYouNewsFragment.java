/*
 * Shows the For You article feed in a RecyclerView, as a vertical list or as a two-column grid
 * depending on the API service's layout flag. On creation it shows the list cached as JSON in
 * PrefStorage, or a loading state, then asks ForYouPresenterImpl to load. Results come back
 * through showArticles, which either replaces the adapter content or, while cached data is on
 * screen, stores them and reveals a button that swaps them in. Swipe refresh, the retry message,
 * connectivity broadcasts and EventBus events each call presenter.loadArticles again, and a
 * layout-change event rebuilds the adapter while keeping the scroll position.
 */
package com.obralix.news.ui.foryou;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obralix.news.BaseApplication;
import com.obralix.news.base.BaseFragment;
import com.obralix.news.base.BasePresenter;
import com.obralix.news.core.AppContainer;
import com.obralix.news.core.event.EventType;
import com.obralix.news.core.storage.PrefStorage;
import com.obralix.news.core.storage.StorageManager;
import com.obralix.news.data.models.NewsDatabase;
import com.obralix.news.data.models.article.Article;
import com.obralix.news.ui.news.Reloadable;
import com.obralix.news.ui.news.content.ArticleClickListener;
import com.obralix.news.ui.news.content.MultiTypeArticleAdapter;
import com.obralix.news.ui.news.content.SimpleArticleAdapter;
import com.obralix.news.ui.news.reader.toro.NewsReaderToroActivity;
import com.obralix.news.util.ClickGuard;
import com.obralix.newspaper.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import common.utils.Logger;
import common.utils.NetworkUtils;

public class ForYouNewsFragment extends BaseFragment<ForYouPresenter> implements ForYouView, ArticleClickListener, Reloadable {

    public static int pageSize = 20;

    @BindView(R.id.rv_contents) RecyclerView rvListContent;
    @BindView(R.id.ll_content_message) View vLayoutContentMessage;
    @BindView(R.id.pb_content_loading) ProgressBar pbContentLoading;
    @BindView(R.id.tv_content_message) TextView tvContentMessage;
    @BindView(R.id.swipe_content) SwipeRefreshLayout mSwipeContent;
    @BindView(R.id.fr_empty_ads) ViewGroup mAdHolder;

    //fill latest data
    @BindView(R.id.button_fill_new_data) View buttonFillNewData;

    /**
     * At -1, showArticles takes the branch that rewrites the cache and ends a running refresh; the
     * swipe handler resets it to -1 before each refresh.
     */
    private long lastLoadTime = -1;
    /**
     * Stops a second swipe from starting another load while one is running. Cleared when a result
     * replaces the list or comes back empty.
     */
    private boolean isRefreshing = false;

    /**
     * Sent to the reader activity as the "source" extra.
     */
    private int sourceType;

    private SimpleArticleAdapter listAdapter;
    private MultiTypeArticleAdapter gridAdapter;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;

    /**
     * Inverse of the API service's complex-layout flag; it picks which adapter and layout manager
     * the other methods use, and both adapters can exist at once after a layout switch.
     */
    private boolean isListLayout = false;
    private boolean isShowingMessage = false;

    /**
     * Registered in onCreateView for connectivity changes and unregistered in onDestroyView.
     */
    private ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();

    /**
     * Holds the last fetched list as Gson JSON under StorageManager.getForYouKey().
     */
    private PrefStorage articleCache = AppContainer.getInstance().getPrefStorage();
    /**
     * True once a cached list is shown; while set, showArticles parks fresh results in
     * pendingArticles behind buttonFillNewData instead of replacing the list. Only the swipe
     * handler clears it.
     */
    private boolean hasCachedData = false;
    /**
     * Latest result waiting for a tap on buttonFillNewData; null when nothing is waiting.
     */
    private List<Article> pendingArticles = null;

    private final View.OnClickListener retryClickListener = view -> reloadArticles();

    /**
     * Rebuilds the adapter for the layout the API service now reports. It hands over the items
     * held by the other layout's adapter, so switching keeps the content. Returns without changes
     * when getParentFragment() returns null.
     */
    private void setupRecyclerView() {
        isListLayout = !AppContainer.getInstance().getApiService().isComplexLayout();
        if (getParentFragment() == null) return;
        if (isListLayout) {
            // The grid adapter's items, or null when no grid adapter exists yet, seed the new list
            // adapter.
            listAdapter = new SimpleArticleAdapter(getActivity(), gridAdapter != null ? gridAdapter.getArticles() : null);
            listAdapter.setOnItemClickListener(this);

            linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvListContent.setLayoutManager(linearLayoutManager);

            rvListContent.setAdapter(listAdapter);
            rvListContent.setHasFixedSize(true);
        } else {
            gridAdapter = new MultiTypeArticleAdapter(getActivity(), listAdapter != null ? listAdapter.getArticles() : null);
            gridAdapter.setOnItemClickListener(this);

            gridLayoutManager = new GridLayoutManager(getContext(), 2);
            // The span lookup gives each position a span size out of the grid's two columns.
            gridLayoutManager.setSpanSizeLookup(MultiTypeArticleAdapter.createSpanSizeLookup());
            rvListContent.setLayoutManager(gridLayoutManager);
            rvListContent.setAdapter(gridAdapter);
        }
    }

    /**
     * Resets the screen from the cache: a stored list is decoded and shown at once, otherwise the
     * loading state appears. The adapter for the current layout is rebuilt with those articles,
     * replacing any earlier one. A network load starts here only when the API service reports
     * isLoaded(); otherwise a later SOURCE_DATABASE_ESTABLISHED event, connectivity change, retry
     * or swipe starts it.
     */
    private void reloadArticles() {
        // Attached again on every call, replacing the previous listener.
        setupSwipeRefresh();

        List<Article> articles = null;
        String key = StorageManager.getForYouKey();

        if (articleCache.contains(key)) {
            Gson gson = new Gson();
            String json = articleCache.get(key);
            // The anonymous TypeToken keeps the generic List<Article> type, which Gson needs to
            // build Article elements rather than untyped maps.
            articles = gson.fromJson(json, new TypeToken<List<Article>>() {
            }.getType());

            hasCachedData = true;
            // Hides any message and shows the swipe layout holding the cached items.
            showMessage(null);
        } else {
            showLoading();
        }

        isListLayout = !AppContainer.getInstance().getApiService().isComplexLayout();
        if (isListLayout) {
            listAdapter = new SimpleArticleAdapter(getActivity(), articles);
            listAdapter.setOnItemClickListener(this);

            linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvListContent.setLayoutManager(linearLayoutManager);

            rvListContent.setAdapter(listAdapter);
            rvListContent.setHasFixedSize(true);
        } else {
            gridAdapter = new MultiTypeArticleAdapter(getActivity(), articles);
            gridAdapter.setOnItemClickListener(this);

            gridLayoutManager = new GridLayoutManager(getContext(), 2);
            gridLayoutManager.setSpanSizeLookup(MultiTypeArticleAdapter.createSpanSizeLookup());
            rvListContent.setLayoutManager(gridLayoutManager);
            rvListContent.setAdapter(gridAdapter);
        }

        if (AppContainer.getInstance().getApiService().isLoaded()) {
            this.presenter.loadArticles();
        }
    }

    /**
     * Stops the spinner at once when the repository says no refresh is due, or when offline (with
     * a toast); otherwise it starts at most one load at a time.
     */
    private void setupSwipeRefresh() {
        mSwipeContent.setOnRefreshListener(() -> {
            if (!BaseApplication.getInstance().getRepository().shouldRefresh()) {
                mSwipeContent.setRefreshing(false);
            } else if (!NetworkUtils.isConnected(getContext())) {
                mSwipeContent.setRefreshing(false);
                NetworkUtils.showToast(getContext(), getString(R.string.lbl_try_again));
            } else {
                if (!isRefreshing) {
                    isRefreshing = true;

                    // A manual refresh leaves cached mode, so its result replaces the list
                    // directly instead of waiting behind the button.
                    if (hasCachedData) {
                        hasCachedData = false;
                        buttonFillNewData.setVisibility(View.GONE);
                    }

                    // Forces the showArticles branch that rewrites the cache and ends the refresh.
                    lastLoadTime = -1;
                    presenter.loadArticles();
                }
            }
        });
    }

    /**
     * Shows the progress bar and loading text in place of the swipe layout; the text stops acting
     * as a retry button.
     */
    private void showLoading() {
        vLayoutContentMessage.setVisibility(View.VISIBLE);
        pbContentLoading.setVisibility(View.VISIBLE);
        tvContentMessage.setText(R.string.msg_loading_content);
        tvContentMessage.setOnClickListener(null);
        mSwipeContent.setVisibility(View.GONE);
    }

    /**
     * A non-empty message replaces the content with a tappable retry text; null or empty hides the
     * message and shows the content again.
     */
    private void showMessage(String message) {
        if (message != null && !message.isEmpty()) {
            vLayoutContentMessage.setVisibility(View.VISIBLE);
            pbContentLoading.setVisibility(View.GONE);
            tvContentMessage.setText(message);
            tvContentMessage.setOnClickListener(retryClickListener);
            mSwipeContent.setVisibility(View.GONE);
            isShowingMessage = true;

            // The ad is requested only while the holder is empty, so repeated messages keep the
            // first ad.
            if (mAdHolder.getChildCount() == 0) {
                getParentActivity().showNativeAd(mAdHolder);
            }
        } else {
            vLayoutContentMessage.setVisibility(View.GONE);
            mSwipeContent.setVisibility(View.VISIBLE);
            isShowingMessage = false;
        }
    }

    // region life cycle
    @Override
    public void onResume() {
        super.onResume();
        // Redraws whichever adapter holds items, checking the grid one first, without reloading
        // data.
        if (gridAdapter != null && gridAdapter.getItemCount() > 0) {
            gridAdapter.notifyDataSetChanged();
        } else {
            if (listAdapter != null && listAdapter.getItemCount() > 0) {
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void reload() {
        // Acts only while a retry message is showing and the device is online; the loading state
        // appears only when neither the cache nor the current adapter has items.
        if (isShowingMessage && NetworkUtils.isConnected(context)) {
            if (!hasCachedData && !attachPresenter()) {
                showLoading();
            }
            presenter.loadArticles();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with the registrations in onCreateView; both run for each created view, so a
        // recreated view registers again.
        EventBus.getDefault().unregister(this);

        if (getActivity() != null) {
            getActivity().unregisterReceiver(connectivityReceiver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_for_you_news, container, false);
        // Views are bound before reloadArticles and the receiver, which both touch them.
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView.
        EventBus.getDefault().register(this);

        reloadArticles();

        IntentFilter filter = new IntentFilter();
        // ConnectivityReceiver skips the sticky copy of this broadcast that arrives on
        // registration.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        if (getActivity() != null) {
            getActivity().registerReceiver(connectivityReceiver, filter);
        }
        return view;
    }
    // endregion

    @Override
    protected BasePresenter createPresenter() {
        return new ForYouPresenterImpl<>(context);
    }

    // Whether the adapter of the current layout already holds articles
    public boolean attachPresenter() {
        if (this.isListLayout && listAdapter != null && listAdapter.getItemCount() > 0) {
            return true;
        } else if (!this.isListLayout && gridAdapter != null && gridAdapter.getItemCount() > 0) {
            return true;
        }
        return false;
    }

    @OnClick(R.id.button_fill_new_data)
    public void onFillDataClick(View view) {
        buttonFillNewData.setVisibility(View.GONE);
        // Swaps the waiting result into the current adapter; hasCachedData stays set, so later
        // results again wait behind the button.
        if (pendingArticles != null) {
            if (isListLayout) {
                listAdapter.setArticles(pendingArticles);
            } else gridAdapter.setArticles(pendingArticles);

            pendingArticles = null;
            mSwipeContent.setRefreshing(false);
        }
    }

    //region event bus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventType event) {
        switch (event) {
            case CHANGED_LAYOUT_HOME_PAGE:
                // Reads the position from the old layout manager before setupRecyclerView replaces
                // it, then scrolls the new one there; position 0 needs no scroll because a new
                // layout manager starts at the top.
                int firstItem = 0;
                if (isListLayout) {
                    firstItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                } else {
                    firstItem = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                }

                setupRecyclerView();

                Logger.d("CHANGED_LAYOUT_HOME_PAGE: " + firstItem);
                if (firstItem == 0) return;
                rvListContent.scrollToPosition(firstItem);
                break;
            case SOURCE_DATABASE_ESTABLISHED:
                // Starts a load without changing the visible state.
                presenter.loadArticles();
                break;
        }
    }
    //endregion

    //region interface override
    @Override
    public void showArticles(List<Article> articles) {
        // With cached data shown, a non-empty result refreshes the cache and waits behind
        // buttonFillNewData. Otherwise, with lastLoadTime at -1, it rewrites the cache, ends the
        // refresh and replaces the list. A null or empty result only ends the refresh, and shows
        // the retry message when nothing cached is on screen.
        if (articles != null && !articles.isEmpty()) {
            if (hasCachedData) {
                Logger.d("show button to update new data!");

                //update cache data
                articleCache.put(StorageManager.getForYouKey(), new Gson().toJson(articles));

                buttonFillNewData.setVisibility(View.VISIBLE);
                // Kept until onFillDataClick applies it; a newer result overwrites it.
                pendingArticles = articles;
                return;
            }

            if (lastLoadTime == -1) {
                //update cache data
                articleCache.put(StorageManager.getForYouKey(), new Gson().toJson(articles));

                if (isRefreshing) {
                    Logger.d("Stop refresh layout!");

                    isRefreshing = false;
                    mSwipeContent.setRefreshing(false);
                }

                if (isListLayout) {
                    listAdapter.setArticles(articles);
                } else {
                    gridAdapter.setArticles(articles);
                }

                showMessage(null);
            } else {
                if (isListLayout) {
                    listAdapter.setArticles(articles);
                } else {
                    gridAdapter.setArticles(articles);
                }

                if (articles.size() < pageSize) {
                }
            }
        } else {
            if (isRefreshing) {
                isRefreshing = false;
                mSwipeContent.setRefreshing(false);
            }
            if (lastLoadTime == -1 && !hasCachedData) {
                showMessage(getString(R.string.lbl_try_again) + "\n"
                        + getString(R.string.msg_touch_here_to_reload));
            }
        }
    }
    //endregion

    //region click listener
    @Override
    public void onArticleClick(View view, int position) {
        // Offline taps show a toast and open nothing.
        if (!NetworkUtils.isConnected(context)) {
            NetworkUtils.showToast(context, getString(R.string.lbl_try_again) + "\n"
                    + getString(R.string.msg_touch_here_to_reload));
            return;
        }

        // Stops any swipe spinner before the reader opens.
        mSwipeContent.setRefreshing(false);

        // The position is looked up in the adapter of the current layout; a null article opens
        // nothing.
        final Article article = isListLayout ? listAdapter.getArticle(position) : gridAdapter.getArticle(position);
        if (article != null) {
            if (ClickGuard.getInstance().isClickAllowed(500)) {
                // Only when ClickGuard allows the click is the article saved to the recent list,
                // as JSON with the "article" type, its id and the current time, before the reader
                // starts.
                NewsDatabase newsDatabase = new NewsDatabase();
                newsDatabase.setData(newsDatabase.convertNewsToJson(article));
                newsDatabase.setType("article");
                newsDatabase.setId(article.getArticleId());
                newsDatabase.setTimeRecent(System.currentTimeMillis());
                AppContainer.getInstance().getDatabaseManager().saveDatabaseRecent(newsDatabase);

                Intent intent = new Intent(getActivity(), NewsReaderToroActivity.class);
                intent.putExtra("source", sourceType);
                intent.putExtra("article", article);
                AppContainer.getInstance().getApiService().setType(2);
                startActivity(intent);
            }
        }
    }
    //endregion

    // region Connectivity Receiver
    class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Registering for this action delivers the current sticky broadcast at once; skipping
            // it keeps registration from starting a second load next to the one reloadArticles
            // starts.
            if (isInitialStickyBroadcast()) return;

            // Online: the loading state appears only when nothing is shown, then a load starts.
            // Offline: the retry message appears only when nothing is shown.
            if (NetworkUtils.isConnected(context)) {
                if (!hasCachedData && !attachPresenter()) {
                    showLoading();
                }
                presenter.loadArticles();
            } else {
                if (!hasCachedData && !attachPresenter()) {
                    showMessage(getString(R.string.lbl_try_again)
                            + "\n" + getString(R.string.msg_touch_here_to_reload));
                }
            }
        }
    }
    // endregion

}
