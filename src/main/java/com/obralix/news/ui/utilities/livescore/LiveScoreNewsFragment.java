/*
 * Live score screen with a toolbar, tabs and a view pager whose pages come from
 * LiveScorePagerAdapter. Views are bound in onCreateView, and the pager is wired in onViewCreated,
 * which relies on that order. While resumed, the fragment registers itself with MainActivity as
 * the back-press handler, and both a back press and the toolbar back button pop the activity's
 * back stack.
 */
package com.obralix.news.ui.utilities.livescore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.obralix.news.adapter.LiveScorePagerAdapter;
import com.obralix.news.base.BaseFragment;
import com.obralix.news.base.BasePresenter;
import com.obralix.news.ui.main.BackPressHandler;
import com.obralix.news.ui.main.MainActivity;
import com.obralix.newspaper.R;

/**
 * Opened by HomeUtilitiesFragment.showSection(2), which adds it to the activity's back stack;
 * onBack depends on that entry.
 */
public class LiveScoreNewsFragment extends BaseFragment<LiveScoreNewsPresenter> implements LiveScoreNewsView, BackPressHandler {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.pager)
    ViewPager mPager;

    /**
     * Replaced with a new adapter each time the view is created.
     */
    private LiveScorePagerAdapter pagerAdapter;

    /**
     * Needs mPager and mTabLayout to be bound already; the child fragment manager scopes the
     * pager's page fragments to this fragment.
     */
    private void attachPresenter() {
        pagerAdapter = new LiveScorePagerAdapter(requireContext(), getChildFragmentManager());
        mPager.setAdapter(pagerAdapter);
        // Tab titles come from the adapter, so the adapter has to be set on the pager first.
        mTabLayout.setupWithViewPager(mPager);
    }

    // Registers this fragment as the activity's back-press handler
    @Override
    public void onResume() {
        // getActivity() must return a MainActivity here, or the cast throws ClassCastException.
        super.onResume();
        ((MainActivity) getActivity()).setNewsFragment(this);
    }

    // Clears the activity's back-press handler
    @Override
    public void onPause() {
        // Uses the same MainActivity cast as onResume; clearing the handler stops back presses
        // from reaching this fragment while it is paused.
        super.onPause();
        ((MainActivity) getActivity()).setNewsFragment(null);
    }

    /**
     * Always false.
     */
    @Override
    public boolean isBackPressConsumed() {
        return false;
    }

    /**
     * Returns true on every press after popping the activity's back stack through onBack.
     */
    @Override
    public boolean handleBackPress() {
        onBack();
        return true;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new LiveScoreNewsPresenterImpl(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_live_score_news, container, false);
        ButterKnife.bind(this, rootView);
        // This toolbar becomes the activity's action bar and replaces the one set by the utilities
        // menu.
        getParentActivity().setSupportActionBar(toolbar);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after onCreateView has bound the views, which attachPresenter relies on.
        attachPresenter();
    }

    @OnClick(R.id.toolbar_back)
    public void onBack() {
        // Pops the newest entry on the activity's back stack; when showSection(2) opened this
        // screen, that entry is its add, so the screen is removed.
        getParentActivity().getSupportFragmentManager().popBackStack();
    }


}
