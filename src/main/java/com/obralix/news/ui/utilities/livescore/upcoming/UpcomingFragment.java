/*
 * Shows the upcoming live scores in a pull-to-refresh list, with loading, retry-on-error and empty
 * states. onCreateView binds the views and asks the presenter to fetch, and onViewCreated then
 * sets up the refresh listener and the adapter. The presenter answers through showLoading, then
 * showContent and showScores on success, or showError on failure. Each of these toggles the
 * message layout, progress bar, list and swipe spinner. The adapter reads the same scores list
 * that showScores refills in place.
 */
package com.obralix.news.ui.utilities.livescore.upcoming;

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
import com.obralix.news.data.models.livescores.DataLiveScore;
import com.obralix.news.data.models.livescores.LiveScore;
import com.obralix.news.base.BaseFragment;
import com.obralix.news.base.BasePresenter;
import com.obralix.news.ui.utilities.livescore.content.UpcomingNewsAdapter;
import com.obralix.newspaper.R;

import java.util.ArrayList;
import java.util.List;

public class UpcomingFragment extends BaseFragment<UpcomingPresenter> implements UpcomingView {
    @BindView(R.id.rv_upcoming)
    RecyclerView mRvComing;
    @BindView(R.id.ll_content_message)
    View vLayoutContentMessage;
    @BindView(R.id.pb_content_loading)
    ProgressBar pbContentLoading;
    @BindView(R.id.tv_content_message)
    TextView tvContentMessage;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.fr_empty_ads)
    ViewGroup mAdHolder;

    private UpcomingNewsAdapter scoreAdapter;
    /**
     * Handed to the adapter in attachPresenter and refilled in place by showScores, so this
     * reference must never be reassigned.
     */
    private List<DataLiveScore> scores = new ArrayList<>();

    @SuppressLint("WrongConstant")
    private void attachPresenter() {
        mRefreshLayout.setOnRefreshListener(new RefreshListener());
        scoreAdapter = new UpcomingNewsAdapter(requireContext(), scores);

        LinearLayoutManager upcomingLayoutManager = new LinearLayoutManager(requireContext());
        upcomingLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvComing.setLayoutManager(upcomingLayoutManager);
        mRvComing.setHasFixedSize(true);
        mRvComing.setAdapter(scoreAdapter);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new UpcomingPresenterImpl<>(context);
    }

    @Override
    public void showError(String message) {
        // The message text itself is never displayed. A non-empty message shows the fixed
        // try-again prompt, which refetches when tapped, and hides the list. A null or empty
        // message hides the message layout and shows the list. The swipe spinner is stopped in
        // both cases.
        if (message != null && !message.isEmpty()) {
            vLayoutContentMessage.setVisibility(View.VISIBLE);
            pbContentLoading.setVisibility(View.GONE);
            tvContentMessage.setText(getString(R.string.lbl_try_again) + "\n" + getString(R.string.msg_touch_here_to_reload));
            tvContentMessage.setVisibility(View.VISIBLE);
            tvContentMessage.setOnClickListener(retryClickListener);
            mRvComing.setVisibility(View.GONE);
        } else {
            vLayoutContentMessage.setVisibility(View.GONE);
            mRvComing.setVisibility(View.VISIBLE);
        }
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Re-runs fetchScores, which shows the loading state again.
     */
    final View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.fetchScores();
        }
    };


    @Override
    public void showLoading() {
        // The retry listener stays on the text, so tapping it during loading starts another fetch.
        vLayoutContentMessage.setVisibility(View.VISIBLE);
        pbContentLoading.setVisibility(View.VISIBLE);
        tvContentMessage.setText(R.string.msg_loading_content);
        tvContentMessage.setOnClickListener(retryClickListener);
    }

    @Override
    public void showContent() {
        // Hides only the spinner; showScores, which the presenter calls right after this, sets or
        // hides the message text.
        pbContentLoading.setVisibility(View.GONE);
        mRvComing.setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upcoming, container, false);
        // Binding must come before fetchScores, because the presenter calls showLoading
        // synchronously and that method uses the bound message views.
        ButterKnife.bind(this, view);
        presenter.fetchScores();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        attachPresenter();
    }

    @Override
    public void showScores(LiveScore liveScore) {
        scores.clear();
        try {
            List<DataLiveScore> dataLiveScores = liveScore.getData();
            // If getData() returns null, addAll throws and the catch only prints the trace, so
            // visibility and the swipe spinner keep their previous state.
            scores.addAll(dataLiveScores);
            scoreAdapter.notifyDataSetChanged();
            // An empty result shows the nothing-to-show text and fills the ad holder. The
            // child-count check keeps repeated empty refreshes from calling showNativeAd again.
            if (scores.size() == 0) {
                tvContentMessage.setText(getString(R.string.lbl_nothing_to_show_2));
                tvContentMessage.setVisibility(View.VISIBLE);
                mRvComing.setVisibility(View.GONE);

                if (mAdHolder.getChildCount() == 0){
                    getParentActivity().showNativeAd(mAdHolder);
                }
            } else {
                mRvComing.setVisibility(View.VISIBLE);
                tvContentMessage.setVisibility(View.GONE);
            }

            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // If the repository says no refresh is needed, the spinner is stopped and no request
            // is made. Otherwise fetchScores calls showLoading, which shows the centre progress
            // bar. Hiding that bar on the next line leaves the swipe spinner as the only indicator
            // until showScores or showError stops it.
            if (!BaseApplication.getInstance().getRepository().shouldRefresh()) {
                mRefreshLayout.setRefreshing(false);
            } else {
                presenter.fetchScores();
                pbContentLoading.setVisibility(View.GONE);
            }
        }
    }
}
