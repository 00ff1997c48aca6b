/*
 * Shows currency exchange rates in a pull-to-refresh list, with a loading/retry message panel and
 * an ad slot that is used when no rates arrive. onCreateView binds the views through ButterKnife
 * and starts the first load with the loading panel. onViewCreated then attaches the swipe
 * listener, the adapter and a row divider. The presenter reports through showLoading, showRates
 * and showError, and each of these decides whether the list or the message panel is visible;
 * tapping the message or swiping down triggers another load.
 */
package com.obralix.news.ui.utilities.exchange.currency;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obralix.news.BaseApplication;
import com.obralix.news.adapter.CurrencyAdapter;
import com.obralix.news.base.BaseFragment;
import com.obralix.news.base.BasePresenter;
import com.obralix.news.data.models.exchange.Currency.Exrate;
import com.obralix.news.data.models.exchange.Currency.ExrateList;
import com.obralix.newspaper.R;

import java.util.ArrayList;
import java.util.List;

public class CurrencyFragment extends BaseFragment<CurrencyPresenter> implements CurrencyView {
    @BindView(R.id.swipe_refresh)     SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.fr_empty_ads)
    ViewGroup          mAdHolder;
    @BindView(R.id.rv_currency)       RecyclerView       mRvCurrency;
    @BindView(R.id.ll_content_message)
    View               vLayoutContentMessage;
    @BindView(R.id.pb_content_loading) ProgressBar pbContentLoading;
    @BindView(R.id.tv_content_message) TextView    tvContentMessage;

    private CurrencyAdapter adapter;
    /**
     * Rows handed to the adapter. showRates clears and refills this same instance instead of
     * replacing it, so the reference given to the adapter stays current.
     */
    private List<Exrate> rates = new ArrayList<>();

    /**
     * Called once from onViewCreated to set up the swipe listener, a vertical list with the
     * adapter over rates, and a divider; each extra call would add another divider decoration.
     */
    private void attachPresenter() {
        mRefreshLayout.setOnRefreshListener(new RefreshListener());

        adapter = new CurrencyAdapter(getContext(), rates);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvCurrency.setLayoutManager(manager);
        mRvCurrency.setHasFixedSize(true);
        mRvCurrency.setAdapter(adapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        mRvCurrency.addItemDecoration(dividerItemDecoration);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new CurrencyPresenterImpl(context);
    }


    /**
     * The error text passed in is not displayed: any non-empty string makes showContentMessage
     * show the retry panel. The swipe spinner is stopped so that a failed pull-to-refresh does not
     * keep spinning.
     */
    @Override
    public void showError(String error) {
        showContentMessage("Error");
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * A null or empty msg hides the panel and shows the list. Any other text shows the panel with
     * the fixed retry prompt and tap-to-reload, and hides the spinner and the list, so
     * showContentMessage("Error") and showContentMessage("x") look the same.
     */
    public void showContentMessage(String msg) {
        if (msg == null || msg.isEmpty()) {
            vLayoutContentMessage.setVisibility(View.GONE);
            mRvCurrency.setVisibility(View.VISIBLE);
        } else {
            vLayoutContentMessage.setVisibility(View.VISIBLE);
            pbContentLoading.setVisibility(View.GONE);
            mRvCurrency.setVisibility(View.GONE);

            tvContentMessage.setOnClickListener(retryListener);
            tvContentMessage.setText(getString(R.string.lbl_try_again) + "\n" + getString(R.string.msg_touch_here_to_reload));
        }
    }

    @Override
    public void showLoading() {
        vLayoutContentMessage.setVisibility(View.VISIBLE);
        pbContentLoading.setVisibility(View.VISIBLE);
        tvContentMessage.setText(R.string.msg_loading_content);
        tvContentMessage.setOnClickListener(retryListener);
        mRvCurrency.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundles) {
        View view = inflater.inflate(R.layout.fragment_currency, container, false);
        ButterKnife.bind(this, view);

        // With no network, the presenter calls showError synchronously from here, which only needs
        // the views bound just above.
        presenter.loadCurrency(true);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        attachPresenter();
    }

    /**
     * A null inner list gives zero rows. After refilling, this may add an ad, notifies the
     * adapter, reveals the list with showContentMessage(null) and ends any swipe refresh.
     */
    @Override
    public void showRates(ExrateList rateList) {
        rates.clear();
        if (rateList.getExrateList() != null)
            rates.addAll(rateList.getExrateList());
        // Fill the empty placeholder with an ad when there is nothing to show
        if (rates.size() == 0 && mAdHolder.getChildCount() == 0) {
            // The child-count guard means that once the holder has any child, a later empty result
            // does not request another ad.
            getParentActivity().showNativeAd(mAdHolder);
        }
        adapter.notifyDataSetChanged();
        showContentMessage(null);
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * If the repository's shouldRefresh returns false, the spinner stops and nothing loads.
     * Otherwise it loads without the loading panel, and showRates or showError stops the spinner
     * later.
     */
    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            if (!BaseApplication.getInstance().getRepository().shouldRefresh()) {
                mRefreshLayout.setRefreshing(false);
                return;
            }
            presenter.loadCurrency(false);
        }
    }

    /**
     * As a field initializer, this exists from construction, before any method attaches it.
     * presenter is read only at tap time, and each tap reloads with the loading panel.
     */
    private final View.OnClickListener retryListener = view -> presenter.loadCurrency(true);

}
