/*
 * Previews the articles of one website, limited to its first topic, and lets the user add it to or
 * remove it from the favorite sources. The website comes in through the fragment arguments.
 * loadContent builds the list and asks the presenter for the first page, and the presenter answers
 * through onArticlesLoaded or onLoadError. Paging uses nextPageCursor: -1 requests the first page
 * and replaces the list, any later value appends, and each answer supplies the next cursor.
 * Scrolling near the end and pull-to-refresh both start loads, guarded by isLoadingMore and
 * isRefreshing.
 */
package com.obralix.news.ui.themes.add;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import common.utils.Logger;
import common.utils.NetworkUtils;

import com.obralix.news.BaseApplication;
import com.obralix.news.base.BaseFragment;
import com.obralix.news.base.BasePresenter;
import com.obralix.news.core.AppContainer;
import com.obralix.news.core.event.EventType;
import com.obralix.news.data.models.NewsDatabase;
import com.obralix.news.data.models.article.Article;
import com.obralix.news.data.models.article.ArticleObject;
import com.obralix.news.data.models.article.Topic;
import com.obralix.news.data.models.article.Website;
import com.obralix.news.data.models.article.WebsiteNewsDB;
import com.obralix.news.ui.news.content.ArticleClickListener;
import com.obralix.news.ui.news.content.MultiTypeArticleAdapter;
import com.obralix.news.ui.news.content.SimpleArticleAdapter;
import com.obralix.news.ui.news.reader.toro.NewsReaderToroActivity;
import com.obralix.news.ui.themes.ThemeHomeActivity;
import com.obralix.news.util.ClickGuard;
import com.obralix.newspaper.R;

public class AddSourceFragment extends BaseFragment<AddSourcePresenter> implements AddSourceView, ArticleClickListener {

    @BindView(R.id.rv_contents)
    RecyclerView rvListContent;
    @BindView(R.id.ll_content_message)
    View vLayoutContentMessage;
    @BindView(R.id.pb_content_loading)
    ProgressBar pbContentLoading;
    @BindView(R.id.tv_content_message)
    TextView tvContentMessage;
    @BindView(R.id.swipe_content)
    SwipeRefreshLayout mSwipeContent;
    @BindView(R.id.iv_source)
    ImageView mIvSource;
    @BindView(R.id.toolbar_back)
    ImageView mIvBack;
    @BindView(R.id.tv_add_source)
    TextView mTvAddSource;
    @BindView(R.id.toolbar_title)
    TextView mTvSource;
    @BindView(R.id.fr_empty_ads)
    ViewGroup mAdHolder;

    private SimpleArticleAdapter newsListAdapter;
    private MultiTypeArticleAdapter newsGridAdapter;
    /**
     * Page length that onArticlesLoaded compares against. It is static, so all instances share it.
     */
    public static int pageSize = 20;
    /**
     * Static, so one value is shared by all instances and rebuilt by each loadContent. The scroll,
     * refresh and click handlers read it.
     */
    public static Website selectedWebsite;
    private int topicId;
    private boolean isSaved;
    /**
     * -1 means the next response is treated as the first page. Otherwise it holds the value from
     * the last response's getLast().
     */
    private long nextPageCursor = -1;
    /**
     * Set when a scroll-triggered load starts and cleared by either callback, so only one such
     * load runs at a time.
     */
    private boolean isLoadingMore = false;
    private boolean isRefreshing = false;
    /**
     * True when the API service reports a non-complex layout. It picks which of the two adapters
     * is live.
     */
    private boolean useLinearLayout = false;
    private int firstVisiblePosition;
    private int lastVisiblePosition;
    /**
     * Number of items left below the last visible one that triggers the next page.
     */
    private int loadMoreThreshold = 5;
    /**
     * List position passed in. -1 means none was given, and the add path then takes it from the
     * favorites count.
     */
    private int sourceIndex;
    private WebsiteNewsDB website;

    /*
     * Fragment status
     */
    private boolean isStarted;

    /**
     * Packs position and website into arguments so they survive recreation. onCreateView reads
     * them back.
     */
    public static AddSourceFragment newInstance(int position, WebsiteNewsDB website) {
        AddSourceFragment addSourceFragment = new AddSourceFragment();
        Bundle params = new Bundle();
        params.putInt("position", position);
        params.putSerializable("website", website);
        addSourceFragment.setArguments(params);
        return addSourceFragment;
    }

    public void setWebsite(WebsiteNewsDB website) {
        this.website = website;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must hold a non-null website, because loadContent dereferences it right
        // after inflation and binding.
        setSourceIndex(getArguments().getInt("position"));
        setWebsite((WebsiteNewsDB) getArguments().getSerializable("website"));
        View view = inflater.inflate(R.layout.fragment_add_source, container, false);
        ButterKnife.bind(this, view);
        loadContent();
        isSaved = false;
        return view;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

    }

    /**
     * Resets the screen to the loading state and rebuilds the list from scratch. It also runs as
     * the retry action. It needs the views bound and the website set.
     */
    private void loadContent() {
        showLoadingState();
        // The rebuilt list starts again from the first page.
        nextPageCursor = -1;

        useLinearLayout = !AppContainer.getInstance().getApiService().isComplexLayout();
        if (useLinearLayout) {
            newsListAdapter = new SimpleArticleAdapter(getActivity(), null);
            newsListAdapter.setOnItemClickListener(this);
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(requireContext());
            mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvListContent.setLayoutManager(mLinearLayoutManager);
            rvListContent.setAdapter(newsListAdapter);
            rvListContent.setHasFixedSize(true);
        } else {
            newsGridAdapter = new MultiTypeArticleAdapter(getActivity(), null);
            newsGridAdapter.setOnItemClickListener(this);
            // Two columns. The adapter's span lookup decides how many columns each item covers.
            GridLayoutManager mLinearLayoutManager = new GridLayoutManager(requireContext(), 2);
            mLinearLayoutManager.setSpanSizeLookup(MultiTypeArticleAdapter.createSpanSizeLookup());
            rvListContent.setLayoutManager(mLinearLayoutManager);
            rvListContent.setAdapter(newsGridAdapter);
        }

        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher);
        // Builds the Website model from the stored record. convertJsonToTopic must yield at least
        // one topic, because only the first one's id is used for loading.
        selectedWebsite = new Website();
        selectedWebsite.setId(website.getId());
        selectedWebsite.setIconUrl(website.getIconUrl());
        selectedWebsite.setName(website.getName());
        selectedWebsite.setTopic(website.convertJsonToTopic());
        
        topicId = ((Topic) selectedWebsite.getTopic().get(0)).getId();

        setupListeners();

        // Loading Article from topic
        presenter.loadArticles(topicId, selectedWebsite.getId(), nextPageCursor);

        // Set icon for source
        if (getActivity() != null) {
            com.bumptech.glide.Glide.with(getActivity().getApplicationContext())
                    .load(selectedWebsite.getIconUrl())
                    .apply(requestOptions)
                    .into(mIvSource);
        }

        // Set name for source
        mTvSource.setText(selectedWebsite.getName());
        mTvSource.setSelected(true);

        // Sets the add/remove label from the current favorites state.
        updateAddButton();
    }

    /**
     * Attaches the scroll-to-load listener and the pull-to-refresh handler. It runs in loadContent
     * and again after each first-page result.
     */
    private void setupListeners() {
        rvListContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This cast works for both layouts because GridLayoutManager extends
                // LinearLayoutManager. It is read here, since a retry gives the list a new one.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                // Example: with 20 items and last visible position 15, 20 <= 20 holds, so the next
                // page is requested with the current cursor.
                if (!isLoadingMore && layoutManager.getItemCount() <= (lastVisiblePosition + loadMoreThreshold)) {
                    Log.d("ListVideosFragment", "start loading more");
                    presenter.loadArticles(topicId, selectedWebsite.getId(), nextPageCursor);
                    isLoadingMore = true;
                }
            }
        });

        mSwipeContent.setOnRefreshListener(() -> {
            // When the repository says no refresh is due, the spinner is stopped without a
            // request.
            if (!BaseApplication.getInstance().getRepository().shouldRefresh()) {
                mSwipeContent.setRefreshing(false);
                return;
            }

            if (!isRefreshing) {
                isRefreshing = true;
                // Resetting the cursor makes the answer replace the list rather than append to it.
                nextPageCursor = -1;
                presenter.loadArticles(topicId, selectedWebsite.getId(), nextPageCursor);
            }
        });
    }

    /**
     * Shows the message panel with a spinner and hides the list. The retry click is removed, so
     * taps during loading do nothing.
     */
    private void showLoadingState() {
        vLayoutContentMessage.setVisibility(View.VISIBLE);
        pbContentLoading.setVisibility(View.VISIBLE);
        tvContentMessage.setText(R.string.msg_loading_content);

        tvContentMessage.setOnClickListener(null);
        mSwipeContent.setVisibility(View.GONE);
    }

    /**
     * A non-empty message replaces the list with a tappable retry panel. Null or empty hides the
     * panel and shows the list.
     */
    private void showMessage(String message) {
        if (message != null && !message.isEmpty()) {
            vLayoutContentMessage.setVisibility(View.VISIBLE);
            pbContentLoading.setVisibility(View.GONE);
            tvContentMessage.setText(message);

            tvContentMessage.setOnClickListener(retryClickListener);
            mSwipeContent.setVisibility(View.GONE);
            // Only an empty holder gets a native ad, so repeated errors don't add more ads.
            if (mAdHolder.getChildCount() == 0)
                getParentActivity().showNativeAd(mAdHolder);
        } else {
            vLayoutContentMessage.setVisibility(View.GONE);
            mSwipeContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tapping the error text reruns the whole first-page load.
     */
    private final View.OnClickListener retryClickListener = view -> loadContent();

    @Override
    public void onArticleClick(View view, int position) {
        // When offline, the tap only shows a try-again toast.
        if (!NetworkUtils.isConnected(context)) {
            NetworkUtils.showToast(context, getResources().getString(R.string.lbl_try_again));
            return;
        }
        // Drops the tap when ClickGuard rejects it for the 200L window passed in.
        if (!ClickGuard.getInstance().isClickAllowed(200L)) {
            return;
        }

        Article article = null;
        if (useLinearLayout) {
            article = newsListAdapter.getArticle(position);
        } else {
            article = newsGridAdapter.getArticle(position);
        }

        // Save the article
        if (article != null) {
            // Stores the article as JSON in the recent list, keyed by its article id and stamped
            // with the current time, before the reader opens with the website and article.
            NewsDatabase newsDatabase = new NewsDatabase();
            newsDatabase.setData(newsDatabase.convertNewsToJson(article));
            newsDatabase.setType("article");
            newsDatabase.setId(article.getArticleId());
            newsDatabase.setTimeRecent(System.currentTimeMillis());
            AppContainer.getInstance().getDatabaseManager().saveDatabaseRecent(newsDatabase);

            Intent webIntent = new Intent(getActivity(), NewsReaderToroActivity.class);
            webIntent.putExtra("website", selectedWebsite);
            webIntent.putExtra("article", article);
            AppContainer.getInstance().getApiService().setType(1);
            startActivity(webIntent);
        }
    }

    @Override
    public void onArticlesLoaded(ArticleObject object) {
        // Cleared first, on every answer, so scrolling can start the next load.
        isLoadingMore = false;

        // Empty answer: any refresh is stopped, and the empty message appears only on the first
        // page. The cursor is left unchanged, so a later scroll asks for the same page again.
        if (object == null || object.getData() == null || object.getData().getArticles() == null || object.getData()
                .getArticles().isEmpty()) {
            if (isRefreshing) {
                isRefreshing = false;
                mSwipeContent.setRefreshing(false);
            }
            if (nextPageCursor == -1) {
                showMessage(getString(R.string.msg_empty_data));
            }

            return;
        }

        // First page: the adapter contents are replaced and the list is revealed.
        if (nextPageCursor == -1) {
            if (isRefreshing) {
                Logger.log("Stop refresh layout!");
                isRefreshing = false;
                mSwipeContent.setRefreshing(false);
            }

            if (useLinearLayout) {
                newsListAdapter.setArticles(object.getData().getArticles());
            } else {
                newsGridAdapter.setArticles(object.getData().getArticles());
            }

            showMessage(null);
            setupListeners();
        } else {
            if (useLinearLayout) {
                newsListAdapter.appendArticles(object.getData().getArticles());
            } else {
                newsGridAdapter.appendArticles(object.getData().getArticles());
            }

            if (object.getData().getArticles().size() < pageSize) {
                // The end of result. No need to retry for load more.
            }
        }

        // The next request continues from the cursor this response reports.
        nextPageCursor = object.getData().getLast();
    }

    @Override
    public void onLoadError(String errorMessage) {
        isLoadingMore = false;
        // The screen shows a generic try-again text with tap-to-reload rather than the passed
        // message, and both loading flags are cleared.
        showMessage(getString(R.string.lbl_try_again) + "\n" + getString(R.string.msg_touch_here_to_reload));
        if (isRefreshing) {
            isRefreshing = false;
            mSwipeContent.setRefreshing(false);
        }
    }

    private void updateAddButton() {
        refreshSavedState();
        if (isSaved) {
            mTvAddSource.setText(getResources().getString(R.string.lbl_remove_theme));
        } else {
            mTvAddSource.setText(getResources().getString(R.string.lbl_add_theme));
        }
    }

    private void refreshSavedState() {
        // Saved means the database has a favorite with this record's _id.
        isSaved = AppContainer.getInstance().getDatabaseManager().getFavoriteWebsiteById(website.get_id()) != null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // isStarted is set in onPause, so the label is re-read only when coming back to this
        // fragment, for example from the article reader.
        if (isStarted) {
            updateAddButton();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return new AddSourcePresenterImpl<>(context);
    }

    public void setSourceIndex(int sourceIndex) {
        this.sourceIndex = sourceIndex;
    }

    @OnClick(R.id.tv_add_source)
    public void onClickAddSource() {
        // Re-reads the saved state so the toggle acts on the database, not on a stale label.
        refreshSavedState();
        if (getActivity() == null) return;
        ThemeHomeActivity homeActivity = (ThemeHomeActivity) getActivity();
        if (isSaved) {
            mTvAddSource.setText(getResources().getString(R.string.lbl_add_theme));
            // Removal goes through updateWebsiteIndex with false and the current time.
            AppContainer.getInstance().getDatabaseManager().updateWebsiteIndex(website, false, System.currentTimeMillis());
            notifyHomeAndFinish(homeActivity);
        } else {
            mTvAddSource.setText(getResources().getString(R.string.lbl_remove_theme));

            // No position was given. The favorites are loaded first through a callback, and their
            // count becomes sourceIndex before the insert.
            if (sourceIndex == -1) {
                AppContainer.getInstance().getDatabaseManager().loadFavoriteWebsites(true, e -> {
                    sourceIndex = e.size();
                    // The index stored is the current time in milliseconds, not sourceIndex.
                    website.setIndex(System.currentTimeMillis());
                    AppContainer.getInstance().getDatabaseManager().insertWebsite(website, true);
                    notifyHomeAndFinish(homeActivity);
                });
            } else {
                website.setIndex(System.currentTimeMillis());
                AppContainer.getInstance().getDatabaseManager().insertWebsite(website, true);
                notifyHomeAndFinish(homeActivity);
            }
        }
    }

    @OnClick(R.id.toolbar_back)
    public void onClickBack() {
        ((ThemeHomeActivity) getActivity()).openPage(4);
    }

    @Override
    public void onPause() {
        super.onPause();
        isStarted = true;
    }

    private void notifyHomeAndFinish(ThemeHomeActivity homeActivity) {
        // If the activity was started with extras (opened straight on a website), it stays open
        // and the home page is told of the change through EventBus. Otherwise finishWithResult(-1)
        // sets RESULT_OK without finishing.
        if (homeActivity.getIntent() != null && homeActivity.getIntent().getExtras() != null) {
            org.greenrobot.eventbus.EventBus.getDefault().post(EventType.CHANGED_CATEGORY_HOME_PAGE);
        } else {
            homeActivity.finishWithResult(-1);
        }
    }
}
