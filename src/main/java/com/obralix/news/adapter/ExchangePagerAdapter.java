/*
 * Supplies a two-page pager: currency rates on page 0 and gold prices on page 1. The pager reads
 * the page total from getCount. It then calls getItem for each page's fragment and getPageTitle
 * for its tab label, both by the same index.
 */
package com.obralix.news.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obralix.news.ui.utilities.exchange.currency.CurrencyFragment;
import com.obralix.news.ui.utilities.exchange.goldprice.GoldPriceFragment;
import com.obralix.newspaper.R;

/**
 * Tabs for currency rates and gold prices.
 */

public class ExchangePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private Context context;
    /**
     * Page total returned by getCount; the switches below map only positions 0 and 1.
     */
    private static final int currNewsCount = 2;

    public ExchangePagerAdapter(Context context, FragmentManager manager) {
        super(manager);
        this.context = context;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getResources().getString(R.string.lbl_currency);
            case 1:
                return context.getResources().getString(R.string.lbl_gold_price);
        }
        return "";
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new CurrencyFragment();
            case 1:
                return new GoldPriceFragment();
        }
        // Any other index gets an empty placeholder fragment, and getPageTitle returns an empty
        // title, so neither method returns null.
        return new Fragment();
    }

    @Override
    public int getCount() {
        return currNewsCount;
    }


}
