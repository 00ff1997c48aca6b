package com.obralix.news.ui.search;

import com.obralix.news.ServerTest;
import com.obralix.news.util.ClickGuard;

import org.junit.Before;

import java.lang.reflect.Field;

/** The base of this area's tests: taps are never refused for an earlier test's state. */
public abstract class NetNewsTestBase extends ServerTest {

    /**
     * ClickGuard is one instance per process, holding a click time of an earlier test's clock;
     * ButterKnife's debouncing flag is re-enabled by a post that an earlier test may have left
     * in the reset main looper.
     */
    @Before
    public void freshClickGuards() throws Exception {
        Field instance = ClickGuard.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
