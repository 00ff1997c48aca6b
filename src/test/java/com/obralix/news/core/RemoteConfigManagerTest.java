/*
 * Checks RemoteConfigManager's manual refresh throttle: one refresh is allowed per 60 second
 * interval, counted from lastFetchTime.
 */
package com.obralix.news.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigManagerTest {

    @Test
    public void shouldRefreshFollowsTheDefaultInterval() {
        RemoteConfigManager config = new RemoteConfigManager();
        assertEquals(60, config.getManualRefreshInterval());
        assertTrue("the first manual refresh is allowed", config.shouldRefresh());
        assertFalse("a second one within the interval is not", config.shouldRefresh());
        // Moving lastFetchTime back by 61 000 ms acts as 61 s passing, one second past the
        // interval, so no real wait is needed.
        config.lastFetchTime -= 61_000;
        assertTrue("after the interval it is allowed again", config.shouldRefresh());
    }
}
