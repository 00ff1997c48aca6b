/*
 * Shows live scores in a fragment driven by a LiveNewsPresenter. onCreateView binds the views and
 * starts a fetch, onViewCreated builds the adapter over the scores list, and the presenter then
 * calls showLoading, showScores, showContent or showError. showScores refills scores in place, so
 * the adapter, which holds the same list, sees the new rows after notifyDataSetChanged. Tapping
 * the message text and swiping to refresh both start another fetch, the swipe only when the
 * repository's shouldRefresh allows it.
 */
package com.obralix.news.ui.utilities.livescore.live;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obralix.news.BaseApplication;
import com.obralix.news.base.BaseFragment;
import com.obralix.news.base.BasePresenter;
import com.obralix.news.data.models.livescores.DataLiveScore;
import com.obralix.news.ui.utilities.livescore.content.LiveNewsAdapter;
import com.obralix.newspaper.R;

import java.util.ArrayList;
import java.util.List;

public class LiveNewsFragment extends BaseFragment<LiveNewsPresenter> implements LiveNewsView {
    private LiveNewsAdapter liveAdapter;
    /**
     * This is the same list object the adapter holds, so it must be cleared and refilled, never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<DataLiveScore> scores = new ArrayList<>();
    @BindView(R.id.rv_live)
    RecyclerView mRvLive;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.ll_content_message)
    View vLayoutContentMessage;
    @BindView(R.id.pb_content_loading)
    ProgressBar pbContentLoading;
    @BindView(R.id.tv_content_message)
    TextView tvContentMessage;
    @BindView(R.id.fr_empty_ads)
    ViewGroup mAdHolder;

    /**
     * Shared retry action: showLoading and showError both attach it to the message text, so a tap
     * there issues a new fetch.
     */
    final View.OnClickListener retryListener = view -> presenter.fetchScores();

    @Override
    protected BasePresenter createPresenter() {
        return new LiveNewsPresenterImpl<>(context);
    }

    @SuppressLint("WrongConstant")
    private void attachPresenter() {
        mRefreshLayout.setOnRefreshListener(new RefreshListener());
        liveAdapter = new LiveNewsAdapter(getContext(), scores);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvLive.setLayoutManager(layoutManager);
        // Tells RecyclerView that its own size does not depend on the adapter's contents, so item
        // changes need not resize the list view itself.
        mRvLive.setHasFixedSize(true);
        mRvLive.setAdapter(liveAdapter);
    }

    @Override
    public void showScores(List<DataLiveScore> l) {
        // Clearing first means a null or empty result leaves zero rows rather than the previous
        // scores.
        scores.clear();
        try {
            if (l != null && !l.isEmpty()) {
                scores.addAll(l);
            }

            // With no rows, shows the "nothing to show" text; showPromotionView is called only
            // while the ad holder has no children, so repeated empty results do not call it again.
            if (scores.size() == 0) {
                tvContentMessage.setText(getString(R.string.lbl_nothing_to_show));
                tvContentMessage.setVisibility(View.VISIBLE);
                if (mAdHolder.getChildCount() == 0) {
                    getParentActivity().showPromotionView(mAdHolder);
                }
            } else {
                tvContentMessage.setVisibility(View.GONE);
            }

            // The whole list was replaced, so every row is refreshed.
            liveAdapter.notifyDataSetChanged();

            // Ends the swipe spinner started by a pull-to-refresh, if any.
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {
        vLayoutContentMessage.setVisibility(View.VISIBLE);
        pbContentLoading.setVisibility(View.VISIBLE);
        tvContentMessage.setText(R.string.msg_loading_content);
        // The retry listener is attached while loading too, so tapping the loading text starts
        // another fetch.
        tvContentMessage.setOnClickListener(retryListener);
    }

    @Override
    public void showContent() {
        // Leaves the message panel itself as it is; showScores decides whether the message text
        // stays visible.
        pbContentLoading.setVisibility(View.GONE);
        mRvLive.setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_news, container, false);
        ButterKnife.bind(this, view);
        // The fetch is started here, before onViewCreated creates the adapter that showScores
        // notifies.
        presenter.fetchScores();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // showScores calls liveAdapter.notifyDataSetChanged, so the adapter has to exist before
        // results are shown.
        attachPresenter();
    }

    @Override
    public void showError(String message) {
        // A non-empty message switches to the retry panel and hides the list. A null or empty
        // message hides the panel and shows the list. The presenter passes String.valueOf of the
        // error message, so a null message arrives as the text "null" and still shows the retry
        // panel.
        if (message != null && !message.isEmpty()) {
            vLayoutContentMessage.setVisibility(View.VISIBLE);
            pbContentLoading.setVisibility(View.GONE);
            tvContentMessage.setText(getString(R.string.lbl_try_again) + "\n" +
                    getString(R.string.msg_touch_here_to_reload));
            tvContentMessage.setVisibility(View.VISIBLE);
            tvContentMessage.setOnClickListener(retryListener);

            mRvLive.setVisibility(View.GONE);
        } else {
            vLayoutContentMessage.setVisibility(View.GONE);
            mRvLive.setVisibility(View.VISIBLE);
        }
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // Fetches only when the repository's shouldRefresh allows it; otherwise the spinner is
            // stopped at once. After a fetch starts, the progress bar that showLoading has just
            // made visible is hidden, because the swipe spinner already shows progress.
            if (BaseApplication.getInstance().getRepository().shouldRefresh()) {
                presenter.fetchScores();
                pbContentLoading.setVisibility(View.GONE);
            } else {
                mRefreshLayout.setRefreshing(false);
            }
        }
    }
}
