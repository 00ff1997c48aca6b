/*
 * Supplies a two-page pager: live scores on page 0 and upcoming matches on page 1. getCount fixes
 * the total at 2. getItem and getPageTitle map each index to the fragment and tab label of the
 * same page.
 */
package com.obralix.news.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obralix.news.ui.utilities.livescore.live.LiveNewsFragment;
import com.obralix.news.ui.utilities.livescore.upcoming.UpcomingFragment;
import com.obralix.newspaper.R;

/**
 * Tabs for live scores and upcoming matches.
 */

public class LiveScorePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private Context context;

    public LiveScorePagerAdapter(Context context, FragmentManager manager) {
        super(manager);
        this.context = context;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getResources().getString(R.string.lbl_live_score_tab);
            case 1:
                return context.getResources().getString(R.string.lbl_upcoming_tab);
        }
        return "";
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new LiveNewsFragment();
            case 1:
                return new UpcomingFragment();
        }
        // Any other index gets an empty placeholder fragment, and getPageTitle returns an empty
        // title, so neither method returns null.
        return new Fragment();
    }

    @Override
    public int getCount() {
        return 2;
    }


}
