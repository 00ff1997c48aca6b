/*
 * Robolectric tests for the profile tab of MainActivity and the saved and history lists it opens,
 * run against the stub server. readItems parses the article and net-news fixtures before each
 * test. Tests then seed bookmark and recent rows through the two row builders. startOnProfileTab
 * and openList open the screens, and tests read results from the stored prefs, the database and
 * the application's queue of started intents. That queue is cleared once the tab shows, so
 * nextStarted returns only what a test's own taps started.
 */
package com.obralix.news.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obralix.news.ServerTest;
import com.obralix.news.core.AppContainer;
import com.obralix.news.core.database.DatabaseManager;
import com.obralix.news.core.event.Event;
import com.obralix.news.core.event.EventType;
import com.obralix.news.data.models.NewsDatabase;
import com.obralix.news.data.models.article.Article;
import com.obralix.news.data.models.hot.data.NetNewsDetail;
import com.obralix.news.prefs.AppPreferences;
import com.obralix.news.ui.main.MainActivity;
import com.obralix.news.ui.news.reader.toro.NewsReaderToroActivity;
import com.obralix.news.ui.search.content.toro.NetNewsReaderToroActivity;
import com.obralix.news.util.ClickGuard;
import com.obralix.newspaper.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.lang.reflect.Field;

/** The profile tab (PersonalFragment in MainActivity) and the saved and history lists it opens. */
public class PersonalFragmentTest extends ServerTest {
    private final AppPreferences prefs = AppContainer.getInstance().getApiService();
    private final DatabaseManager db = AppContainer.getInstance().getDatabaseManager();
    /**
     * Filled by readItems before each test. Tests index fixed positions, so the fixtures need at
     * least three articles and two net-news items.
     */
    private Article[] articles;
    private NetNewsDetail[] netNews;

    @Before
    public void readItems() throws Exception {
        Gson gson = new Gson();
        // The paths are relative to the working directory of the test run. Try-with-resources
        // closes both readers even when parsing throws.
        try (FileReader a = new FileReader("stubs/server/data/articles.json");
             FileReader n = new FileReader("stubs/server/data/netnews.json")) {
            articles = gson.fromJson(a, Article[].class);
            netNews = gson.fromJson(n, NetNewsDetail[].class);
        }
    }

    private static ActivityController<MainActivity> startOnProfileTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup();
        MainActivity activity = controller.get();
        // The tab row is not usable until the splash hides.
        waitUntil("the splash ends", () -> activity.findViewById(R.id.cl_splash).getVisibility() == View.GONE);
        tap(activity.findViewById(R.id.ll_tab_profile));
        // The settings container becoming visible confirms that the tap switched tabs.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_home_settings).getVisibility());
        // Drops intents queued during start-up so they are not read as the result of a tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return controller;
    }

    /** ButterKnife takes one click per looper turn. */
    private static void tap(View view) {
        view.performClick();
        // 300 ms gives ButterKnife its next looper turn and runs the work the click posted.
        idleFor(300);
    }

    private static Intent nextStarted() {
        // The queue belongs to the application, so intents started by MainActivity and by the list
        // activity both land here.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private NewsDatabase row(Article article) {
        NewsDatabase row = new NewsDatabase();
        row.setType("article");
        row.setId(article.getArticleId());
        // The type string "article" selects NewsReaderToroActivity when the row is opened from a
        // list.
        row.setData(row.convertNewsToJson(article));
        row.setTimeRecent(System.currentTimeMillis());
        return row;
    }

    private NewsDatabase row(NetNewsDetail item) {
        NewsDatabase row = new NewsDatabase();
        row.setType("netnews");
        row.setId(String.valueOf(item.getID()));
        row.setData(row.convertNewsToJson(item));
        // One millisecond later than an article row made in the same instant, so a net-news row
        // seeded right after an article always sorts as newer. For example, with articles[0] then
        // netNews[0] bookmarked, the net-news item lists first.
        row.setTimeRecent(System.currentTimeMillis() + 1);
        return row;
    }

    /** Taps the profile row and starts NewsPersonalActivity with the intent the row sent. */
    private static ActivityController<NewsPersonalActivity> openList(int rowId, int personal, int rows) {
        MainActivity main = startOnProfileTab().get();
        tap(main.findViewById(rowId));
        Intent open = nextStarted();
        assertEquals(NewsPersonalActivity.class.getName(), open.getComponent().getClassName());
        // A missing extra reads as 0, which neither list uses. Saved uses 1 and history uses 2.
        assertEquals(personal, open.getIntExtra("personal", 0));
        ActivityController<NewsPersonalActivity> list = Robolectric.buildActivity(NewsPersonalActivity.class, open).setup();
        RecyclerView rv = list.get().findViewById(R.id.rv_contents);
        // Waits for the exact child count, so every expected row has to fit on screen.
        waitUntil(rows + " rows", () -> rv.getAdapter() != null && rv.getChildCount() == rows);
        return list;
    }

    private static String title(Activity list, int position) {
        RecyclerView rv = list.findViewById(R.id.rv_contents);
        // The child index equals the adapter position only while the list is unscrolled, which
        // holds for these short lists.
        return ((TextView) rv.getChildAt(position).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void togglesAreStoredAndShownOnTheNextStart() {
        ActivityController<MainActivity> first = startOnProfileTab();
        MainActivity activity = first.get();
        Switch push = activity.findViewById(R.id.switch_notification);
        Switch video = activity.findViewById(R.id.switch_play_video);
        Switch image = activity.findViewById(R.id.switch_show_image);
        // Defaults on a fresh install: push off, video autoplay and image display on.
        assertFalse(push.isChecked());
        assertTrue(video.isChecked());
        assertTrue(image.isChecked());
        assertEquals("News version 1.0", ((TextView) activity.findViewById(R.id.tv_app_version)).getText().toString());
        // The background-service row stays hidden while push is off.
        assertEquals(View.GONE, activity.findViewById(R.id.ln_enable_background_service).getVisibility());

        tap(activity.findViewById(R.id.ln_push_notification));
        // Video is flipped by tapping the switch itself, the other two by tapping their rows.
        tap(video);
        tap(activity.findViewById(R.id.ln_auto_show_image));
        assertTrue(prefs.isPushNotification() && push.isChecked());
        assertFalse(prefs.isAutoPlayVideo() || video.isChecked());
        assertFalse(prefs.isAutoShowImage() || image.isChecked());
        // the row flips the stored flag itself, even when the switch already shows the new state
        prefs.setAutoShowImage(true);
        tap(activity.findViewById(R.id.ln_auto_show_image));
        assertFalse(prefs.isAutoShowImage());
        // The first activity is destroyed so the second start has to read the flags back from the
        // prefs.
        first.pause().stop().destroy();

        MainActivity next = startOnProfileTab().get();
        assertTrue(((Switch) next.findViewById(R.id.switch_notification)).isChecked());
        assertFalse(((Switch) next.findViewById(R.id.switch_play_video)).isChecked());
        assertFalse(((Switch) next.findViewById(R.id.switch_show_image)).isChecked());
        // with push on, the background-service row is offered
        assertEquals(View.VISIBLE, next.findViewById(R.id.ln_enable_background_service).getVisibility());
    }

    @Test
    public void rowsSendTheirIntents() {
        // Push is on so the background-service row is shown and can be tapped last.
        prefs.setPushNotification(true);
        MainActivity activity = startOnProfileTab().get();
        String details = "details?id=" + activity.getPackageName();

        tap(activity.findViewById(R.id.ln_report));
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:feedback@support.example", mail.getDataString());
        assertNotNull(mail.getStringExtra(Intent.EXTRA_SUBJECT));

        tap(activity.findViewById(R.id.ln_rate));
        assertEquals("market://" + details, nextStarted().getDataString());

        tap(activity.findViewById(R.id.ln_share));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("http://play.google.com/store/apps/" + details, send.getStringExtra(Intent.EXTRA_TEXT));

        tap(activity.findViewById(R.id.ln_more_app));
        assertEquals("market://" + details, nextStarted().getDataString());

        tap(activity.findViewById(R.id.ln_enable_background_service));
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, nextStarted().getAction());
        // Each tap started exactly one intent, so nothing is left in the queue.
        assertNull(nextStarted());
    }

    @Test
    public void withoutMailOrStoreAppsReportIsDroppedAndRateOpensTheWebPage() {
        MainActivity activity = startOnProfileTab().get();
        String web = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // Only the web page of the store resolves. With checkActivities on, starting an intent
        // that nothing resolves fails, so neither the mail intent nor the market intent has a
        // handler.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        tap(activity.findViewById(R.id.ln_report));
        assertNull(nextStarted());
        // The report tap starts nothing and leaves the tab running.
        assertFalse(activity.isFinishing());
        tap(activity.findViewById(R.id.ln_rate));
        assertEquals(web, nextStarted().getDataString());
    }

    @Test
    public void savedShowsTheBookmarksAndOpensThem() {
        db.addBookmark(row(articles[0]));
        db.addBookmark(row(netNews[0]));
        // A recent row that is not bookmarked must stay out of the saved list, which leaves 2
        // rows.
        db.saveDatabaseRecent(row(articles[1]));
        Activity saved = openList(R.id.ln_bookmark, 1, 2).get();
        // newest bookmark first
        assertEquals(netNews[0].getTitle(), title(saved, 0));
        assertEquals(articles[0].getTitle(), title(saved, 1));

        tap(((RecyclerView) saved.findViewById(R.id.rv_contents)).getChildAt(1));
        Intent reader = nextStarted();
        assertEquals(NewsReaderToroActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(articles[0].getArticleId(), ((Article) reader.getSerializableExtra("article")).getArticleId());
        assertNotNull("the opened article is kept as recent", db.getNonBookmarkedDatabaseById(articles[0].getArticleId()));
        // Opening from the list sets the same stored type that NewsReaderToroActivityTest.open
        // sets.
        assertEquals(2, prefs.getType());

        tap(((RecyclerView) saved.findViewById(R.id.rv_contents)).getChildAt(0));
        Intent netReader = nextStarted();
        assertEquals(NetNewsReaderToroActivity.class.getName(), netReader.getComponent().getClassName());
        assertEquals(netNews[0].getID(), ((NetNewsDetail) netReader.getSerializableExtra("netnews")).getID());
        assertNotNull(db.getNonBookmarkedDatabaseById(String.valueOf(netNews[0].getID())));

        // A category event posted on the bus closes the list.
        EventBus.getDefault().post(new Event(EventType.GO_TO_CATEGORY_HOME_PAGE, "7"));
        assertTrue(saved.isFinishing());
    }

    @Test
    public void historyShowsTheRecentItemsAndOpensThem() {
        db.saveDatabaseRecent(row(articles[1]));
        db.saveDatabaseRecent(row(netNews[1]));
        db.addBookmark(row(articles[0]));
        ActivityController<NewsPersonalActivity> controller = openList(R.id.ln_recent, 2, 2);
        Activity history = controller.get();
        // most recently read first, the bookmark left out
        assertEquals(netNews[1].getTitle(), title(history, 0));
        assertEquals(articles[1].getTitle(), title(history, 1));

        tap(((RecyclerView) history.findViewById(R.id.rv_contents)).getChildAt(1));
        Intent reader = nextStarted();
        assertEquals(NewsReaderToroActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(articles[1].getArticleId(), ((Article) reader.getSerializableExtra("article")).getArticleId());
        // back from the reader, the list is read again: the article read just now comes first
        controller.pause().resume();
        waitUntil("the reread list", () -> articles[1].getTitle().equals(title(history, 0)));

        tap(((RecyclerView) history.findViewById(R.id.rv_contents)).getChildAt(1));
        Intent netReader = nextStarted();
        assertEquals(NetNewsReaderToroActivity.class.getName(), netReader.getComponent().getClassName());
        assertEquals(netNews[1].getID(), ((NetNewsDetail) netReader.getSerializableExtra("netnews")).getID());
    }

    /** Picks an item of the toolbar's delete menu. */
    private static void pickDeleteMenuItem(Activity list, int position) {
        tap(list.findViewById(R.id.toolbar_delete));
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, position, position);
        idleFor(300);
    }

    @Test
    public void deleteOneAndDeleteAllEmptyTheSavedList() {
        db.addBookmark(row(netNews[0]));
        db.addBookmark(row(articles[2]));
        db.addBookmark(row(articles[0]));
        db.saveDatabaseRecent(row(articles[0]));
        // Seeding order gives articles[0], articles[2], netNews[0] from top to bottom.
        Activity saved = openList(R.id.ln_bookmark, 1, 3).get();
        RecyclerView rv = saved.findViewById(R.id.rv_contents);
        // Menu item 0 turns on per-row delete, and item 1 below asks to delete all, confirmed
        // through the sheet.
        pickDeleteMenuItem(saved, 0);
        // the article row hands the delete tap on as a row tap too; the next article must not open
        tap(rv.getChildAt(0).findViewById(R.id.iv_delete));
        assertNull("a delete tap opens nothing", nextStarted());
        // Deleting row 0 removes articles[0]'s bookmark and leaves articles[2] on top.
        assertEquals(2, rv.getChildCount());
        assertEquals(articles[2].getTitle(), title(saved, 0));
        assertNull(db.getBookmarkedDatabaseById(articles[0].getArticleId()));
        assertNotNull(db.getBookmarkedDatabaseById(articles[2].getArticleId()));

        pickDeleteMenuItem(saved, 1);
        tap(saved.findViewById(R.id.ln_delete_sheet));
        assertEquals(0, rv.getChildCount());
        assertNull(db.getBookmarkedDatabaseById(String.valueOf(netNews[0].getID())));
        // The recent row seeded above survives, since delete-all clears only bookmarks.
        assertNotNull("the recent row stays", db.getNonBookmarkedDatabaseById(articles[0].getArticleId()));
        assertEquals(saved.getString(R.string.lbl_saved_news), ((TextView) saved.findViewById(R.id.tv_content_message)).getText().toString());
        // On an empty list the toolbar delete shows a toast instead of its menu.
        tap(saved.findViewById(R.id.toolbar_delete));
        assertEquals(saved.getString(R.string.lbl_not_news_remove), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteOneAndDeleteAllEmptyTheHistory() {
        db.saveDatabaseRecent(row(articles[1]));
        db.saveDatabaseRecent(row(netNews[1]));
        // The bookmark of articles[1] must stay out of history and must survive both deletes.
        db.addBookmark(row(articles[1]));
        Activity history = openList(R.id.ln_recent, 2, 2).get();
        RecyclerView rv = history.findViewById(R.id.rv_contents);
        pickDeleteMenuItem(history, 0);
        // Row 1 is articles[1], the older of the two recent items.
        tap(rv.getChildAt(1).findViewById(R.id.iv_delete));
        assertNull("a delete tap opens nothing", nextStarted());
        assertEquals(1, rv.getChildCount());
        assertNull(db.getNonBookmarkedDatabaseById(articles[1].getArticleId()));
        assertNotNull(db.getNonBookmarkedDatabaseById(String.valueOf(netNews[1].getID())));

        pickDeleteMenuItem(history, 1);
        tap(history.findViewById(R.id.ln_delete_sheet));
        assertEquals(0, rv.getChildCount());
        assertNull(db.getNonBookmarkedDatabaseById(String.valueOf(netNews[1].getID())));
        assertNotNull("the bookmark stays", db.getBookmarkedDatabaseById(articles[1].getArticleId()));
        assertEquals(history.getString(R.string.lbl_recent_news), ((TextView) history.findViewById(R.id.tv_content_message)).getText().toString());
    }

    @Test
    public void offlineTapsOpenNothing() {
        db.addBookmark(row(articles[0]));
        db.saveDatabaseRecent(row(articles[1]));
        Activity saved = openList(R.id.ln_bookmark, 1, 1).get();
        ConnectivityManager connectivity = (ConnectivityManager) saved.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the tap count as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(((RecyclerView) saved.findViewById(R.id.rv_contents)).getChildAt(0));
        assertNull(nextStarted());
        assertEquals(saved.getString(R.string.lbl_try_again), ShadowToast.getTextOfLatestToast());
        // Being offline blocks the open before the row is saved as recent, so the database is
        // untouched.
        assertNull("nothing kept as recent", db.getNonBookmarkedDatabaseById(articles[0].getArticleId()));
    }
}
