/*
 * Drives MainActivity's videos tab against the shared test server and checks what the user sees
 * and what gets requested and stored. Every test starts through startOnVideosTab and finds views
 * through videosTab, so the news tab's views with the same ids are never hit. shownList blocks
 * until the categories are tabs and the current page's list has rows. requests counts logged
 * server requests by a text fragment, so assertions can pin how many loads of a type, topic or
 * cursor happened.
 */
package com.obralix.news.ui.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obralix.news.ServerTest;
import com.obralix.news.core.AppContainer;
import com.obralix.news.core.event.EventType;
import com.obralix.news.core.storage.StorageManager;
import com.obralix.news.ui.main.MainActivity;
import com.obralix.news.ui.videos.content.ContentAdapter;
import com.obralix.news.util.ClickGuard;
import com.obralix.newspaper.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The videos tab of MainActivity: the categories (type=14) as tabs, each a topic's video list (type=5). */
public class VideosTabTest extends ServerTest {

    /** Starts the app from the launcher, its websites stored as by an earlier start, on the videos tab. */
    public static MainActivity startOnVideosTab() {
        // The websites are fetched and written into the database before launch, so the activity
        // starts as it would after an earlier run; blockingFirst waits for the first emission.
        AppContainer app = AppContainer.getInstance();
        app.getDatabaseManager().syncWebsites(app.getRequestManager().fetchWebsites().blockingFirst());
        MainActivity activity = startFromLauncher();
        activity.findViewById(R.id.ll_tab_videos).performClick();
        return activity;
    }

    /** The videos tab's frame: the news tab holds views with the same ids. */
    static View videosTab(MainActivity activity) {
        return activity.findViewById(R.id.fl_home_videos);
    }

    /** The list of the page the pager shows, once it has rows. */
    public static RecyclerView shownList(MainActivity activity) {
        // Three tabs is the category count the test server answers with (Sports, Society and
        // Entertainment, as the first test checks). The pager is only read once they are there.
        waitUntil("the categories", () -> ((TabLayout) videosTab(activity).findViewById(R.id.tabs)).getTabCount() == 3);
        ViewPager pager = videosTab(activity).findViewById(R.id.pager);
        // A one-slot array, because the lambda may only capture effectively final locals but has
        // to hand the found list back.
        RecyclerView[] list = new RecyclerView[1];
        waitUntil("the rows", () -> {
            // The page fragment's view is null until that page has been created; the null check
            // lets the wait simply go on.
            View page = ((VideoTopicsAdapter) pager.getAdapter()).getFragmentAt(pager.getCurrentItem()).getView();
            list[0] = page == null ? null : page.findViewById(R.id.rv_contents);
            return list[0] != null && list[0].getChildCount() > 0;
        });
        return list[0];
    }

    static String title(RecyclerView list, int child) {
        // child indexes the laid-out views, not adapter positions: 0 is the topmost row on screen.
        return ((TextView) list.getChildAt(child).findViewById(R.id.tv_title)).getText().toString();
    }

    static long requests(String part) {
        // The log holds each request's parameters as text, such as "{last=1796168000000,
        // length=20, topic=701, source=9, type=5}". So "type=14" counts category loads, and
        // "last=-1, length=20, topic=701" counts first-page loads of topic 701.
        return server.requests.stream().filter(r -> r.contains(part)).count();
    }

    @Test
    public void categoriesBecomeTabsStoredForTheNextStart() {
        MainActivity activity = startOnVideosTab();
        RecyclerView list = shownList(activity);
        TabLayout tabs = videosTab(activity).findViewById(R.id.tabs);
        String[] names = {"Sports", "Society", "Entertainment"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_tab)).getText());
        }
        assertEquals("Goal of the week", title(list, 0));
        // The regex fixes the rest of the text and leaves the day open as any two digits.
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tv_pub_date)).getText().toString().matches("All News - \\d\\d-12-2026"));
        assertEquals(R.drawable.video_cat_thethao, shadowOf(((ImageView) tabs.getTabAt(0).getCustomView().findViewById(R.id.iv_tab)).getDrawable()).getCreatedFromResId());
        // The categories are persisted under getVideoCategoryKey; finding the last name shows the
        // list was written past its first entry.
        assertTrue(AppContainer.getInstance().getPrefStorage().get(StorageManager.getVideoCategoryKey()).contains("Entertainment"));

        // This second start reads its three tabs right after setup, before any idle time. After
        // 3000 ms of idling, the whole test still counts one category request, so the second start
        // made none and used the stored categories.
        MainActivity next = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup().get();
        assertEquals(3, ((TabLayout) videosTab(next).findViewById(R.id.tabs)).getTabCount());
        idleFor(3000);
        assertEquals(1, requests("type=14"));
    }

    @Test
    public void failedCategoriesShowTheRetryTextWhoseTapLoadsThem() {
        // Category requests (type 14) fail until this number is taken out again. server is static
        // and shared by all tests, hence the removal in finally as well.
        server.failing.add(14);
        try {
            MainActivity activity = startOnVideosTab();
            TextView message = videosTab(activity).findViewById(R.id.tv_content_message);
            waitUntil("the retry text", () -> message.getText().toString().contains("Touch here to reload"));
            assertEquals(View.GONE, videosTab(activity).findViewById(R.id.ll_content).getVisibility());
            // Taken out before the tap so that the reload succeeds.
            server.failing.remove(14);
            message.performClick();
            // Checked straight after the click with no idle time: the text switches at once,
            // before any answer arrives.
            assertEquals("Loading…", message.getText().toString());
            shownList(activity);
            assertEquals(View.VISIBLE, videosTab(activity).findViewById(R.id.ll_content).getVisibility());
        } finally {
            server.failing.remove(14);
        }
    }

    @Test
    public void categoriesDeliveredAgainStillChangePages() {
        MainActivity activity = startOnVideosTab();
        shownList(activity);
        // as the news tab's reload of the websites posts it
        EventBus.getDefault().post(EventType.SOURCE_DATABASE_ESTABLISHED);
        waitUntil("the second delivery", () -> requests("type=14") == 2);
        settle();
        ViewPager pager = videosTab(activity).findViewById(R.id.pager);
        pager.setCurrentItem(1);
        assertEquals(1, pager.getCurrentItem());
        shownList(activity);
    }

    @Test
    public void aConnectionBackAfterAPauseLoadsTheTopicOnce() {
        MainActivity activity = startOnVideosTab();
        shownList(activity);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        idleFor(100);
        // Clearing the log leaves only the loads that follow the connectivity broadcast to be
        // counted.
        server.requests.clear();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        // Exactly one first-page request (last=-1) for topic 701, the topic of the shown page,
        // must follow the broadcast.
        assertEquals(1, requests("last=-1, length=20, topic=701"));
    }

    @Test
    public void aTopicLoadsMoreAtTheEndAndRefreshesOnPull() throws Exception {
        RecyclerView list = shownList(startOnVideosTab());
        assertEquals(20, list.getAdapter().getItemCount());
        list.smoothScrollToPosition(19);
        // Reaching row 19, the last of the first page, loads the next page, which adds 2 rows: 20
        // + 2 = 22.
        waitUntil("the next page", () -> list.getAdapter().getItemCount() == 22);
        // The next page is asked for with last=1796168000000 rather than the last=-1 of a
        // first-page request.
        assertEquals(1, requests("last=1796168000000, length=20, topic=701"));

        list.scrollToPosition(0);
        idleFor(100);
        pull((SwipeRefreshLayout) list.getParent());
        // A refresh asks for the first page again, the second last=-1 request. The 22 rows then
        // shrink back to that page alone, 20 rows, and the spinner stops.
        waitUntil("the refreshed first page", () -> requests("last=-1, length=20, topic=701") == 2);
        waitUntil("the first page alone", () -> list.getAdapter().getItemCount() == 20);
        assertFalse(((SwipeRefreshLayout) list.getParent()).isRefreshing());
    }

    @Test
    public void aNewerFirstPageWaitsBehindTheNewDataButton() {
        String key = StorageManager.buildTopicSourceKey(701, 9);
        // The page fetched with last=1796168000000, the one after the first, is stored as the
        // topic's saved first page. This makes the stored rows older than what the server now
        // sends as its first page.
        String older = new com.google.gson.Gson().toJson(
                AppContainer.getInstance().getRequestManager().fetchArticles(701, 9, 1796168000000L).blockingFirst());
        AppContainer.getInstance().getPrefStorage().put(key, older);
        MainActivity activity = startOnVideosTab();
        RecyclerView list = shownList(activity);
        assertEquals("Hockey overtime goal", title(list, 0));
        View button = ((View) list.getParent().getParent()).findViewById(R.id.button_fill_new_data);
        // When the fresher first page arrives, the button appears but the rows on screen stay as
        // they were. The copy stored under key already holds the new page, as the next assertion
        // shows.
        waitUntil("the new-data button", () -> button.getVisibility() == View.VISIBLE);
        assertEquals("Hockey overtime goal", title(list, 0));
        assertTrue(AppContainer.getInstance().getPrefStorage().get(key).contains("Goal of the week"));
        // The tap swaps in the new page, hides the button and leaves the list at one page of 20
        // rows.
        button.performClick();
        idleFor(100);
        assertEquals(View.GONE, button.getVisibility());
        assertEquals("Goal of the week", title(list, 0));
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void aCurrentStoredFirstPagePagesOnFromItsCursorInTheListAndThePlayer() {
        AppContainer.getInstance().getPrefStorage().put(StorageManager.buildTopicSourceKey(701, 9), new com.google.gson.Gson().toJson(
                AppContainer.getInstance().getRequestManager().fetchArticles(701, 9, -1L).blockingFirst()));
        // Cleared after the fetch above, so the count below covers only the app's own requests.
        server.requests.clear();
        MainActivity activity = startOnVideosTab();
        RecyclerView list = shownList(activity);
        // Even with a current stored page, the start asks for the first page once more.
        waitUntil("the fresh first page", () -> requests("last=-1, length=20, topic=701") == 1);
        settle();
        list.getChildAt(0).performClick();
        // The player is started with the list's cursor in the "last" extra, the same value the
        // next-page request below carries.
        assertEquals(1796168000000L, shadowOf(activity).getNextStartedActivity().getLongExtra("last", 0));
        list.smoothScrollToPosition(19);
        waitUntil("the next page", () -> list.getAdapter().getItemCount() == 22);
        assertEquals(1, requests("last=1796168000000, length=20, topic=701"));
        // 22 distinct article ids: the next page was appended to the stored rows without repeating
        // any.
        assertEquals(22, ((ContentAdapter) list.getAdapter()).getArticles().stream().map(a -> a.getArticleId()).distinct().count());
    }

    @Test
    public void anEmptyOrFailedTopicShowsTheRetryText() {
        // Topic loads (type 5) fail until removed below.
        server.failing.add(5);
        MainActivity activity = startOnVideosTab();
        waitUntil("the categories", () -> ((TabLayout) videosTab(activity).findViewById(R.id.tabs)).getTabCount() == 3);
        ViewPager pager = videosTab(activity).findViewById(R.id.pager);
        // Page 0's view is read directly, because shownList would wait for rows that a failed page
        // never gets.
        View page = ((VideoTopicsAdapter) pager.getAdapter()).getFragmentAt(0).getView();
        TextView message = page.findViewById(R.id.tv_content_message);
        waitUntil("the retry text", () -> message.getText().toString().contains("No connection"));
        server.failing.remove(5);
        message.performClick();
        shownList(activity);

        // Page 2's topic comes back empty from the test server. It shows the same "No connection"
        // retry text as a failure and hides the swipe area.
        pager.setCurrentItem(2);
        idleFor(500);
        View empty = ((VideoTopicsAdapter) pager.getAdapter()).getFragmentAt(2).getView();
        TextView emptyMessage = empty.findViewById(R.id.tv_content_message);
        waitUntil("the empty text", () -> emptyMessage.getText().toString().contains("Touch here"));
        assertTrue(emptyMessage.getText().toString().contains("No connection"));
        assertEquals(View.GONE, empty.findViewById(R.id.swipe_content).getVisibility());
    }

}
