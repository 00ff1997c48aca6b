/*
 * Walks the utilities menu. Each entry must open its own fragment in content_main, with a back
 * stack entry named by its number, and both the toolbar back and the system back must clear it
 * again. Taps are spaced with idleFor to suit ClickGuard, and one tap made too soon is checked to
 * be dropped.
 */
package com.obralix.news.ui.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obralix.news.ui.utilities.exchange.ExchangeRateNewsFragment;
import com.obralix.news.ui.utilities.livescore.LiveScoreNewsFragment;
import com.obralix.news.ui.utilities.lottery.LotteryNewsFragment;
import com.obralix.news.ui.utilities.weather.WeatherNewsFragment;
import com.obralix.newspaper.R;

import org.junit.Test;

public class UtilitiesMenuTest extends UtilitiesTestBase {

    /** Each menu entry opens its section over the tabs; the toolbar's back or the system back returns to the menu. */
    @Test
    public void menuOpensEachSectionAndBackReturns() {
        // Lottery is opened through openSection, which starts the activity and sets activity; the
        // other entries reuse that activity.
        assertTrue(openSection(R.id.layout_lottery) instanceof LotteryNewsFragment);
        assertEquals("1", activity.getSupportFragmentManager().getBackStackEntryAt(0).getName());
        // The toolbar back pops the section, so content_main holds no fragment afterwards.
        section().getView().findViewById(R.id.toolbar_back).performClick();
        idleFor(100);
        assertNull(section());
        activity.findViewById(R.id.layout_score).performClick(); // within two seconds of the last tap
        idleFor(100);
        // The early tap was swallowed, so no section opened.
        assertNull(section());

        // Each row holds the menu entry, the fragment class it must open and the name of its back
        // stack entry.
        Object[][] entries = {
                {R.id.layout_score, LiveScoreNewsFragment.class, "2"},
                {R.id.layout_exchange_rate, ExchangeRateNewsFragment.class, "3"},
                {R.id.layout_weather, WeatherNewsFragment.class, "4"},
        };
        for (Object[] entry : entries) {
            idleFor(2000); // ClickGuard lets one tap through every two seconds
            activity.findViewById((Integer) entry[0]).performClick();
            idleFor(100);
            assertTrue(((Class<?>) entry[1]).isInstance(section()));
            assertEquals(entry[2], activity.getSupportFragmentManager().getBackStackEntryAt(0).getName());
            // The system back must pop the entry and leave the back stack empty for the next row.
            activity.onBackPressed();
            idleFor(100);
            assertNull(section());
            assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        }
    }
}
