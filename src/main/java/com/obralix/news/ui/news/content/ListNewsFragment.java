/*
 * Shows the paged article list for one topic and source pair and keeps it current. onCreateView
 * binds the views and registers for EventBus events; onViewCreated calls loadContent, which reads
 * the topic and source ids from the arguments, shows any cached JSON page at once, builds the
 * adapter and asks the presenter for the first page (cursor -1). The presenter answers through
 * showArticle or showError. nextCursor carries paging between calls: -1 asks for the newest page,
 * and otherwise it holds the getLast value of the latest page, used to request the next one on
 * scroll. While a cached page is on screen, a fresh first page either ends cache mode or is held
 * back behind the "new data" button. Swipe-to-refresh, the connectivity receiver and reload each
 * request the first page again.
 */
package com.obralix.news.ui.news.content;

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

import common.utils.Logger;
import common.utils.NetworkUtils;

import com.obralix.news.BaseApplication;
import com.obralix.news.base.BaseFragment;
import com.obralix.news.base.BasePresenter;
import com.obralix.news.core.AppContainer;
import com.obralix.news.core.event.EventType;
import com.obralix.news.core.storage.PrefStorage;
import com.obralix.news.core.storage.StorageManager;
import com.obralix.news.data.models.NewsDatabase;
import com.obralix.news.data.models.article.Article;
import com.obralix.news.data.models.article.ArticleObject;
import com.obralix.news.data.models.article.Topic;
import com.obralix.news.util.ClickGuard;
import com.obralix.news.util.CommonUtils;
import com.obralix.news.ui.news.Reloadable;
import com.obralix.news.ui.news.reader.toro.NewsReaderToroActivity;
import com.obralix.newspaper.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ListNewsFragment extends BaseFragment<ContentPresenterImpl> implements ContentView, ArticleClickListener, Reloadable {

    @BindView(R.id.button_fill_new_data)
    View buttonFillNewData;
    @BindView(R.id.rv_contents)
    RecyclerView rvListContent;
    @BindView(R.id.ll_content_message)
    View vLayoutContentMessage;
    @BindView(R.id.pb_content_loading)
    ProgressBar pbContentLoading;
    @BindView(R.id.tv_content_message)
    TextView tvContentMessage;
    @BindView(R.id.fr_empty_ads)
    ViewGroup mAdHolder;
    @BindView(R.id.swipe_content)
    SwipeRefreshLayout mSwipeContent;

    /**
     * Only the adapter matching useLinearLayout is attached at a time; when the layout changes,
     * the new adapter starts from the other adapter's articles.
     */
    private SimpleArticleAdapter linearAdapter;
    private MultiTypeArticleAdapter gridAdapter;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    /**
     * -1 means the next response is treated as a first page: it is cached and replaces the list.
     * Any other value is the getLast of the latest page and makes the response an appended page.
     */
    private long nextCursor = -1;
    /**
     * Set when a scroll triggers a page request and cleared by showArticle or showError, so
     * scrolling starts no second request while one is pending.
     */
    private boolean loadingMore = false;
    private boolean refreshing = false;
    private boolean useLinearLayout = false;
    private int topicId;
    private int sourceId;
    private int firstVisiblePosition;
    private int lastVisiblePosition;
    private PrefStorage newsCache = AppContainer.getInstance().getPrefStorage();
    /**
     * True while the list shows the cached page; network errors are then hidden and the next
     * first-page response is compared against the list.
     */
    private boolean showingCache = false;
    private ArticleObject cachedArticles = null;
    /**
     * A fresh first page that differs from the cached list, held until the "new data" button is
     * tapped.
     */
    private ArticleObject pendingArticles = null;
    /**
     * Set by showMessage; reload only fetches again while an error or empty message is on screen.
     */
    private boolean showingMessage = false;
    /**
     * Number of items left below the last visible row at which the next page is requested.
     */
    private int loadMoreThreshold = 5;
    private ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();

    /**
     * Rebuilds the list for the layout chosen in the API service, seeding the new adapter with the
     * other adapter's articles so the content survives the switch; nothing is set up while there
     * is no parent fragment.
     */
    private void setupRecyclerView() {
        useLinearLayout = !AppContainer.getInstance().getApiService().isComplexLayout();
        if (getParentFragment() == null) return;

        if (useLinearLayout) {
            linearAdapter = new SimpleArticleAdapter(getActivity(), (gridAdapter != null ? gridAdapter.getArticles() : null));
            linearAdapter.setOnItemClickListener(this);
            linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvListContent.setLayoutManager(linearLayoutManager);
            rvListContent.setAdapter(linearAdapter);
            rvListContent.setHasFixedSize(true);
        } else {
            gridAdapter = new MultiTypeArticleAdapter(getActivity(), (linearAdapter != null ? linearAdapter.getArticles() : null));
            gridAdapter.setOnItemClickListener(this);
            gridLayoutManager = new GridLayoutManager(getContext(), 2);
            gridLayoutManager.setSpanSizeLookup(MultiTypeArticleAdapter.createSpanSizeLookup());
            rvListContent.setLayoutManager(gridLayoutManager);
            rvListContent.setAdapter(gridAdapter);
        }
    }

    /**
     * Does nothing without arguments; otherwise it also serves as the retry action, repeating the
     * whole setup.
     */
    private void loadContent() {

        if (getArguments() != null) {
            topicId = getArguments().getInt("topic");
            sourceId = getArguments().getInt("source");

            cachedArticles = null;
            String cacheName = StorageManager.buildTopicSourceKey(topicId, sourceId);

            // A cache hit fills the list at once; the cursor stays -1 so the request below still
            // asks for the newest page.
            if (newsCache.contains(cacheName)) {
                Logger.log("Category #" + topicId + " has cache");
                showingCache = true;
                cachedArticles = new Gson().fromJson(newsCache.get(cacheName), ArticleObject.class);
                nextCursor = -1;
            }

            // With cached content the list is shown straight away, and the spinner appears only
            // when there is nothing to display.
            if (!showingCache) {
                showLoading();
            }
            else {
                showMessage(null);
            }

            useLinearLayout = !AppContainer.getInstance().getApiService().isComplexLayout();
            if (getParentFragment() != null) {
                if (useLinearLayout) {
                    // Same setup as setupRecyclerView, except the adapter is seeded with the
                    // cached page instead of the other adapter's articles.
                    linearAdapter = new SimpleArticleAdapter(getActivity(), (cachedArticles != null ? cachedArticles.getData().getArticles() : null));
                    linearAdapter.setOnItemClickListener(this);
                    linearLayoutManager = new LinearLayoutManager(getContext());
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rvListContent.setLayoutManager(linearLayoutManager);
                    rvListContent.setAdapter(linearAdapter);
                    rvListContent.setHasFixedSize(true);
                } else {
                    gridAdapter = new MultiTypeArticleAdapter(getActivity(), (cachedArticles != null ? cachedArticles.getData().getArticles() : null));
                    gridAdapter.setOnItemClickListener(this);
                    gridLayoutManager = new GridLayoutManager(getContext(), 2);
                    gridLayoutManager.setSpanSizeLookup(MultiTypeArticleAdapter.createSpanSizeLookup());
                    rvListContent.setLayoutManager(gridLayoutManager);
                    rvListContent.setAdapter(gridAdapter);
                }

            }

            setupListeners();
            presenter.loadArticles(topicId, sourceId, nextCursor);
        }

    }

    private void setupListeners() {
        rvListContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The total item count is stored in firstVisiblePosition, so the test below
                // compares the item count with the last visible position.
                if (useLinearLayout) {
                    firstVisiblePosition = linearLayoutManager.getItemCount();
                    lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                } else {
                    firstVisiblePosition = gridLayoutManager.getItemCount();
                    lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
                }

                // Example: with 20 items loaded, scrolling so that row 15 is last visible gives 20
                // <= 15 + 5 and requests the next page; at row 14 it gives 20 <= 19 and does not.
                if (!loadingMore &&
                        (firstVisiblePosition <= (lastVisiblePosition + loadMoreThreshold))) {
                    Logger.log("start loading more");

                    // In cache mode the cursor is still -1, so paging continues from the cached
                    // page's last value instead of asking for the newest page again.
                    if (showingCache && nextCursor == -1) {
                        nextCursor = cachedArticles.getData().getLast();;
                    }

                    loadingMore = true;
                    presenter.loadArticles(topicId, sourceId, nextCursor);
                }
            }
        });

        mSwipeContent.setOnRefreshListener(() -> {
            // Three gates in order: the repository may refuse a refresh, an offline device gets a
            // toast, and a refresh already in progress is not repeated.
            if (!BaseApplication.getInstance().getRepository().shouldRefresh()) {
                mSwipeContent.setRefreshing(false);
                return;
            }

            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                mSwipeContent.setRefreshing(false);
                NetworkUtils.showToast(getContext(), getString(R.string.lbl_try_again));
                return;
            }

            if (!refreshing) {
                refreshing = true;
                // Refreshing leaves cache mode and hides the button, so the response replaces the
                // list directly.
                if (showingCache) {
                    buttonFillNewData.setVisibility(View.GONE);
                    showingCache = false;
                }
                nextCursor = -1;
                presenter.loadArticles(topicId, sourceId, nextCursor);
            }
        });
    }

    /**
     * Replaces the list with the spinner overlay and removes the retry click, so a tap cannot
     * start another load while one is running.
     */
    private void showLoading() {
        vLayoutContentMessage.setVisibility(View.VISIBLE);
        pbContentLoading.setVisibility(View.VISIBLE);
        tvContentMessage.setText(R.string.msg_loading_content);
        tvContentMessage.setOnClickListener(null);
        mSwipeContent.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        IntentFilter filters = new IntentFilter();
        filters.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Paired with the unregisterReceiver call in onDestroyView; both are skipped when getActivity() is null.
        if (getActivity() != null)
            getActivity().registerReceiver(connectivityReceiver, filters);

        Logger.log("Call onResume");
        // Redraws the attached adapter on return so rows can reflect changes made while the
        // fragment was paused.
        if (gridAdapter != null && gridAdapter.getItemCount() > 0) {
            gridAdapter.notifyDataSetChanged();
        } else if (linearAdapter != null && linearAdapter.getItemCount() > 0) {
            linearAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void reload() {
        // Acts only while an error or empty message is showing and the network is available; in
        // any other state the call does nothing.
        if (showingMessage && NetworkUtils.isNetworkAvailable(context)) {
            // The spinner is shown only when neither the cache nor the adapter has content on
            // screen.
            if (!showingCache && !attachPresenter()) showLoading();
            nextCursor = -1;
            presenter.loadArticles(topicId, sourceId, nextCursor);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ContentPresenterImpl<>(context);
    }

    /**
     * Returns true when the adapter for the current layout holds at least one article.
     */
    public boolean attachPresenter() {
        if (useLinearLayout && linearAdapter != null && linearAdapter.getItemCount() > 0) {
            return true;
        } else if (!useLinearLayout && gridAdapter != null && gridAdapter.getItemCount() > 0) {
            return true;
        } else {
            return false;
        }
    }

    @OnClick(R.id.button_fill_new_data)
    public void onFillDataClick(View view) {
        //show pending news after clicked
        buttonFillNewData.setVisibility(View.GONE);
        // Swaps the held fresh page into the list, continues paging from that page's last value
        // and leaves cache mode; with nothing pending the tap only hides the button.
        if (pendingArticles != null) {
            List<Article> arts = pendingArticles.getData().getArticles();
            nextCursor = pendingArticles.getData().getLast();
            if (useLinearLayout) {
                linearAdapter.setArticles(arts);
            }
            else {
                gridAdapter.setArticles(arts);
            }

            pendingArticles = null;
            cachedArticles = null;
            showingCache = false;
            mSwipeContent.setRefreshing(false);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventType event) {
        switch (event) {
            case CHANGED_LAYOUT_HOME_PAGE:
                // The first fully visible row is read from the old layout manager before the
                // rebuild and restored afterwards; at position 0 no scroll is needed.
                int position = useLinearLayout ? linearLayoutManager.findFirstCompletelyVisibleItemPosition() : gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                setupRecyclerView();
                Logger.log("CHANGED_LAYOUT_HOME_PAGE: " + position);
                if (position == 0) return;
                rvListContent.scrollToPosition(position);
                break;
            case AUTO_SCROLL_LAYOUT:
                // Jumps the list back to the first article.
                rvListContent.scrollToPosition(0);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onCreateView, so events stop once the view is gone.
        EventBus.getDefault().unregister(this);
        if (getActivity() != null)
            getActivity().unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * A null or empty message hides the overlay and shows the list; any other text replaces the
     * list with a tappable retry message.
     */
    private void showMessage(String message) {
        if (message == null || message.isEmpty()) {
            vLayoutContentMessage.setVisibility(View.GONE);
            mSwipeContent.setVisibility(View.VISIBLE);
            showingMessage = false;
        } else {
            vLayoutContentMessage.setVisibility(View.VISIBLE);
            pbContentLoading.setVisibility(View.GONE);
            tvContentMessage.setText(message);
            tvContentMessage.setOnClickListener(retryClickListener);
            showingMessage = true;

            // The native ad is requested only while the holder is empty, so repeated messages do
            // not add more ads.
            if (mAdHolder.getChildCount() == 0)
                getParentActivity().showNativeAd(mAdHolder);

            mSwipeContent.setVisibility(View.GONE);
        }
    }

    private final View.OnClickListener retryClickListener = view -> loadContent();

    /**
     * The argument keys "topic" and "source" must match the keys loadContent reads.
     */
    static ListNewsFragment newInstance(Topic topic) {
        ListNewsFragment fragment = new ListNewsFragment();
        Bundle args = new Bundle();
        args.putInt("source", topic.getSource());
        args.putInt("topic", topic.getId());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_list_news, container, false);
        ButterKnife.bind(this, fragmentView);
        EventBus.getDefault().register(this);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadContent();
    }

    @Override
    public void onArticleClick(View view, int position) {
        // Opening an article needs the network, so offline taps only show a toast and the refresh
        // indicator is left as it is.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            NetworkUtils.showToast(context, getResources().getString(R.string.lbl_try_again));
            return;
        }
        mSwipeContent.setRefreshing(false);

        Article article = null;

        if (useLinearLayout) {
            article = linearAdapter.getArticle(position);
        } else {
            article = gridAdapter.getArticle(position);
        }

        // ClickGuard lets through a click only after 500 ms, so quick repeated taps open the
        // reader once.
        if (article != null && ClickGuard.getInstance().isClickAllowed(500L)) {

            // Each opened article is stored in the recent-items database as JSON, with its id and
            // the time it was opened.
            NewsDatabase newsdbModel = new NewsDatabase();
            newsdbModel.setData(newsdbModel.convertNewsToJson(article));
            newsdbModel.setType("article");
            newsdbModel.setId(article.getArticleId());
            newsdbModel.setTimeRecent(System.currentTimeMillis());
            AppContainer.getInstance().getDatabaseManager().saveDatabaseRecent(newsdbModel);

            Intent goToNewsDetail = new Intent(getActivity(), NewsReaderToroActivity.class);
            goToNewsDetail.putExtra("source", sourceId);
            goToNewsDetail.putExtra("article", article);
            AppContainer.getInstance().getApiService().setType(2);
            startActivity(goToNewsDetail);
        }
    }

    @Override
    public void showArticle(ArticleObject articleObject) {
        // Cleared first so a scroll can request pages again after any response, including an empty
        // one.
        loadingMore = false;
        // An empty first page shows the empty-data message; an empty later page is ignored and the
        // current list stays.
        if (articleObject == null || articleObject.getData() == null || articleObject.getData().getArticles() == null || articleObject.getData().getArticles().isEmpty()) {
            if (nextCursor == -1) showMessage(getString(R.string.msg_empty_data));
            return;
        }

        //Check if category has cache(older news)
        if (showingCache && nextCursor == -1) {
            //newer news will be cached
            String cacheName = StorageManager.buildTopicSourceKey(topicId, sourceId);
            newsCache.put(cacheName, new Gson().toJson(articleObject));

            //Show new view to help user can click update
            try {
                Article firstArt = useLinearLayout ? linearAdapter.getArticle(0) : gridAdapter.getArticle(0);
                Article firstNewArt = articleObject.getData().getArticles().get(0);

                //Compare first item cached in home and first item  new fetched from link
                if (!firstArt.getArticleId().equals(firstNewArt.getArticleId())) {
                    Logger.log("category #" + topicId + " show view to help user can click to update news!");
                    buttonFillNewData.setVisibility(View.VISIBLE);
                    pendingArticles = articleObject;
                }
                else {
                    // The fresh page starts with the same article, so the cached list stays and
                    // the fragment leaves cache mode.
                    showingCache = false;
                    // Cache mode ends here, so paging goes on after the list shown.
                    nextCursor = cachedArticles.getData().getLast();
                }

            } catch (Exception e){}
            // Returning here skips the cursor update at the end; in the matching case the cursor
            // was set from the cache above, and any exception from the comparison is caught so the
            // list stays as it was.
            return;
        }

        List<Article> articles = articleObject.getData().getArticles();

        //Only caching for first link fetched
        if (nextCursor == -1) {
            //Cache
            String cacheName = StorageManager.buildTopicSourceKey(topicId, sourceId);
            newsCache.put(cacheName, new Gson().toJson(articleObject));

            if (refreshing) {
                Logger.log("Stop refresh layout!");
                refreshing = false;
                mSwipeContent.setRefreshing(false);
            }

            if (useLinearLayout) {
                linearAdapter.setArticles(articles);
            } else {
                gridAdapter.setArticles(articles);
            }

            // A first page of five or fewer articles may not fill the screen to scroll, so the
            // next page is requested at once; for example, 4 articles fetch the next page without
            // a scroll.
            if (useLinearLayout) {
                if (linearAdapter.getArticles().size() <= 5) {
                    nextCursor = articleObject.getData().getLast();
                    presenter.loadArticles(topicId, sourceId, nextCursor);
                }
            } else {
                if (gridAdapter.getArticles().size() <= 5) {
                    nextCursor = articleObject.getData().getLast();
                    presenter.loadArticles(topicId, sourceId, nextCursor);
                }
            }

            // setupListeners runs again here, after the list is shown.
            showMessage(null);
            setupListeners();
        } else {
            if (useLinearLayout) {
                // A later page is appended only when its first article is not already in the list,
                // as judged by Article equality through contains.
                if (!linearAdapter.getArticles().contains(articleObject.getData().getArticles().get(0))) {
                    linearAdapter.appendArticles(articles);
                }
            } else {
                if (!gridAdapter.getArticles().contains(articleObject.getData().getArticles().get(0))) {
                    gridAdapter.appendArticles(articles);
                }
            }
        }

        // Every handled page moves the cursor to its last value, so the next request continues
        // after it.
        nextCursor = articleObject.getData().getLast();
        Logger.log("Category :" + topicId + ", last item time : " + CommonUtils.formatRelativeDate(nextCursor));


    }

    @Override
    public void showError(String message) {
        // Errors are silent while the cache is shown, so a failed refresh leaves cached content in
        // place.
        loadingMore = false;
        //Don't show error from internet if have cached
        if (showingCache)
            return;
        showMessage(getString(R.string.lbl_try_again) + "\n" + getString(R.string.msg_touch_here_to_reload));
        if (refreshing) {
            refreshing = false;
            mSwipeContent.setRefreshing(false);
        }
    }

    /**
     * Reacts to connectivity changes while the fragment is resumed; the initial sticky broadcast
     * delivered on registration is skipped, so registering does not trigger a load.
     */
    class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isInitialStickyBroadcast()) {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    // When the network returns, the first page is fetched again, with the spinner
                    // only if nothing is displayed.
                    if (!showingCache && !attachPresenter()) showLoading();
                    nextCursor = -1;
                    presenter.loadArticles(topicId, sourceId, nextCursor);
                } else {
                    // When the network is lost, the retry message appears only if there is no
                    // cached or loaded content to keep on screen.
                    if (!showingCache && !attachPresenter())
                        showMessage(getString(R.string.lbl_try_again) + "\n" + getString(R.string.msg_touch_here_to_reload));
                }
            }
        }
    }
}
