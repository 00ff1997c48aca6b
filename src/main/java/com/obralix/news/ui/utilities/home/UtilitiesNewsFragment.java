/*
 * Shows the utilities menu with a toolbar and four tappable tiles. Each tile's handler passes a
 * section number to the parent HomeUtilitiesFragment, which opens the matching screen. The
 * presenter is created here but is not called in this file.
 */
package com.obralix.news.ui.utilities.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obralix.news.base.BaseFragment;
import com.obralix.news.base.BasePresenter;
import com.obralix.news.util.ClickGuard;
import com.obralix.newspaper.R;

/**
 * Must be hosted as a child of HomeUtilitiesFragment, because every click handler casts
 * getParentFragment() to that type.
 */
public class UtilitiesNewsFragment extends BaseFragment<UtilitiesNewsPresenter> implements UtilitiesNewsView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected BasePresenter createPresenter() {
        // Uses the context field inherited from BaseFragment, which must already be set when the
        // base class asks for the presenter.
        return new UtilitiesNewsPresenterImpl(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_utilities_news, container, false);
        // The binding has to happen before the next line, because toolbar is null until
        // ButterKnife fills it.
        ButterKnife.bind(this, rootView);
        // Makes this fragment's toolbar the activity's action bar, replacing whichever toolbar was
        // set there before.
        getParentActivity().setSupportActionBar(toolbar);
        return rootView;
    }

    /**
     * Only delegates to the superclass; nothing is loaded here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick(R.id.layout_score)
    public void onClickScore() {
        // Only clicks ClickGuard allows go through. The cast fails with ClassCastException unless
        // getParentFragment() returns a HomeUtilitiesFragment.
        if (ClickGuard.getInstance().isClickAllowed()) {
            ((HomeUtilitiesFragment) getParentFragment()).showSection(2);
        }
    }

    /**
     * Uses the same guard and parent cast as onClickScore; section 3 opens the exchange rate
     * screen.
     */
    @OnClick(R.id.layout_exchange_rate)
    public void onClickExchangeRate() {
        if (ClickGuard.getInstance().isClickAllowed()) {
            ((HomeUtilitiesFragment) getParentFragment()).showSection(3);
        }
    }

    /**
     * Uses the same guard and parent cast as onClickScore; section 1 opens the lottery screen.
     */
    @OnClick(R.id.layout_lottery)
    public void onClickLottery() {
        if (ClickGuard.getInstance().isClickAllowed()) {
            ((HomeUtilitiesFragment) getParentFragment()).showSection(1);
        }
    }

    /**
     * Uses the same guard and parent cast as onClickScore; section 4 opens the weather screen.
     */
    @OnClick(R.id.layout_weather)
    public void onClickWeather() {
        if (ClickGuard.getInstance().isClickAllowed()) {
            ((HomeUtilitiesFragment) getParentFragment()).showSection(4);
        }
    }
}
