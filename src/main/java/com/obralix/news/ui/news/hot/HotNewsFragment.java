/*
 * Shows hot news articles in a RecyclerView, either as a one-column list or as a two-span grid,
 * chosen by the API service's complex-layout flag. On view creation it first shows any article
 * list cached as JSON in preferences, then asks the presenter to fetch fresh data; the presenter
 * calls showNewsHome or showError on the main thread. While cached items are on screen, fresh
 * results wait in pendingNews behind a button instead of replacing the list. Swipe refresh, a
 * connectivity receiver, the retry text and reload() all start the same fetch, and an EventBus
 * event swaps the layout while keeping the scroll position.
 */
package com.obralix.news.ui.news.hot;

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
import com.obralix.news.adapter.NewsContentAdapter;
import com.obralix.news.adapter.NewsSettingAdapter;
import com.obralix.news.base.BaseFragment;
import com.obralix.news.base.BasePresenter;
import com.obralix.news.core.AppContainer;
import com.obralix.news.core.event.EventType;
import com.obralix.news.core.storage.PrefStorage;
import com.obralix.news.core.storage.StorageManager;
import com.obralix.news.data.models.NewsDatabase;
import com.obralix.news.data.models.hot.NetNewsData;
import com.obralix.news.data.models.hot.NetNewsHome;
import com.obralix.news.data.models.hot.data.NetNewsDetail;
import com.obralix.news.ui.news.Reloadable;
import com.obralix.news.ui.news.content.ArticleClickListener;
import com.obralix.news.ui.news.content.MultiTypeArticleAdapter;
import com.obralix.news.util.ClickGuard;
import com.obralix.news.util.NewsNavigator;
import com.obralix.newspaper.R;

import common.utils.Logger;
import common.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotNewsFragment extends BaseFragment<HotNewsPresenter> implements HotNewsView, ArticleClickListener, Reloadable {

    @BindView(R.id.rv_contents)
    RecyclerView rvListContent;
    @BindView(R.id.pb_content_loading)
    ProgressBar pbContentLoading;
    @BindView(R.id.tv_content_message)
    TextView tvContentMessage;
    @BindView(R.id.swipe_content)
    SwipeRefreshLayout mSwipeContent;
    @BindView(R.id.fr_empty_ads)
    ViewGroup mAdHolder;
    @BindView(R.id.button_fill_new_data)
    View buttonFillNewData;
    @BindView(R.id.ll_content_message)
    View vLayoutContentMessage;

    /**
     * Only the adapter and manager for the current layout are in use; the other pair may be null
     * or left over from an earlier layout.
     */
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    private NewsContentAdapter gridAdapter;
    private NewsSettingAdapter linearAdapter;

    /**
     * Set by a swipe-started fetch so that further swipes do nothing until showNewsHome or
     * showError clears it and stops the spinner.
     */
    private boolean refreshing = false;
    /**
     * True only while the retry message panel is shown; reload() does nothing unless it is set.
     */
    private boolean messageVisible;
    private boolean linearLayout = false;

    private List<NetNewsDetail> newsList = new ArrayList<>();

    private NetworkReceiver networkReceiver = new NetworkReceiver();
    private PrefStorage newsCache = AppContainer.getInstance().getPrefStorage();
    /**
     * Set when loadContent finds a cached list. While true, fresh results go to pendingNews and
     * errors are not shown; only a swipe refresh clears it.
     */
    private boolean loadedFromCache = false;
    private List<NetNewsDetail> pendingNews = null;
    /**
     * Retrying runs the whole loadContent again, so the cache is re-read and both the adapter and
     * the layout manager are rebuilt.
     */
    private final View.OnClickListener retryClickListener = v -> loadContent();

    /**
     * Rebuilds the adapter and layout manager for the current flag, seeding the new adapter with
     * the other layout's items so switching keeps the content; if the other adapter was never
     * built, it gets null.
     */
    private void setupLayoutManager() {
        linearLayout = !AppContainer.getInstance().getApiService().isComplexLayout();
        if (linearLayout) {
            linearAdapter = new NewsSettingAdapter(getActivity(), gridAdapter != null ? gridAdapter.getItems() : null);
            linearAdapter.setOnItemClickListener(this);
            linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvListContent.setLayoutManager(linearLayoutManager);
            rvListContent.setAdapter(linearAdapter);
            rvListContent.setHasFixedSize(true);
        } else {
            gridAdapter = new NewsContentAdapter(getActivity(), linearAdapter != null ? linearAdapter.getItems() : null);
            gridAdapter.setOnItemClickListener(this);
            gridLayoutManager = new GridLayoutManager(getContext(), 2);
            gridLayoutManager.setSpanSizeLookup(MultiTypeArticleAdapter.createSpanSizeLookup());
            rvListContent.setLayoutManager(gridLayoutManager);
            rvListContent.setAdapter(gridAdapter);
        }
    }

    /**
     * Cache first, then network: a cached list is shown at once with the message panel hidden,
     * otherwise the spinner shows. The adapter is built with the cached list, or null when there
     * is none, and then the presenter fetch starts.
     */
    private void loadContent() {

        final String key = StorageManager.getHotNewsKey();
        List<NetNewsDetail> data = null;
        if (newsCache.contains(key)) {
            loadedFromCache = true;
            // The TypeToken keeps the generic element type so Gson builds NetNewsDetail objects
            // rather than maps.
            data = new Gson().fromJson(newsCache.get(key), new TypeToken<List<NetNewsDetail>>() {}.getType());
            showMessage(null);
        } else {
            showLoading();
        }

        // Same layout choice as setupLayoutManager, but the adapter is seeded from the cache
        // instead of from the previous adapter.
        linearLayout = !AppContainer.getInstance().getApiService().isComplexLayout();

        if (linearLayout) {
            linearAdapter = new NewsSettingAdapter(getActivity(), data);
            linearAdapter.setOnItemClickListener(this);
            linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvListContent.setLayoutManager(linearLayoutManager);
            rvListContent.setAdapter(linearAdapter);
            rvListContent.setHasFixedSize(true);
        } else {
            gridAdapter = new NewsContentAdapter(getActivity(), data);
            gridAdapter.setOnItemClickListener(this);
            gridLayoutManager = new GridLayoutManager(getContext(), 2);
            gridLayoutManager.setSpanSizeLookup(MultiTypeArticleAdapter.createSpanSizeLookup());
            rvListContent.setLayoutManager(gridLayoutManager);
            rvListContent.setAdapter(gridAdapter);
        }

        setupSwipeRefresh();
        presenter.loadNetNews();
    }

    /**
     * Checks run in order: if the repository says no refresh is due, the spinner stops silently;
     * if offline, it stops and a try-again message shows; otherwise one fetch starts unless a
     * swipe fetch is already running. A swipe also clears loadedFromCache, so its result replaces
     * the list directly.
     */
    private void setupSwipeRefresh() {
        mSwipeContent.setOnRefreshListener(() -> {
            if (!BaseApplication.getInstance().getRepository().shouldRefresh()) {
                mSwipeContent.setRefreshing(false);
                return;
            }
            if (!NetworkUtils.isNetworkConnected(getContext())) {
                mSwipeContent.setRefreshing(false);
                NetworkUtils.showMessage(getContext(), getString(R.string.lbl_try_again));
                return;
            }
            if (!refreshing) {
                refreshing = true;
                if (loadedFromCache) {
                    loadedFromCache = false;
                    buttonFillNewData.setVisibility(View.GONE);
                }
                presenter.loadNetNews();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the rows of whichever adapter has items, checking the grid adapter first.
        if (gridAdapter != null && gridAdapter.getItemCount() > 0) {
            gridAdapter.notifyDataSetChanged();
        } else if (linearAdapter != null && linearAdapter.getItemCount() > 0) {
            linearAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void reload() {
        // Acts only while the error panel is visible and the device is online; the spinner
        // replaces the message only when nothing from the cache or the adapter is on screen.
        if (messageVisible && NetworkUtils.isNetworkConnected(context)) {
            if (!loadedFromCache && !attachPresenter()) {
                showLoading();
            }

            presenter.loadNetNews();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return new HotNewsPresenterImpl<>(context);
    }

    /**
     * Returns true when the adapter for the current layout holds at least one item.
     */
    public boolean attachPresenter() {
        return (linearLayout && linearAdapter != null && linearAdapter.getItemCount() > 0) || (!linearLayout && gridAdapter != null && gridAdapter.getItemCount() > 0);
    }

    public void showLoading() {
        vLayoutContentMessage.setVisibility(View.VISIBLE);
        pbContentLoading.setVisibility(View.VISIBLE);
        tvContentMessage.setText(R.string.msg_loading_content);
        // Clearing the listener keeps taps on the loading text from starting a retry.
        tvContentMessage.setOnClickListener(null);
        mSwipeContent.setVisibility(View.GONE);
    }

    public void showMessage(final String message) {
        // Null or empty hides the panel and shows the list; any other text becomes a tap-to-retry
        // message that hides the list.
        if (message == null || message.isEmpty()) {
            vLayoutContentMessage.setVisibility(View.GONE);
            mSwipeContent.setVisibility(View.VISIBLE);
            messageVisible = false;
        } else {
            vLayoutContentMessage.setVisibility(View.VISIBLE);
            pbContentLoading.setVisibility(View.GONE);
            tvContentMessage.setText(message);
            tvContentMessage.setOnClickListener(retryClickListener);
            mSwipeContent.setVisibility(View.GONE);
            messageVisible = true;
        }
    }

    @OnClick(R.id.button_fill_new_data)
    public void onFillDataClick(View view) {
        buttonFillNewData.setVisibility(View.GONE);
        if (pendingNews != null) {
            // load pending data
            if (linearLayout) {
                linearAdapter.setItems(pendingNews);
            } else {
                gridAdapter.setItems(pendingNews);
            }
            pendingNews = null;
            mSwipeContent.setRefreshing(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventType event) {
        switch (event) {
            case CHANGED_LAYOUT_HOME_PAGE:
                int lastVisibleItemPosition;
                if (linearLayout) {
                    lastVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                } else {
                    lastVisibleItemPosition = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                }

                setupLayoutManager();
                Logger.log("CHANGED_LAYOUT_HOME_PAGE: " + lastVisibleItemPosition);

                if (lastVisibleItemPosition == 0)
                    break;

                rvListContent.scrollToPosition(lastVisibleItemPosition);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes the EventBus and receiver registrations made in onCreateView.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (getActivity() != null) getActivity().unregisterReceiver(networkReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home_page_news, container, false);
        // Views must be bound before loadContent, which uses them straight away.
        ButterKnife.bind(this, v);
        EventBus.getDefault().register(this);

        loadContent();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        if (getActivity() != null) getActivity().registerReceiver(networkReceiver, intentFilter);
        return v;
    }

    @Override
    public void onArticleClick(View view, int position) {
        // When offline, a message is shown and nothing is opened. ClickGuard then drops a click
        // that follows another within 500 ms.
        if (!NetworkUtils.isNetworkConnected(context)) {
            NetworkUtils.showMessage(context, getResources().getString(R.string.lbl_try_again));
            return;
        }
        if (!ClickGuard.getInstance().isClickAllowed(500L)) return;

        NetNewsDetail news;
        if (linearLayout)
            news = linearAdapter.getItem(position);
        else
            news = gridAdapter.getItem(position);

        // The article is saved to the recent list as JSON, with type "netnews", its numeric ID
        // turned into a string and the current time, before the detail screen opens.
        NewsDatabase db = new NewsDatabase();
        db.setData(db.convertNewsToJson(news));
        db.setType("netnews");
        db.setId("" + news.getID());
        db.setTimeRecent(System.currentTimeMillis());
        AppContainer.getInstance().getDatabaseManager().saveDatabaseRecent(db);

        NewsNavigator.openNewsDetail(getActivity(), news);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void showNewsHome(NetNewsHome home) {
        showMessage(null);
        if (refreshing) {
            refreshing = false;
            mSwipeContent.setRefreshing(false);
        }

        newsList = new ArrayList<>();
        newsList.addAll(((NetNewsData) home.getData().get(0)).getData());
        newsList.addAll(((NetNewsData) home.getData().get(1)).getData());
        newsList.addAll(((NetNewsData) home.getData().get(3)).getData());
        newsList.addAll(((NetNewsData) home.getData().get(4)).getData());
        newsList.addAll(((NetNewsData) home.getData().get(5)).getData());

        // remove duplicate items
        for (int i = 0; i < newsList.size(); i++) {
            // j is not advanced after a removal because the next element shifts into index j.
            // Example: IDs [5,3,5,7,3] become [5,3,7,3] when i=0, then [5,3,7] when i=1, and
            // sorting gives [7,5,3].
            for (int j = i + 1; j < newsList.size(); ) {
                if (newsList.get(i).getID() == newsList.get(j).getID()) {
                    newsList.remove(j);
                } else {
                    j++;
                }
            }
        }

        // sort data by id desc
        Collections.sort(newsList, (n1, n2) -> (int) (n2.getID() - n1.getID()));

        // The cache is rewritten after each successful fetch, so the next loadContent starts from
        // this list.
        newsCache.put(StorageManager.getHotNewsKey(), new Gson().toJson(newsList));

        if (loadedFromCache) {
            // show button to turn on fill list
            buttonFillNewData.setVisibility(View.VISIBLE);
            pendingNews = newsList;
        } else {
            if (linearLayout)
                linearAdapter.setItems(newsList);
            else
                gridAdapter.setItems(newsList);
        }
    }

    @Override
    public void showError(final String text) {
        if (loadedFromCache) {
            // do not show error if show cache
            return;
        }
        showMessage(getString(R.string.lbl_try_again) + "\n" + getString(R.string.msg_touch_here_to_reload));
        if (refreshing) {
            refreshing = false;
            mSwipeContent.setRefreshing(false);
        }
    }

    /**
     * Reacts to connectivity broadcasts. When the device is online it fetches again, showing the
     * spinner only if nothing is on screen. When offline it shows the retry message only if
     * nothing is on screen.
     */
    class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // not process if is registered first time
            if (isInitialStickyBroadcast()) return;

            if (NetworkUtils.isNetworkConnected(context)) {
                if (!loadedFromCache && !attachPresenter()) {
                    showLoading();
                }
                presenter.loadNetNews();
            } else {
                if (!loadedFromCache && !attachPresenter()) {
                    // user will manually retry load data
                    showMessage(getString(R.string.lbl_try_again) + "\n" + getString(R.string.msg_touch_here_to_reload));
                }
            }
        }
    }
}
