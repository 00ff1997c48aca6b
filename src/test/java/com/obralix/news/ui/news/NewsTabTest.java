/*
 * Drives HomeNewsFragment inside MainActivity against the test server: its TabLayout, its
 * ViewPager with pages from TopicPagerAdapter, and each page's RecyclerView and
 * SwipeRefreshLayout. Each test starts through start or startWithTabs, which wait for the splash
 * and for the tabs the websites sync builds. A test then picks a page with page and counts its
 * rows with count. requests reads the server's request log as sets of "key=value" fields, so tests
 * can assert how many requests of each kind went out. server.failing is used to make one kind fail
 * so the retry text can be checked. controller keeps the latest ActivityController, which lets a
 * test send new intents, or close the activity and start again on the stored data.
 */
package com.obralix.news.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.obralix.news.BaseApplication;
import com.obralix.news.ServerTest;
import com.obralix.news.core.AppContainer;
import com.obralix.news.data.models.NewsDatabase;
import com.obralix.news.data.models.article.Article;
import com.obralix.news.data.models.article.ArticleObject;
import com.obralix.news.data.models.article.Topic;
import com.obralix.news.data.models.hot.data.NetNewsDetail;
import com.obralix.news.ui.main.MainActivity;
import com.obralix.news.ui.news.content.MultiTypeArticleAdapter;
import com.obralix.news.ui.news.content.SimpleArticleAdapter;
import com.obralix.news.ui.news.content.TopicPagerAdapter;
import com.obralix.news.ui.news.reader.toro.NewsReaderToroActivity;
import com.obralix.news.ui.search.content.toro.NetNewsReaderToroActivity;
import com.obralix.news.ui.search.item.SearchActivity;
import com.obralix.news.ui.search.video.NetNewsVideoPlayerActivity;
import com.obralix.news.ui.themes.ThemeHomeActivity;
import com.obralix.news.util.ClickGuard;
import com.obralix.newspaper.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The news tab of MainActivity: its tabs, topic lists, hot news, For you and speed-dial menu. */
public class NewsTabTest extends ServerTest {
    /**
     * Replaced on every start; storeTheHomeTopic destroys the activity through it and
     * sourceExtraSelectsThatTopicsTab sends a new intent through it.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity start(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = controller.get();
        // Polls until the splash is GONE, the point from which the news frame is shown.
        waitUntil("the splash ends", () -> activity.findViewById(R.id.cl_splash).getVisibility() == View.GONE);
        return activity;
    }

    /** Starts from the launcher and waits for the tabs that the websites sync builds. */
    private MainActivity startWithTabs() {
        MainActivity activity = start(launcherIntent());
        // More than two tabs means the sync has added its topic and website tabs after For you and
        // Hot.
        waitUntil("the tabs", () -> tabs(activity).getTabCount() > 2);
        return activity;
    }

    private static HomeNewsFragment home(MainActivity activity) {
        return (HomeNewsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_home_news);
    }

    private static TabLayout tabs(MainActivity activity) {
        return home(activity).mTab;
    }

    /** Selects a page of the pager and returns its fragment. */
    private static Fragment page(MainActivity activity, int position) {
        ViewPager pager = home(activity).mPager;
        // Switches without smooth scrolling; the 100 ms idle lets the adapter create the page's
        // fragment before it is read from the adapter's cache.
        pager.setCurrentItem(position, false);
        idleFor(100);
        return ((TopicPagerAdapter) pager.getAdapter()).getCachedFragment(position);
    }

    private static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.rv_contents);
    }

    private static int count(Fragment page) {
        RecyclerView.Adapter<?> adapter = list(page).getAdapter();
        // A list with no adapter yet counts as 0 rows, so waitUntil can poll count before the
        // first load arrives.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The number of requests received that hold every one of the given "key=value" fields. */
    private static int requests(String... fields) {
        int n = 0;
        // Locks the log while iterating, since the server may append to it from another thread.
        synchronized (server.requests) {
            for (String request : server.requests) {
                // Each logged request reads like a map's toString, "{a=1, b=2}"; dropping the
                // braces and splitting on ", " gives its fields, so "{type=5, topic=100, last=-1}"
                // matches requests("type=5", "topic=100") but not requests("type=4").
                Set<String> parts = new HashSet<>(Arrays.asList(request.replaceAll("[{}]", "").split(", ")));
                if (parts.containsAll(Arrays.asList(fields))) n++;
            }
        }
        return n;
    }

    private static void clickRow(Fragment page, int position) {
        RecyclerView list = list(page);
        // Scrolls first so the row has a view holder; the idles after scrolling and after clicking
        // let the layout and the click's effects run.
        list.scrollToPosition(position);
        idleFor(100);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idleFor(100);
    }

    private static void pullToRefresh(Fragment page) throws Exception {
        pull(page.getView().findViewById(R.id.swipe_content));
    }

    private static void clickAction(MainActivity activity, int id) {
        // Opens the speed-dial FAB first, because its actions are clicked through its menu.
        activity.findViewById(R.id.sd_main_fab).performClick();
        activity.findViewById(id).performClick();
        idleFor(100);
    }

    @Test
    public void firstStartSyncsTheWebsitesIntoTabs() {
        MainActivity activity = startWithTabs();
        // Exactly one type=4 request went out for the sync, and the ApiService records the sync as
        // loaded.
        assertEquals(1, requests("type=4"));
        assertTrue(AppContainer.getInstance().getApiService().isLoaded());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs(activity).getTabCount(); i++) {
            titles.add(String.valueOf(tabs(activity).getTabAt(i).getText()));
        }
        // the sync drops the website "Yan"; the root website "All News" gives the home topic and
        // its first nine other topics; the first four websites left are favourites
        assertEquals(Arrays.asList("For you", "Hot", "Home", "World", "Business", "Technology", "Sports",
                "Health", "Science", "Culture", "Travel", "Food",
                "Daily Herald", "Morning Post", "City Times", "Tech Wire"), titles);
        // llContent is the tab area shown after a successful sync; the failed-sync test expects it
        // GONE.
        assertEquals(View.VISIBLE, home(activity).llContent.getVisibility());
    }

    @Test
    public void failedSyncShowsRetryAndATapRetries() {
        // With 4 in server.failing the sync request fails, so the fragment shows its retry message
        // and keeps llContent hidden.
        server.failing.add(4);
        MainActivity activity = start(launcherIntent());
        TextView message = home(activity).tvContentMessage;
        waitUntil("the retry text", () -> message.getText().toString().contains("Touch here to reload"));
        assertEquals(View.GONE, home(activity).llContent.getVisibility());
        assertFalse(AppContainer.getInstance().getApiService().isLoaded());
        server.failing.remove(4);
        message.performClick();
        // Sixteen tabs, the same list a first start gets; the tap on the message made the second
        // type=4 request.
        waitUntil("the tabs", () -> tabs(activity).getTabCount() == 16);
        assertEquals(2, requests("type=4"));
        assertEquals(View.GONE, home(activity).vLayoutContentMessage.getVisibility());
    }

    @Test
    public void topicTabPagesAndPullToRefreshKeepsTheThrottle() throws Exception {
        MainActivity activity = startWithTabs();
        // Page 2 is the Home topic, topic 100, after For you at 0 and Hot at 1.
        Fragment homeTopic = page(activity, 2);
        waitUntil("the first page", () -> count(homeTopic) == 20);
        // The first page request carries last=-1 and length=20; later pages send the pubdate of
        // the last row shown instead.
        assertEquals(1, requests("type=5", "topic=100", "source=9", "last=-1", "length=20"));
        assertTrue(list(homeTopic).getAdapter() instanceof MultiTypeArticleAdapter);

        list(homeTopic).scrollToPosition(19);
        // Scrolling to the last row loads the next page, which brings 5 more rows here, from 20 to
        // 25.
        waitUntil("the next page", () -> count(homeTopic) == 25);
        Article last = ((MultiTypeArticleAdapter) list(homeTopic).getAdapter()).getArticle(19);
        // The next page is requested with last set to the pubdate of row 19, the last row of the
        // first page.
        assertEquals(1, requests("type=5", "topic=100", "source=9", "last=" + last.getPubdate()));

        // A pull replaces the list with a fresh first page: back to 20 rows, with a second last=-1
        // request.
        pullToRefresh(homeTopic);
        waitUntil("the refreshed first page", () -> count(homeTopic) == 20);
        assertEquals(2, requests("type=5", "topic=100", "last=-1"));
        SwipeRefreshLayout swipe = homeTopic.getView().findViewById(R.id.swipe_content);
        assertFalse(swipe.isRefreshing());
        // within manual_refresh_interval (60 s) a pull only stops the spinner
        pullToRefresh(homeTopic);
        idleFor(500);
        assertFalse(swipe.isRefreshing());
        assertEquals(2, requests("type=5", "topic=100", "last=-1"));
        // a minute later (the throttle reads the wall clock) it reloads again
        BaseApplication.getInstance().getRepository().lastFetchTime -= 61_000;
        pullToRefresh(homeTopic);
        // Polls on the request count, the only sign of the third load, since the list stays at 20
        // rows.
        waitUntil("the third first page", () -> requests("type=5", "topic=100", "last=-1") == 3);
    }

    @Test
    public void tappingAnArticleSavesItAsRecentAndOpensTheReader() {
        MainActivity activity = startWithTabs();
        Fragment homeTopic = page(activity, 2);
        waitUntil("the first page", () -> count(homeTopic) == 20);
        // Row 0's article, read before the click, is what the reader intent and the recent entries
        // must hold.
        Article first = ((MultiTypeArticleAdapter) list(homeTopic).getAdapter()).getArticle(0);
        clickRow(homeTopic, 0);

        Intent reader = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsReaderToroActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(first.getArticleId(), ((Article) reader.getSerializableExtra("article")).getArticleId());
        // The reader gets the same source, 9, that the topic list was requested with.
        assertEquals(9, reader.getIntExtra("source", 0));
        // Opening an article stores it as a non-bookmarked entry of type "article".
        NewsDatabase recent = AppContainer.getInstance().getDatabaseManager().getNonBookmarkedDatabaseById(first.getArticleId());
        assertNotNull(recent);
        assertEquals("article", recent.getType());
        assertEquals(2, AppContainer.getInstance().getApiService().getType());
    }

    @Test
    public void topicListFailureShowsRetryAndATapLoadsIt() {
        MainActivity activity = startWithTabs();
        // Type 5 starts failing only after the tabs have loaded, so the sync succeeds and only the
        // Home topic's list fails.
        server.failing.add(5);
        Fragment homeTopic = page(activity, 2);
        TextView message = homeTopic.getView().findViewById(R.id.tv_content_message);
        waitUntil("the retry text", () -> message.getText().toString().contains("Touch here to reload"));
        // While the list is failing, the page hides its swipe layout and shows only the message,
        // which reloads the list when tapped.
        assertEquals(View.GONE, homeTopic.getView().findViewById(R.id.swipe_content).getVisibility());
        server.failing.remove(5);
        message.performClick();
        waitUntil("the first page", () -> count(homeTopic) == 20);
        assertEquals(View.VISIBLE, homeTopic.getView().findViewById(R.id.swipe_content).getVisibility());
    }

    @Test
    public void speedDialSwitchesTheLayoutAndOpensCategoriesAndSearch() {
        MainActivity activity = startWithTabs();
        Fragment homeTopic = page(activity, 2);
        waitUntil("the first page", () -> count(homeTopic) == 20);
        // Hot is page 1, already created beside page 2 by ViewPager's default offscreen limit of
        // one, so its cached fragment can be read without selecting it.
        Fragment hot = ((TopicPagerAdapter) home(activity).mPager.getAdapter()).getCachedFragment(1);
        assertTrue(list(homeTopic).getAdapter() instanceof MultiTypeArticleAdapter);

        // action_layout_complex switches the complex layout off: both lists swap to their simple
        // adapters, keep their 20 rows, and the speed dial closes.
        clickAction(activity, R.id.action_layout_complex);
        assertFalse(AppContainer.getInstance().getApiService().isComplexLayout());
        assertTrue(list(homeTopic).getAdapter() instanceof SimpleArticleAdapter);
        assertTrue(list(hot).getAdapter() instanceof com.obralix.news.adapter.NewsSettingAdapter);
        assertEquals(20, count(homeTopic));
        assertFalse(home(activity).fabAction.isOpen());
        // action_layout_list switches it back on and restores MultiTypeArticleAdapter with the
        // same rows.
        clickAction(activity, R.id.action_layout_list);
        assertTrue(AppContainer.getInstance().getApiService().isComplexLayout());
        assertTrue(list(homeTopic).getAdapter() instanceof MultiTypeArticleAdapter);
        assertEquals(20, count(homeTopic));

        idleFor(2000); // the click guard's 2 s, counted from the clock's start
        // Without the wait, this click would fall inside the guard's 2 s and be dropped.
        clickAction(activity, R.id.action_category);
        // Entries come out oldest first; an entry without a component is not the categories
        // screen, so the next one is read instead.
        ShadowActivity.IntentForResult categories = shadowOf(activity).getNextStartedActivityForResult();
        if (categories.intent.getComponent() == null) {
            // the start's permission request came first
            categories = shadowOf(activity).getNextStartedActivityForResult();
        }
        assertEquals(ThemeHomeActivity.class.getName(), categories.intent.getComponent().getClassName());
        // the categories screen answers with the page to show
        shadowOf(activity).receiveResult(categories.intent, Activity.RESULT_OK, new Intent().putExtra("index_home_page", 4));
        // The pager moves to the index the result carries, here page 4.
        waitUntil("page 4", () -> home(activity).mPager.getCurrentItem() == 4);

        // Another 2 s, so that the search click also clears the click guard.
        idleFor(2000);
        clickAction(activity, R.id.action_search);
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hotNewsMergesSectionsNewestFirstAndOpensThroughTheNavigator() {
        MainActivity activity = startWithTabs();
        Fragment hot = page(activity, 1);
        // Hot news arrives in one type=1 request, whatever the number of sections.
        waitUntil("the hot news", () -> count(hot) > 0);
        assertEquals(1, requests("type=1"));
        List<Long> ids = new ArrayList<>();
        for (NetNewsDetail news : ((com.obralix.news.adapter.NewsContentAdapter) list(hot).getAdapter()).getItems()) {
            ids.add(news.getID());
        }
        // sections 1, 2, 4, 5 and 6 of hot.json, each item once; the third section is not shown
        List<Long> expected = new ArrayList<>();
        // The expected ids run from 5024 down to 5001, which is 24 rows, the count the failure
        // test waits for.
        for (long id = 5024; id >= 5001; id--) expected.add(id);
        assertEquals(expected, ids);

        clickRow(hot, 0);
        Intent reader = shadowOf(activity).getNextStartedActivity();
        assertEquals(NetNewsReaderToroActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(5024, ((NetNewsDetail) reader.getSerializableExtra("netnews")).getID());
        // Opening a hot item stores it as a "netnews" entry under its id as a string.
        assertEquals("netnews", AppContainer.getInstance().getDatabaseManager().getNonBookmarkedDatabaseById("5024").getType());
        // The pause keeps the second row click apart from the first so that it is handled.
        idleFor(600);
        // Row 4 holds id 5020 (5024 minus 4), an item that opens the video player instead of the
        // reader.
        clickRow(hot, 4);
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(NetNewsVideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(5020, ((NetNewsDetail) video.getSerializableExtra("netnews")).getID());
    }

    @Test
    public void hotNewsFailureShowsRetryAndATapLoadsIt() {
        // Failing type 1 before the start leaves the sync and the topic lists working while Hot
        // shows its retry text.
        server.failing.add(1);
        MainActivity activity = startWithTabs();
        Fragment hot = page(activity, 1);
        TextView message = hot.getView().findViewById(R.id.tv_content_message);
        waitUntil("the retry text", () -> message.getText().toString().contains("Touch here to reload"));
        server.failing.remove(1);
        message.performClick();
        // 24 rows, the full hot list, once the retry succeeds.
        waitUntil("the hot news", () -> count(hot) == 24);
    }

    @Test
    public void forYouReadsSourcesWhenTopicsHaveNoCounts() {
        MainActivity activity = startWithTabs();
        // Page 0 is For you.
        Fragment forYou = page(activity, 0);
        waitUntil("the articles", () -> count(forYou) > 0);
        // five of the nine favourite topics, from the root website, three articles each
        assertEquals(5, requests("type=5", "source=9", "last=-1") - requests("type=5", "topic=100"));
        assertEquals(15, count(forYou));
        // For you merges its per-topic lists, so the order is checked across the whole merged list
        // rather than per request.
        List<Article> articles = ((MultiTypeArticleAdapter) list(forYou).getAdapter()).getArticles();
        assertNewestFirst(articles);

        clickRow(forYou, 0);
        Intent reader = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsReaderToroActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(articles.get(0).getArticleId(), ((Article) reader.getSerializableExtra("article")).getArticleId());
        assertNotNull(AppContainer.getInstance().getDatabaseManager().getNonBookmarkedDatabaseById(articles.get(0).getArticleId()));
    }

    @Test
    public void forYouFailureShowsRetryAndATapLoadsIt() {
        // Failing type 5 from the start makes For you's topic requests fail while the sync still
        // builds the tabs.
        server.failing.add(5);
        MainActivity activity = startWithTabs();
        Fragment forYou = page(activity, 0);
        TextView message = forYou.getView().findViewById(R.id.tv_content_message);
        waitUntil("the retry text", () -> message.getText().toString().contains("Touch here to reload"));
        server.failing.remove(5);
        message.performClick();
        // 15 rows, 5 topics times 3 articles, once the retry succeeds.
        waitUntil("the articles", () -> count(forYou) == 15);
        assertEquals(View.GONE, forYou.getView().findViewById(R.id.ll_content_message).getVisibility());
    }

    @Test
    public void forYouReadsTheMostReadTopics() throws Exception {
        MainActivity activity = startWithTabs();
        Fragment forYou = page(activity, 0);
        waitUntil("the articles", () -> count(forYou) > 0);
        // Pairs of topic id and read count: counts 9, 8, 7, 6 and 5 make topics 10, 11, 2, 5 and 7
        // the five most read, and topic 1 with count 1 is left out.
        int[][] counts = {{10, 9}, {11, 8}, {2, 7}, {5, 6}, {7, 5}, {1, 1}};
        for (int[] c : counts) {
            Topic topic = AppContainer.getInstance().getDatabaseManager().getTopicById(c[0]);
            AppContainer.getInstance().getDatabaseManager().updateTopicCount(topic, c[1]);
        }
        // Clearing the log leaves only the refresh's own requests to count.
        server.requests.clear();
        pullToRefresh(forYou);
        // The refresh is done when the spinner stops; the row count stays at 15, so it cannot
        // signal the end.
        waitUntil("the refresh", () -> !((SwipeRefreshLayout) forYou.getView().findViewById(R.id.swipe_content)).isRefreshing());
        for (int topic : new int[]{10, 11, 2, 5, 7}) {
            // With counts present, each of the five topics is requested once with source 666666
            // instead of the root website's source.
            assertEquals(1, requests("type=5", "topic=" + topic, "source=666666", "last=-1"));
        }
        assertEquals(5, requests("type=5", "source=666666"));
        List<Article> articles = ((MultiTypeArticleAdapter) list(forYou).getAdapter()).getArticles();
        assertEquals(15, articles.size());
        for (Article article : articles) {
            // Every article comes from one of the five chosen topics.
            assertTrue(Arrays.asList(10, 11, 2, 5, 7).contains(article.getCatId()));
        }
        assertNewestFirst(articles);
    }

    private static void assertNewestFirst(List<Article> articles) {
        // Neighbouring pubdates must not increase, so equal dates pass.
        for (int i = 1; i < articles.size(); i++) {
            assertTrue(articles.get(i - 1).getPubdate() >= articles.get(i).getPubdate());
        }
    }

    @Test
    public void sourceExtraSelectsThatTopicsTab() {
        // started with it (a reader's follow-topic chip)
        MainActivity activity = start(new Intent(launcherIntent()).putExtra("source", "3"));
        // Source 3 selects Technology at tab index 5, after For you, Hot, Home, World and
        // Business.
        waitUntil("the Technology tab", () -> home(activity).mPager.getCurrentItem() == 5);
        assertEquals("Technology", tabs(activity).getTabAt(5).getText().toString());
        // and sent to the running activity, from the videos tab
        activity.findViewById(R.id.ll_tab_videos).performClick();
        // newIntent reaches the running activity, which switches back to the news frame and
        // selects source 7, Culture at index 9.
        controller.newIntent(new Intent(launcherIntent()).putExtra("show_splash", false).putExtra("source", "7"));
        waitUntil("the Culture tab", () -> home(activity).mPager.getCurrentItem() == 9);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_home_news).getVisibility());
    }

    /** A first start that stores the first page of the home topic, then closes. */
    private void storeTheHomeTopic() {
        // Starts the activity and loads the Home topic; controller now holds this first activity.
        Fragment homeTopic = page(startWithTabs(), 2);
        waitUntil("the first page", () -> count(homeTopic) == 20);
        // Destroying the activity leaves the stored first page behind for the next start in the
        // same test.
        controller.pause().stop().destroy();
    }

    @Test
    public void storedFirstPageThatIsCurrentPagesOnByScrolling() {
        storeTheHomeTopic();
        // A second start in the same test, which reads the page the first start stored.
        Fragment homeTopic = page(startWithTabs(), 2);
        assertEquals("the stored page shows at once", 20, count(homeTopic));
        // The fresh load still runs and makes a second last=-1 request for topic 100.
        waitUntil("the fresh first page", () -> requests("type=5", "topic=100", "last=-1") == 2);
        idleFor(200);
        // The fresh page matches the stored one, so the fill button stays hidden.
        assertEquals(View.GONE, homeTopic.getView().findViewById(R.id.button_fill_new_data).getVisibility());
        list(homeTopic).scrollToPosition(19);
        waitUntil("the next page", () -> count(homeTopic) == 25);
    }

    @Test
    public void newerFirstPageWaitsBehindTheFillButton() {
        storeTheHomeTopic();
        // the stored page is older: its first article is missing
        String key = "topic:100_source:9";
        ArticleObject page = new Gson().fromJson(AppContainer.getInstance().getPrefStorage().get(key), ArticleObject.class);
        // Removing the first article makes the stored page older than the server's, which leaves
        // 19 rows; the removed id is kept for the check below.
        String newest = page.getData().getArticles().remove(0).getArticleId();
        AppContainer.getInstance().getPrefStorage().put(key, new Gson().toJson(page));

        Fragment homeTopic = page(startWithTabs(), 2);
        assertEquals(19, count(homeTopic));
        View button = homeTopic.getView().findViewById(R.id.button_fill_new_data);
        // The newer page does not replace the list; its arrival only shows the button, and the row
        // count stays at 19.
        waitUntil("the fill button", () -> button.getVisibility() == View.VISIBLE);
        assertEquals(19, count(homeTopic));
        // A click merges the newer page at once: 20 rows, the removed article back at row 0, and
        // the button hidden.
        button.performClick();
        assertEquals(20, count(homeTopic));
        assertEquals(newest, ((MultiTypeArticleAdapter) list(homeTopic).getAdapter()).getArticle(0).getArticleId());
        assertEquals(View.GONE, button.getVisibility());
    }
}
