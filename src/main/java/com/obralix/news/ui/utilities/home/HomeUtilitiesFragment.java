/*
 * Hosts the utilities menu and opens one utility screen on request. On view creation the menu
 * fragment is placed in this fragment's own container through the child fragment manager. The menu
 * then calls showSection with a number, which adds the chosen screen to the activity's main
 * container, so it lands on the activity's back stack rather than this fragment's.
 */
package com.obralix.news.ui.utilities.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.obralix.news.base.BaseFragment;
import com.obralix.news.base.BasePresenter;
import com.obralix.news.ui.utilities.exchange.ExchangeRateNewsFragment;
import com.obralix.news.ui.utilities.livescore.LiveScoreNewsFragment;
import com.obralix.news.ui.utilities.lottery.LotteryNewsFragment;
import com.obralix.news.ui.utilities.weather.WeatherNewsFragment;
import com.obralix.newspaper.R;

public class HomeUtilitiesFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home_utilities, container, false);
        // Runs on every view creation, so a recreated view gets a new menu fragment in
        // R.id.content.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, new UtilitiesNewsFragment());
        // The null name makes this an unnamed entry in the child back stack.
        fragmentTransaction.addToBackStack((String) null);
        fragmentTransaction.commit();
        return rootView;
    }

    /**
     * Any section outside 1 to 4 leaves fragment null, so the call does nothing.
     */
    public void showSection(int section) {
        BaseFragment fragment = null;
        switch (section) {
            case 1: //Loto
                fragment = new LotteryNewsFragment();
                break;
            case 2: //Livescore
                fragment = new LiveScoreNewsFragment();
                break;
            case 3: //Exchange rate
                fragment = new ExchangeRateNewsFragment();
                break;
            case 4: //Weather
                fragment = new WeatherNewsFragment();
                break;
        }

        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getParentActivity().getSupportFragmentManager().beginTransaction();
            // add keeps the current content beneath the new screen, and the back stack entry is
            // named after the section, e.g. "3" for exchange rate.
            fragmentTransaction.add(R.id.content_main, fragment);
            fragmentTransaction.addToBackStack(String.valueOf(section));
            fragmentTransaction.commit();
        }
    }

    /**
     * Returns null, so this fragment has no presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
