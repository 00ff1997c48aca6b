/*
 * Robolectric tests of the exchange-rate section of the utilities screen: its currency tab, filled
 * by type=12 requests, and its gold tab, filled by type=11. Each test opens the section and waits
 * until the server's data shows on both pages. It then checks the rows, the retry text after
 * failures or without a network, and pull-to-refresh. A pull fetches at most once per interval
 * unless the repository's lastFetchTime is reset.
 */
package com.obralix.news.ui.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.obralix.news.BaseApplication;
import com.obralix.news.util.CommonUtils;
import com.obralix.newspaper.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class ExchangeTest extends UtilitiesTestBase {

    /** The currency page (tab 0) and the gold page (tab 1) of the exchange screen. */
    private View currency;
    private View gold;

    /**
     * Assumes getFragments lists the two pages in tab order with their views created; the page
     * fields are set only by this call.
     */
    private void open() {
        openSection(R.id.layout_exchange_rate);
        List<Fragment> pages = section().getChildFragmentManager().getFragments();
        currency = pages.get(0).getView();
        gold = pages.get(1).getView();
    }

    /** The texts of the row holding this text, from the row that holds both ids. */
    private static List<String> row(View page, String first, int firstId, int... ids) {
        for (TextView view : textViews(page)) {
            if (view.getId() == firstId && view.getText().toString().equals(first)) {
                View row = view;
                while (row.findViewById(ids[ids.length - 1]) == null) row = (View) row.getParent();
                String[] out = new String[ids.length];
                for (int i = 0; i < ids.length; i++) out[i] = text(row, ids[i]);
                return Arrays.asList(out);
            }
        }
        throw new AssertionError("no row of " + first + " in " + texts(page));
    }

    /** The rates of type=12 and the gold prices of type=11's first list, city by city. */
    @Test
    public void showsCurrencyRatesAndGoldPricesByCity() {
        open();
        waitUntil("both lists", () -> texts(currency).contains("USD") && texts(gold).contains("Ho Chi Minh"));
        assertEquals(CommonUtils.getExchangeRateNote(activity), text(section().getView(), R.id.tv_refer));
        TabLayout tabs = section().getView().findViewById(R.id.tabs);
        assertEquals(activity.getString(R.string.lbl_currency), tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.lbl_gold_price), tabs.getTabAt(1).getText().toString());
        assertEquals(Arrays.asList("25,180.00", "25,550.00", "25,210.00"), row(currency, "USD", R.id.tv_code, R.id.tv_buy, R.id.tv_sell, R.id.tv_transfer));
        assertShows(currency, "AUD", "EUR", "GBP", "JPY");
        assertShows(gold, "Ha Noi", "Da Nang", "Ring 99.99", "Jewellery 24K");
        assertEquals(Arrays.asList("83,800", "85,500"), row(gold, "Jewellery 24K", R.id.tv_gold_type, R.id.tv_buy, R.id.tv_sell));
    }

    /** Failed loads and a load without network show the retry text; a tap loads again, a pull too (once per interval). */
    @Test
    public void retryTextAfterFailuresAndPullToRefresh() throws Exception {
        server.failing.add(12);
        server.failing.add(11);
        open();
        // The retry text is two strings joined by a newline, compared as a whole.
        String retry = activity.getString(R.string.lbl_try_again) + "\n" + activity.getString(R.string.msg_touch_here_to_reload);
        waitUntil("both retry texts", () -> text(currency, R.id.tv_content_message).equals(retry)
                && text(gold, R.id.tv_content_message).equals(retry));
        server.failing.clear();

        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network, a tap on the retry text sends nothing: the type=12 count stays
        // at the 1 failed request.
        shadowOf(network).setActiveNetworkInfo(null);
        currency.findViewById(R.id.tv_content_message).performClick();
        idleFor(500);
        assertEquals(retry, text(currency, R.id.tv_content_message));
        assertEquals(1, requests("12"));

        shadowOf(network).setActiveNetworkInfo(online);
        currency.findViewById(R.id.tv_content_message).performClick();
        gold.findViewById(R.id.tv_content_message).performClick();
        waitUntil("both lists", () -> texts(currency).contains("USD") && texts(gold).contains("Ho Chi Minh"));
        assertEquals(View.GONE, currency.findViewById(R.id.ll_content_message).getVisibility());

        SwipeRefreshLayout goldSwipe = gold.findViewById(R.id.swipe_refresh);
        pull(goldSwipe);
        // Three type=11 requests: the failed first load, the retry tap and this pull.
        waitUntil("the gold reload", () -> requests("11") == 3 && !goldSwipe.isRefreshing());
        assertShows(gold, "Ho Chi Minh");
        SwipeRefreshLayout currencySwipe = currency.findViewById(R.id.swipe_refresh);
        pull(currencySwipe); // within the refresh interval
        idleFor(500);
        assertFalse(currencySwipe.isRefreshing());
        // The pull within the interval stopped the spinner without sending a request.
        assertEquals(2, requests("12"));
        // Resetting the repository's lastFetchTime is what lets the next pull past the interval
        // check.
        BaseApplication.getInstance().getRepository().lastFetchTime = -1;
        pull(currencySwipe);
        waitUntil("the currency reload", () -> requests("12") == 3 && !currencySwipe.isRefreshing());
        assertShows(currency, "USD");
    }
}
