/*
 * Shows exchange-rate pages in a tabbed pager, under a toolbar and with a reference note, and
 * handles back navigation by popping the parent activity's back stack. While resumed, it registers
 * itself with MainActivity through setNewsFragment and clears that on pause. handleBackPress does
 * the same as the toolbar back button. The presenter adds no behavior.
 */
package com.obralix.news.ui.utilities.exchange;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.obralix.news.adapter.ExchangePagerAdapter;
import com.obralix.news.base.BaseFragment;
import com.obralix.news.base.BasePresenter;
import com.obralix.news.ui.main.BackPressHandler;
import com.obralix.news.ui.main.MainActivity;
import com.obralix.news.util.CommonUtils;
import com.obralix.newspaper.R;

public class ExchangeRateNewsFragment extends BaseFragment<ExchangeRatePresenter>
    implements ExchangeRateView, BackPressHandler {

  @BindView(R.id.tabs) TabLayout mTabLayout;
  @BindView(R.id.pager) ViewPager mPager;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.tv_refer) TextView mTvRefer;

  private ExchangePagerAdapter pagerAdapter;

  @Override protected BasePresenter createPresenter() {
    return new ExchangeRatePresenterImpl<ExchangeRateView>(context);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_exchange_rate_news, container, false);
    ButterKnife.bind(this, view);
    // This runs after binding, because ButterKnife.bind is what fills the toolbar field.
    getParentActivity().setSupportActionBar(toolbar);
    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    attachPresenter();
  }

  private void attachPresenter() {
    mTvRefer.setText(CommonUtils.getExchangeRateNote(context));
    // The child fragment manager is used because the pager's pages live inside this fragment.
    pagerAdapter = new ExchangePagerAdapter(requireContext(), getChildFragmentManager());
    mPager.setAdapter(pagerAdapter);
    // The tabs take their titles and count from the pager adapter set just above.
    mTabLayout.setupWithViewPager(mPager);
  }

  @Override public void onResume() {
    super.onResume();
    ((MainActivity) getActivity()).setNewsFragment(this);
  }

  @Override public void onPause() {
    super.onPause();
    ((MainActivity) getActivity()).setNewsFragment(null);
  }

  @Override public boolean isBackPressConsumed() {
    return false;
  }

  @Override public boolean handleBackPress() {
    onBack();
    // Reports the press as handled every time, after popping.
    return true;
  }

  @OnClick(R.id.toolbar_back) public void onBack() {
    getParentActivity().getSupportFragmentManager().popBackStack();
  }
}
