/*
 * Shared setup for the utilities tests. openSection launches MainActivity, switches to the
 * utilities tab and taps one menu entry, storing the activity in the field the other helpers read.
 * The view helpers walk a view tree recursively: texts collects only shown TextViews, while
 * textViews takes every one. requests counts the server's recorded requests of one type.
 */
package com.obralix.news.ui.utilities;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obralix.news.ServerTest;
import com.obralix.news.ui.main.MainActivity;
import com.obralix.news.util.ClickGuard;
import com.obralix.newspaper.R;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Starts the app from the launcher and opens the utilities tab's sections as a user does. */
public abstract class UtilitiesTestBase extends ServerTest {
    /**
     * Set by openSection and null before it, so section() and any test reading activity need
     * openSection first.
     */
    protected MainActivity activity;


    /** The launcher start, the splash, the utilities tab and a tap on one menu entry. */
    protected Fragment openSection(int entry) {
        activity = startFromLauncher();
        activity.findViewById(R.id.ll_tab_utilities).performClick();
        idleFor(2000); // ClickGuard lets a tap through two seconds after the clock's start or the last tap
        activity.findViewById(entry).performClick();
        // The short idle lets the fragment transaction run before section() looks the fragment up.
        idleFor(100);
        return section();
    }

    /** The screen shown over the tabs, or null. */
    protected Fragment section() {
        // Null when content_main holds no fragment, as after back.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_main);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of every shown TextView under root, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // A TextView inside a hidden parent isn't shown either, so hidden rows drop out of the
        // list.
        if (root instanceof TextView && root.isShown()) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    /** Every TextView under root. */
    protected static List<TextView> textViews(View root) {
        List<TextView> out = new ArrayList<>();
        // Hidden views are kept, unlike in texts; a null root gives an empty list.
        if (root instanceof TextView) out.add((TextView) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(textViews(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    protected static void assertShows(View root, String... expected) {
        List<String> shown = texts(root);
        // The failure message lists every shown text.
        for (String e : expected) assertTrue("shows " + e + " in " + shown, shown.contains(e));
    }

    protected long requests(String type) {
        synchronized (server.requests) {
            // Matches type=<n> followed by a comma or a closing brace, so requests("1") counts
            // "{type=1}" but not "{type=10, ...}"; the list is read under its own lock.
            return server.requests.stream().filter(r -> r.contains("type=" + type + ",") || r.contains("type=" + type + "}")).count();
        }
    }
}
