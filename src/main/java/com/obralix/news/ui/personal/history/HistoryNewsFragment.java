/*
 * Displays the stored news records that the presenter loads, opens them when tapped, and deletes
 * one or all of them. onViewCreated asks the presenter to load, which calls showLoading and then
 * showNews. showNews copies the records into newsList and passes that same list object to a new
 * NewsListAdapter, so later removals from newsList followed by notify calls keep the rows on
 * screen in step. needsReload is set in onPause so that onResume reloads when the fragment comes
 * back. A bottom sheet driven by bottomSheetBehavior confirms the delete-all action and is hidden
 * on stop and on refresh.
 */
package com.obralix.news.ui.personal.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.obralix.news.adapter.NewsListAdapter;
import com.obralix.news.base.BaseFragment;
import com.obralix.news.base.BasePresenter;
import com.obralix.news.core.AppContainer;
import com.obralix.news.data.models.NewsDatabase;
import com.obralix.news.data.models.article.Article;
import com.obralix.news.data.models.hot.data.NetNewsDetail;
import com.obralix.news.ui.news.HomeNewsFragment;
import com.obralix.news.ui.news.reader.toro.NewsReaderToroActivity;
import com.obralix.news.ui.personal.NewsPersonalActivity;
import com.obralix.news.ui.personal.listener.ItemClickListener;
import com.obralix.news.util.ClickGuard;
import com.obralix.news.util.NewsNavigator;
import com.obralix.newspaper.R;

import java.util.ArrayList;
import java.util.List;

import common.utils.Logger;
import common.utils.NetworkUtils;

public class HistoryNewsFragment extends BaseFragment<HistoryPresenter> implements HistoryView, ItemClickListener {
    @BindView(R.id.ll_content_message)
    View vLayoutContentMessage;
    @BindView(R.id.pb_content_loading)
    ProgressBar pbContentLoading;
    @BindView(R.id.tv_content_message)
    TextView tvContentMessage;
    @BindView(R.id.swipe_content)
    SwipeRefreshLayout mSwipeContent;
    @BindView(R.id.rv_contents)
    RecyclerView rvListContent;
    @BindView(R.id.toolbar_delete)
    ImageView mIvDelete;
    @BindView(R.id.bottom_sheet)
    LinearLayout layoutBottomSheet;
    @BindView(R.id.tv_close_sheet)
    TextView mTvClose;

    /**
     * Not bound by ButterKnife: attachPresenter builds it from layoutBottomSheet, so it stays null
     * until onViewCreated has run.
     */
    BottomSheetBehavior bottomSheetBehavior;
    @BindView(R.id.ln_delete_sheet)
    LinearLayout mLnDelete;
    @BindView(R.id.fr_empty_ads)
    ViewGroup mAdHolder;
    private NewsListAdapter newsAdapter;
    /**
     * Starts false so the first onResume after onViewCreated does not load a second time; onPause
     * turns it on.
     */
    private boolean needsReload = false;
    /**
     * Both the adapter and the position-based callbacks read this one list, so pos values from the
     * adapter index directly into it.
     */
    private List<NewsDatabase> newsList = new ArrayList<>();

    /**
     * Only sets up the bottom sheet, starting it hidden; it needs layoutBottomSheet, so it must
     * run after ButterKnife has bound the views.
     */
    private void attachPresenter() {
        bottomSheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only after a pause, because onViewCreated already loaded on first display.
        if (needsReload) presenter.loadNews();
        Logger.log("Call onResume SaveNews!");
        // Rebinds every row even when no reload was started.
        if (newsAdapter != null && newsAdapter.getItemCount() > 0) {
            newsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hiding the sheet here means a pending delete-all confirmation is not still open when the
        // user returns.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new HistoryPresenterImpl<>(context);
    }

    @Override
    public void onItemRemove(View v, int pos) {
        // -1 is RecyclerView's NO_POSITION, so taps on a row no longer in the adapter are ignored.
        if (pos == -1) {
            return;
        }
        // The stored record is removed before the list entry, because list.remove shifts later
        // items down: with 5 items, removing pos 2 moves items 3 and 4 to positions 2 and 3.
        AppContainer.getInstance().getDatabaseManager().removeDatabase(newsList.get(pos));
        newsList.remove(pos);
        newsAdapter.notifyItemRemoved(pos);
        // Once the last row is gone, the empty message is shown and an ad is placed only if the
        // holder is still empty, so repeated emptying adds no further ads.
        if (newsList.size() == 0) {
            tvContentMessage.setVisibility(View.VISIBLE);
            tvContentMessage.setText(context.getResources().getString(R.string.lbl_recent_news));
            if (mAdHolder.getChildCount() == 0) {
                getParentActivity().showNativeAd(mAdHolder);
            }
        }
    }

    @Override
    public void onNetNewsClick(View v, int pos) {
        // Without a network the tap only shows a retry message and records nothing.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            NetworkUtils.showMessage(context, getResources().getString(R.string.lbl_try_again));
            return;
        }
        // ClickGuard, given 200L, decides whether this tap goes through.
        if (newsAdapter != null && ClickGuard.getInstance().isClickAllowed(200L)) {
            NetNewsDetail netNews = newsAdapter.getNetNews(pos);
            if (netNews != null) {
                // Stores the tapped item as a recent entry of type "netnews", keyed by its numeric
                // ID turned into a string and stamped with the current time.
                NewsDatabase database = new NewsDatabase();
                database.setData(database.convertNewsToJson(netNews));
                database.setType("netnews");
                database.setId(String.valueOf(netNews.getID()));
                database.setTimeRecent(System.currentTimeMillis());
                AppContainer.getInstance().getDatabaseManager().saveDatabaseRecent(database);
            }

            // The detail is opened from the record in newsList at pos, not from netNews.
            NewsNavigator.openNewsDetail(requireContext(), newsList.get(pos).convertJsonToNetNews());
        }
    }

    @Override
    public void showLoading() {
        // The loading state hides the list and swipe layout and shows the spinner with loading
        // text; the message's click listener is cleared so it cannot be tapped while loading.
        vLayoutContentMessage.setVisibility(View.VISIBLE);
        pbContentLoading.setVisibility(View.VISIBLE);
        tvContentMessage.setText(R.string.msg_loading_content);
        tvContentMessage.setOnClickListener(null);
        rvListContent.setVisibility(View.GONE);
        mSwipeContent.setVisibility(View.GONE);
    }

    @OnClick({R.id.ln_delete_sheet, R.id.toolbar_back, R.id.toolbar_delete, R.id.tv_close_sheet})
    public void onDeleteArticle(View view) {
        switch (view.getId()) {
            case R.id.tv_close_sheet:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
            case R.id.toolbar_delete:
                // The popup appears only when there is something to delete; otherwise a toast is
                // shown.
                if (newsList.size() > 0) {
                    PopupMenu popupMenu = new PopupMenu(requireContext(), mIvDelete);
                    popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
                    popupMenu.setOnMenuItemClickListener(menuItem -> {
                        // delete_one turns on per-row delete mode and hides the sheet; any other
                        // menu item turns that mode off and expands the sheet to confirm removing
                        // everything.
                        if (menuItem.getItemId() == R.id.action_delete_one) {
                            newsAdapter.setShowDelete(true);
                            newsAdapter.notifyDataSetChanged();
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                        } else {
                            newsAdapter.setShowDelete(false);
                            newsAdapter.notifyDataSetChanged();
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                        return true;
                    });
                    popupMenu.show();
                } else {
                    Toast.makeText(context, R.string.lbl_not_news_remove, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ln_delete_sheet:
                // Every record is removed from storage first, then the list is cleared and the
                // empty state with its ad is shown.
                for (int i = 0; i < newsList.size(); i++) {
                    AppContainer.getInstance().getDatabaseManager().removeDatabase(newsList.get(i));
                }
                newsList.clear();
                tvContentMessage.setVisibility(View.VISIBLE);
                tvContentMessage.setText(context.getResources().getString(R.string.lbl_recent_news));
                newsAdapter.notifyDataSetChanged();
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                if (mAdHolder.getChildCount() == 0) {
                    getParentActivity().showNativeAd(mAdHolder);
                }
                break;
            case R.id.toolbar_back:
                // The cast requires the host activity to be a NewsPersonalActivity.
                NewsPersonalActivity activity = (NewsPersonalActivity) getActivity();
                activity.onBackPressed();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks that onResume must reload, since the records may have changed while the fragment
        // was away.
        needsReload = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_news, container, false);
        // Fields are bound here so they are ready when onViewCreated and the presenter callbacks
        // use them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset so the onResume that follows creation does not repeat the load started just below.
        needsReload = false;

        presenter.loadNews();
        attachPresenter();
    }

    @Override
    public void showNews(boolean isLoadMore, List<NewsDatabase> list) {
        mSwipeContent.setVisibility(View.VISIBLE);
        pbContentLoading.setVisibility(View.GONE);
        rvListContent.setVisibility(View.VISIBLE);
        // An empty result sets the empty-history text and adds an ad when the holder has none;
        // otherwise the message is hidden.
        if (list.size() == 0) {
            tvContentMessage.setText(context.getResources().getString(R.string.lbl_recent_news));
            if (mAdHolder.getChildCount() == 0) {
                getParentActivity().showNativeAd(mAdHolder);
            }
        } else {
            tvContentMessage.setVisibility(View.GONE);
        }
        mSwipeContent.setVisibility(View.VISIBLE);
        // The contents are replaced in place, so the same list object keeps serving both this
        // fragment and the adapter.
        newsList.clear();
        newsList.addAll(list);

        // A fresh adapter is built on every load, using the websites from HomeNewsFragment.
        newsAdapter = new NewsListAdapter(getActivity(), HomeNewsFragment.getWebsites(), newsList);
        newsAdapter.setItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvListContent.setLayoutManager(layoutManager);
        rvListContent.setAdapter(newsAdapter);
        rvListContent.setHasFixedSize(true);
        mSwipeContent.setOnRefreshListener(new RefreshListener());
        // Stops the spinner left running when this load came from a swipe.
        if (mSwipeContent.isRefreshing()) {
            mSwipeContent.setRefreshing(false);
        }
    }

    @Override
    public void onItemClick(View v, int pos) {
        // A tap whose view is the delete icon opens nothing.
        if (v.getId() == R.id.iv_delete)
            return;
        if (!NetworkUtils.isNetworkAvailable(context)) {
            NetworkUtils.showMessage(context, getResources().getString(R.string.lbl_try_again));
            return;
        }
        if (newsAdapter != null && ClickGuard.getInstance().isClickAllowed(200L)) {
            Article article = newsAdapter.getArticle(pos);
            if (article != null) {
                // Stores the article as a recent entry of type "article" with the current time,
                // then opens the reader with the article as an extra.
                NewsDatabase database = new NewsDatabase();
                database.setData(database.convertNewsToJson(article));
                database.setType("article");
                database.setId(article.getArticleId());
                database.setTimeRecent(System.currentTimeMillis());
                AppContainer.getInstance().getDatabaseManager().saveDatabaseRecent(database);

                Intent intent = new Intent(getActivity(), NewsReaderToroActivity.class);
                intent.putExtra("article", article);
                AppContainer.getInstance().getApiService().setType(2);
                startActivity(intent);
            }
        }
    }

    /**
     * A swipe hides the sheet and reloads through the presenter, which calls showLoading and then
     * showNews again.
     */
    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            presenter.loadNews();
        }
    }

}
