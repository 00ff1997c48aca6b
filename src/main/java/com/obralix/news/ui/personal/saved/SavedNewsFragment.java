/*
 * Shows the user's bookmarked news records in a list and lets them open one, remove one, or remove
 * all. onViewCreated asks the presenter to load, and the presenter calls showLoading and then
 * showNews with the records. showNews copies the records into newsList and builds a new adapter
 * around that same list, so removals made here change what the adapter draws. The delete-all
 * action lives in a bottom sheet. initBottomSheet must run before onStop, the delete menu or a
 * pull-to-refresh touch bottomSheetBehavior. A reload also happens on pull-to-refresh and when the
 * screen resumes after a pause.
 */
package com.obralix.news.ui.personal.saved;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.obralix.news.adapter.NewsListAdapter;
import com.obralix.news.core.AppContainer;
import com.obralix.news.data.models.NewsDatabase;
import com.obralix.news.data.models.article.Article;
import com.obralix.news.data.models.hot.data.NetNewsDetail;
import com.obralix.news.base.BaseFragment;
import com.obralix.news.base.BasePresenter;
import com.obralix.news.ui.news.HomeNewsFragment;
import com.obralix.news.ui.news.reader.toro.NewsReaderToroActivity;
import com.obralix.news.ui.personal.NewsPersonalActivity;
import com.obralix.news.ui.personal.listener.ItemClickListener;
import com.obralix.news.util.ClickGuard;
import com.obralix.news.util.NewsNavigator;
import com.obralix.newspaper.R;

import common.utils.Logger;
import common.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class SavedNewsFragment extends BaseFragment<SavedNewsPresenter> implements SavedNewsView, ItemClickListener {
    /**
     * The bound view fields below are assigned in the SavedNewsFragment_ViewBinding constructor
     * and set to null by its unbind, so they hold views only between those two calls.
     */
    @BindView(R.id.ll_content_message)
    View vLayoutContentMessage;
    @BindView(R.id.pb_content_loading)
    ProgressBar pbContentLoading;
    @BindView(R.id.tv_content_message)
    TextView tvContentMessage;
    @BindView(R.id.swipe_content)
    SwipeRefreshLayout mSwipeContent;
    @BindView(R.id.toolbar_delete)
    ImageView mIvDelete;
    @BindView(R.id.bottom_sheet)
    LinearLayout layoutBottomSheet;
    @BindView(R.id.tv_close_sheet)
    TextView mTvClose;
    @BindView(R.id.ln_delete_sheet)
    LinearLayout mLnDelete;
    @BindView(R.id.fr_empty_ads)
    ViewGroup mAdHolder;
    @BindView(R.id.rv_contents)
    RecyclerView rvListContent;
    /**
     * Created in initBottomSheet and used by onStop, onDeleteArticle and RefreshListener, all of
     * which rely on onViewCreated having already run.
     */
    BottomSheetBehavior bottomSheetBehavior;
    /**
     * The adapter receives this same list in showNews, so removing entries here changes its rows.
     * The reference is never replaced, only cleared and refilled.
     */
    private List<NewsDatabase> newsList = new ArrayList<>();
    private NewsListAdapter adapter;
    /**
     * Set in onPause and cleared in onViewCreated, so the resume that follows creation does not
     * load a second time.
     */
    private boolean isPaused = false;

    private void initBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);
        // Starts hidden so the delete-all sheet appears only when the toolbar menu expands it.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload the saved list when coming back to this screen
        if (isPaused)
            presenter.loadNews();
        Logger.log("Call onResume SaveNews!");
        // Redraws the existing rows, and is skipped when no adapter has been built yet or it has
        // no items.
        if (adapter != null && adapter.getItemCount() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Collapses the sheet so it is closed when the screen is shown again.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new SavedNewsPresenterImpl<>(context);
    }

    @Override
    public void onItemRemove(View view, int position) {
        // Guards against NO_POSITION (-1), which would make newsList.get throw.
        if (position == RecyclerView.NO_POSITION) return;
        // The database record is deleted first, then the in-memory entry, and the adapter is
        // notified with the same index. For example, removing position 2 of 5 leaves 4 entries,
        // and the rows after it shift up by one.
        AppContainer.getInstance().getDatabaseManager().removeDatabase(newsList.get(position));
        newsList.remove(position);
        adapter.notifyItemRemoved(position);
        // When the last entry goes, the empty-state text is shown and a native ad is loaded, but
        // only if the holder has no child yet, so ads do not stack on repeated empties.
        if (newsList.size() == 0) {
            tvContentMessage.setVisibility(View.VISIBLE);
            tvContentMessage.setText(context.getResources().getString(R.string.lbl_saved_news));
            if (mAdHolder.getChildCount() == 0) {
                getParentActivity().showNativeAd(mAdHolder);
            }
        }
    }

    @Override
    public void onNetNewsClick(View v, int position) {
        // A tap that lands on a row's delete icon is ignored here and does not navigate.
        if (v.getId() == R.id.iv_delete) {
            return;
        }
        // When offline, only a toast is shown: nothing is recorded and nothing is opened.
        if (!NetworkUtils.isConnected(context)) {
            NetworkUtils.showToast(context, getResources().getString(R.string.lbl_try_again));
            return;
        }
        if (adapter != null) {
            // ClickGuard, given 200L, filters out rapid repeated taps so that one tap opens one
            // screen.
            if (ClickGuard.getInstance().isClickAllowed(200L)) {
                NetNewsDetail clickedItem = adapter.getNetNews(position);
                if (clickedItem != null) {
                    // Builds a recent-history record from the item: its JSON, type "netnews", its
                    // numeric ID as a string, and the current time.
                    NewsDatabase news = new NewsDatabase();
                    news.setData(news.convertNewsToJson(clickedItem));
                    news.setType("netnews");
                    news.setId("" + clickedItem.getID());
                    news.setTimeRecent(System.currentTimeMillis());
                    AppContainer.getInstance().getDatabaseManager().saveDatabaseRecent(news);
                }
                // The detail screen is opened from the saved record at the same position, decoded
                // from its JSON, not from clickedItem.
                NewsNavigator.openNewsDetail(requireContext(), newsList.get(position).convertJsonToNetNews());
            }
        }
    }

    @Override
    public void showLoading() {
        // Loading state: the message area and spinner are shown, and the list and swipe layout are
        // hidden. showNews reverses this. The message's click listener is cleared so the loading
        // text does nothing when tapped.
        vLayoutContentMessage.setVisibility(View.VISIBLE);
        pbContentLoading.setVisibility(View.VISIBLE);
        tvContentMessage.setText(R.string.msg_loading_content);
        tvContentMessage.setOnClickListener(null);

        rvListContent.setVisibility(View.GONE);
        mSwipeContent.setVisibility(View.GONE);
    }

    /**
     * A single handler for all four bound clicks, dispatched on the view id.
     */
    @OnClick({R.id.ln_delete_sheet, R.id.toolbar_back, R.id.toolbar_delete, R.id.tv_close_sheet})
    public void onDeleteArticle(View v) {
        switch (v.getId()) {
            case R.id.ln_delete_sheet:
                // Delete-all removes each record from the database, then empties the shared list
                // so the full adapter redraw shows no rows.
                for (int i = 0; i < newsList.size(); i++) {
                    AppContainer.getInstance().getDatabaseManager().removeDatabase(newsList.get(i));
                }
                newsList.clear();
                tvContentMessage.setVisibility(View.VISIBLE);
                tvContentMessage.setText(context.getResources().getString(R.string.lbl_saved_news));
                adapter.notifyDataSetChanged();
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                if (mAdHolder.getChildCount() == 0) {
                    getParentActivity().showNativeAd(mAdHolder);
                }
                break;
            case R.id.toolbar_back:
                ((NewsPersonalActivity) getActivity()).onBackPressed();
                break;
            case R.id.toolbar_delete:
                // The menu is offered only when there is something to delete; otherwise a toast is
                // shown.
                if (newsList.size() > 0) {
                    PopupMenu popup = new PopupMenu(requireContext(), mIvDelete);
                    MenuInflater inflater = popup.getMenuInflater();
                    inflater.inflate(R.menu.popup_menu, popup.getMenu());
                    popup.setOnMenuItemClickListener(item -> {
                        // "Delete one" turns on the per-row delete icons and hides the sheet. Any
                        // other item turns the icons off and expands the sheet, whose entry
                        // removes everything.
                        if (item.getItemId() == R.id.action_delete_one) {
                            adapter.setShowDelete(true);
                            adapter.notifyDataSetChanged();
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                        } else {
                            adapter.setShowDelete(false);
                            adapter.notifyDataSetChanged();
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                        return true;
                    });
                    popup.show();
                } else {
                    Toast.makeText(context, R.string.lbl_not_news_remove, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_close_sheet:
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Lets the next onResume know it must reload.
        isPaused = true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saved_news, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cleared here so the resume right after creation does not trigger a second load.
        isPaused = false;
        // Loading before initBottomSheet works because neither showLoading nor showNews touches
        // bottomSheetBehavior.
        presenter.loadNews();
        initBottomSheet();
    }

    @Override
    public void showNews(boolean isRefresh, List<NewsDatabase> newsDatabases) {
        mSwipeContent.setVisibility(View.VISIBLE);
        pbContentLoading.setVisibility(View.GONE);
        rvListContent.setVisibility(View.VISIBLE);

        // An empty result shows the saved-news message, plus an ad if the holder is still empty.
        if (newsDatabases.size() == 0) {
            tvContentMessage.setText(context.getResources().getString(R.string.lbl_saved_news));
            tvContentMessage.setVisibility(View.VISIBLE);
            if (mAdHolder.getChildCount() == 0) {
                getParentActivity().showNativeAd(mAdHolder);
            }
        } else {
            tvContentMessage.setVisibility(View.GONE);
        }
        mSwipeContent.setVisibility(View.VISIBLE);

        // Refills the existing list instead of replacing it, keeping the reference that
        // onItemRemove and onDeleteArticle change.
        newsList.clear();
        newsList.addAll(newsDatabases);

        // A new adapter and layout manager are built on every call, refreshes included, so the
        // list is redrawn from the top. isRefresh is not read.
        adapter = new NewsListAdapter(getActivity(), HomeNewsFragment.getWebsites(), newsList);
        adapter.setItemClickListener(this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(requireContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvListContent.setLayoutManager(mLayoutManager);
        rvListContent.setAdapter(adapter);

        rvListContent.setHasFixedSize(true);
        mSwipeContent.setOnRefreshListener(new RefreshListener());
        // Stops the swipe spinner when this result came from a pull-to-refresh.
        if (mSwipeContent.isRefreshing()) {
            mSwipeContent.setRefreshing(false);
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        if (!NetworkUtils.isConnected(context)) {
            NetworkUtils.showToast(context, getResources().getString(R.string.lbl_try_again));
            return;
        }
        if (adapter != null) {
            if (ClickGuard.getInstance().isClickAllowed(200L)) {
                Article clickedItem = adapter.getArticle(position);
                if (clickedItem != null) {
                    // Records the article in recent history under type "article" with its article
                    // id. It then opens NewsReaderToroActivity with the Article under the extra
                    // "article", after calling setType(2) on the API service.
                    NewsDatabase news = new NewsDatabase();
                    news.setData(news.convertNewsToJson(clickedItem));
                    news.setType("article");
                    news.setId(clickedItem.getArticleId());
                    news.setTimeRecent(System.currentTimeMillis());
                    AppContainer.getInstance().getDatabaseManager().saveDatabaseRecent(news);
                    Intent intent = new Intent(getActivity(), NewsReaderToroActivity.class);
                    intent.putExtra("article", clickedItem);
                    AppContainer.getInstance().getApiService().setType(2);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * On pull-to-refresh it hides the sheet and reloads. The spinner is stopped later, in
     * showNews.
     */
    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            presenter.loadNews();
        }
    }
}
