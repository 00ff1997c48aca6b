/*
 * Tests MainActivity's start, bottom tabs, extras and exit paths under Robolectric with native
 * graphics, so the start screenshot renders real pixels. A launcher start shows the splash until
 * it is hidden, then shows the news frame. An intent with show_splash=false and a source extra
 * skips the splash and posts a GO_TO_CATEGORY_HOME_PAGE event on the default EventBus, which
 * EventCatcher records. A back press first meets a licence dialog, and the activity finishes only
 * after that dialog's positive button is clicked. showExitDialog writes its never-show-again box
 * to the ApiService at each toggle.
 */
package com.obralix.news.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obralix.news.ServerTest;
import com.obralix.news.core.AppContainer;
import com.obralix.news.core.event.Event;
import com.obralix.news.core.event.EventType;
import com.obralix.newspaper.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest extends ServerTest {

    /** The start command: the launcher intent, the splash over the no-fill ads, then the news tab. */
    @Test
    public void startEndsTheSplashOnTheNewsTab() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup();
        MainActivity activity = controller.get();
        // The splash is visible at once after setup and hidden later, so the test first sees it
        // visible and then polls for GONE.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_splash).getVisibility());
        waitUntil("the splash ends", () -> activity.findViewById(R.id.cl_splash).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_home_news).getVisibility());
        // Unselected frames are INVISIBLE rather than GONE, so they keep their place in the
        // layout.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.fl_home_videos).getVisibility());
        assertTabSelected(activity, R.id.iv_tab_news, R.id.tv_tab_news, R.drawable.ic_tab_news_active);
        // Two more seconds of idle time come before the screenshot is taken.
        idleFor(2000);
        screenshot(activity, "start");
    }

    @Test
    public void bottomTabsShowTheirFrameAndTint() {
        MainActivity activity = startFromLauncher();
        // Each row holds the tab to click, its frame, its icon, its label and the icon's active
        // drawable; news comes last, so the loop ends on the tab it started from.
        int[][] tabs = {
                {R.id.ll_tab_videos, R.id.fl_home_videos, R.id.iv_tab_videos, R.id.tv_tab_videos, R.drawable.ic_tab_video_active},
                {R.id.ll_tab_utilities, R.id.fl_home_utilities, R.id.iv_tab_utilities, R.id.tv_tab_utilities, R.drawable.ic_tab_discover_active},
                {R.id.ll_tab_profile, R.id.fl_home_settings, R.id.iv_tab_profile, R.id.tv_tab_profile, R.drawable.ic_tab_profile_active},
                {R.id.ll_tab_news, R.id.fl_home_news, R.id.iv_tab_news, R.id.tv_tab_news, R.drawable.ic_tab_news_active},
        };
        // Starts from the news tab that a launcher start selects, so the first click can check
        // that news is hidden again.
        int previousFrame = R.id.fl_home_news;
        int previousLabel = R.id.tv_tab_news;
        for (int[] tab : tabs) {
            activity.findViewById(tab[0]).performClick();
            idleFor(100);
            assertEquals(View.VISIBLE, activity.findViewById(tab[1]).getVisibility());
            // After each click the previous frame is hidden and its label goes back to black_gray,
            // while the new tab is tinted with the accent colour.
            assertEquals(View.INVISIBLE, activity.findViewById(previousFrame).getVisibility());
            assertEquals(ContextCompat.getColor(activity, R.color.black_gray),
                    ((TextView) activity.findViewById(previousLabel)).getCurrentTextColor());
            assertTabSelected(activity, tab[2], tab[3], tab[4]);
            previousFrame = tab[1];
            previousLabel = tab[3];
        }
    }

    private static void assertTabSelected(MainActivity activity, int icon, int label, int drawable) {
        // getCreatedFromResId gives the resource the icon's drawable was loaded from, so the
        // active icon is checked by resource id and not by pixels.
        assertEquals(drawable, shadowOf(((ImageView) activity.findViewById(icon)).getDrawable()).getCreatedFromResId());
        assertEquals(ContextCompat.getColor(activity, R.color.colorAccent),
                ((TextView) activity.findViewById(label)).getCurrentTextColor());
    }

    public static class EventCatcher {
        final List<Event> events = new ArrayList<>();

        @Subscribe
        public void onEvent(Event event) {
            events.add(event);
        }
    }

    @Test
    public void sourceExtraSkipsTheSplashAndPostsTheCategory() {
        EventCatcher catcher = new EventCatcher();
        EventBus.getDefault().register(catcher);
        // Unregisters in finally so that a failed assertion does not leave the catcher on the
        // shared default bus for later tests.
        try {
            Intent intent = new Intent(launcherIntent()).putExtra("show_splash", false).putExtra("source", "7");
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            assertEquals(View.GONE, activity.findViewById(R.id.cl_splash).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_home_news).getVisibility());
            // The source extra "7" becomes categoryId 7, and the same string is passed on in
            // exactly one event.
            assertEquals(7, activity.categoryId);
            assertEquals(1, catcher.events.size());
            assertEquals(EventType.GO_TO_CATEGORY_HOME_PAGE, catcher.events.get(0).getType());
            assertEquals("7", catcher.events.get(0).getData());
        } finally {
            EventBus.getDefault().unregister(catcher);
        }
    }

    @Test
    public void backIsRefusedByTheLicenceDialogThenFinishes() {
        MainActivity activity = startFromLauncher();
        // The first back press shows the licence dialog with its "not registered" message instead
        // of finishing the activity.
        activity.onBackPressed();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("not registered"));
        assertFalse(activity.isFinishing());
        // Idling 500 ms shows that no timer finishes the activity while the dialog is up; only its
        // positive button does.
        idleFor(500);
        assertFalse("nothing passes the dialog while it shows", activity.isFinishing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(300);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitDialogStoresNeverShowAgainAndYesFinishes() {
        MainActivity activity = startFromLauncher();
        // behind the licence check: the exit dialog itself
        activity.showExitDialog();
        // This dialog is the AndroidX AlertDialog, unlike the framework one the licence check
        // shows, hence the different cast.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        CheckBox never = dialog.findViewById(R.id.cb_never_show_again);
        // Each click on the box is stored at once: checking it stores false for showing the
        // dialog, and unchecking it stores true again.
        assertTrue(AppContainer.getInstance().getApiService().isShowExitDialog());
        never.performClick();
        assertFalse(AppContainer.getInstance().getApiService().isShowExitDialog());
        never.performClick();
        assertTrue(AppContainer.getInstance().getApiService().isShowExitDialog());
        // Yes dismisses the dialog and then finishes the activity; the test checks these at
        // separate idle steps.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        assertFalse(dialog.isShowing());
        idleFor(100);
        assertTrue(activity.isFinishing());
    }
}
