/*
 * Robolectric tests for the article reader, run against the stub server that ServerTest provides.
 * Before each test, the click guard's delay is passed and the website list is synced. Then open
 * fetches an article from the server, saves it as a recent row and builds the reader with the same
 * intent a list tap sends. The helpers rows, row, text and click find views, scroll the list and
 * advance the looper so that posted work runs. requests counts the server's logged requests by
 * their type parameter, so a test can prove which halves of the page were loaded over the network
 * and which came from memory.
 */
package com.obralix.news.ui.news.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.obralix.news.ServerTest;
import com.obralix.news.core.AppContainer;
import com.obralix.news.core.database.DatabaseManager;
import com.obralix.news.data.models.NewsDatabase;
import com.obralix.news.data.models.article.Article;
import com.obralix.news.data.models.article.WebsiteNewsDB;
import com.obralix.news.ui.main.MainActivity;
import com.obralix.news.ui.news.reader.toro.NewsReaderToroActivity;
import com.obralix.news.ui.themes.ThemeHomeActivity;
import com.obralix.news.util.ClickGuard;
import com.obralix.newspaper.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

public class NewsReaderToroActivityTest extends ServerTest {

    @Before
    public void syncWebsitesAsTheNewsTabDoes() throws Exception {
        // Passing the guard must come before any test taps, or the first tap near clock zero could
        // be swallowed.
        letClicksThrough();
        // Blocks on the first emission of the website fetch and stores it, so every test starts
        // with the same website rows in the database.
        syncWebsites();
    }

    /** The guard counts from the last click, and the test clock starts near zero. */
    public static void letClicksThrough() {
        // 600 ms is also the wait that click uses after each tap, so one value clears the guard
        // everywhere.
        idleFor(600);
    }

    public static void syncWebsites() {
        AppContainer.getInstance().getDatabaseManager()
                .syncWebsites(AppContainer.getInstance().getRequestManager().fetchWebsites().blockingFirst());
    }

    /** An article of the reader's topic as a list receives it (type=5). */
    static Article listed(String id) {
        // Fetches one page from the stub server, blocking on the test thread, and searches it by
        // id. The arguments are passed as they stand.
        for (Article a : AppContainer.getInstance().getRequestManager().fetchArticles(200, 666666, -1L).blockingFirst().getData().getArticles()) {
            if (a.getArticleId().equals(id)) return a;
        }
        // Fails the test with the missing id instead of returning null, so a fixture change shows
        // up here and not as a later NullPointerException.
        throw new AssertionError(id);
    }

    /** Opens the reader as ListNewsFragment.onArticleClick does. */
    public static ActivityController<NewsReaderToroActivity> open(String id) {
        Article article = listed(id);
        // The recent row is written before the reader starts, as the list does, so later
        // assertions on getNonBookmarkedDatabaseById see it. It also lets the bookmark test check
        // that removing a bookmark leaves this row in place.
        NewsDatabase recent = new NewsDatabase();
        recent.setData(recent.convertNewsToJson(article));
        recent.setType("article");
        recent.setId(article.getArticleId());
        recent.setTimeRecent(System.currentTimeMillis());
        AppContainer.getInstance().getDatabaseManager().saveDatabaseRecent(recent);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsReaderToroActivity.class)
                .putExtra("source", 9).putExtra("article", article);
        // The stored type is set to 2 here, and PersonalFragmentTest asserts the same value after
        // a saved-list tap.
        AppContainer.getInstance().getApiService().setType(2);
        // setup drives the activity to resumed, but its content may still be loading, which is why
        // callers wait through rows.
        return Robolectric.buildActivity(NewsReaderToroActivity.class, intent).setup();
    }

    static RecyclerView rows(NewsReaderToroActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_content);
        // The adapter is attached only once content has arrived, so a non-null adapter signals
        // that the rows exist.
        waitUntil("the reader's rows", () -> list.getAdapter() != null);
        return list;
    }

    static View row(RecyclerView list, int position) {
        // Scrolling, then idling for 100 ms, lets the RecyclerView lay the row out. An unbound
        // position yields a null holder and a NullPointerException here.
        list.scrollToPosition(position);
        idleFor(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int requests(String type) {
        int n = 0;
        // The list is copied because the server thread may append while it is iterated. The two
        // suffixes match a whole value: for type "6", "type=6," and "type=6}" count, but
        // "type=60," does not.
        for (String r : new ArrayList<>(server.requests)) if (r.contains("type=" + type + "}") || r.contains("type=" + type + ",")) n++;
        return n;
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The 600 ms idle runs the click's posted work and also clears the guard window before the
        // next tap.
        idleFor(600);
    }

    @Test
    public void contentRowsThenRelatedListHeaderReadCountAndMemoryCache() {
        DatabaseManager db = AppContainer.getInstance().getDatabaseManager();
        // Counts are taken as baselines because @Before and earlier tests may have issued
        // requests. The test checks only deltas.
        int type6 = requests("6"), type7 = requests("7");
        NewsReaderToroActivity activity = open("r001").get();
        RecyclerView list = rows(activity);
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // description, text, image, text, video, image, text, related title, two related articles
        int[] types = {-1, 0, 1, 0, 2, 1, 0, 3, 4, 4};
        assertEquals(types.length, adapter.getItemCount());
        for (int i = 0; i < types.length; i++) assertEquals("row " + i, types[i], adapter.getItemViewType(i));
        assertEquals("Tickets go on sale next week.", ((TextView) row(list, 6)).getText().toString());
        assertEquals("Culture: Choir sings in the old station", ((TextView) row(list, 8).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Culture: Painters fill the harbour walls", ((TextView) row(list, 9).findViewById(R.id.tv_title)).getText().toString());

        assertEquals("Culture: Old theatre opens its doors again", text(activity, R.id.title));
        assertEquals("All News", text(activity, R.id.tv_source));
        // The expected text is formatted from the same millisecond value with the default zone, so
        // the check holds in any time zone.
        assertEquals(" - " + new SimpleDateFormat("dd-MM-yyyy").format(new Date(1795900000000L)), text(activity, R.id.tv_pub_date));
        // the content's type is the topic "Culture" (7), a followed topic, opened from a list
        assertEquals("Culture", text(activity, R.id.tv_add_source));
        assertTrue(activity.findViewById(R.id.tv_add_source).isClickable());
        // The topic's count rises by one per open: 1 here, 2 after the second open below.
        assertEquals(1, db.getTopicById(7).getCount());
        // One request each for types 6 and 7 means both halves of the page loaded exactly once.
        assertEquals(type6 + 1, requests("6"));
        assertEquals(type7 + 1, requests("7"));

        // No rows() wait here: the adapter must already be set, and the unchanged request counts
        // below prove that nothing was refetched.
        NewsReaderToroActivity again = open("r001").get();
        assertNotNull("the second open is built at once, from the memory cache", ((RecyclerView) again.findViewById(R.id.rv_content)).getAdapter());
        assertEquals(types.length, ((RecyclerView) again.findViewById(R.id.rv_content)).getAdapter().getItemCount());
        assertEquals(type6 + 1, requests("6"));
        assertEquals(type7 + 1, requests("7"));
        assertEquals(2, db.getTopicById(7).getCount());
    }

    @Test
    public void aFailedHalfShowsTheRetryTextAndATapLoadsBothAgain() {
        // Each pass fails one half only, showing that either failure hides the rows.
        for (int type : new int[]{6, 7}) {
            server.failing.add(type);
            // Each pass uses a different article, so the memory cache that the first pass's retry
            // fills cannot serve the second.
            NewsReaderToroActivity activity = open(type == 6 ? "r001" : "r002").get();
            waitUntil("the retry text", () -> text(activity, R.id.tv_content_message).startsWith(activity.getString(R.string.lbl_try_again)));
            assertEquals(View.GONE, activity.findViewById(R.id.rv_content).getVisibility());
            // The failure is removed before the tap, so the retry must fetch both halves
            // successfully.
            server.failing.remove(type);
            activity.findViewById(R.id.tv_content_message).performClick();
            RecyclerView list = rows(activity);
            assertEquals(View.VISIBLE, list.getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.ll_content_message).getVisibility());
        }
    }

    @Test
    public void bookmarkIsStoredAndRemovedOnlyAfterTheUserConfirms() {
        DatabaseManager db = AppContainer.getInstance().getDatabaseManager();
        NewsReaderToroActivity activity = open("r001").get();
        rows(activity);
        // The first tap stores the bookmark at once, with no dialog.
        click(activity, R.id.toolbar_bookmark);
        assertNotNull(db.getBookmarkedDatabaseById("r001"));
        assertEquals("Culture: Old theatre opens its doors again", db.getBookmarkedDatabaseById("r001").convertJsonToArticle().getTitle());
        assertEquals(R.drawable.ic_nav_saved_white, shadowOf(((android.widget.ImageView) activity.findViewById(R.id.toolbar_bookmark)).getDrawable()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.save_news_complete), ShadowToast.getTextOfLatestToast());

        // NEGATIVE runs first, and the next pass's assertion shows the bookmark survived it.
        // POSITIVE then deletes it.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            click(activity, R.id.toolbar_bookmark);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertNotNull("nothing is deleted while the dialog asks", db.getBookmarkedDatabaseById("r001"));
            dialog.getButton(button).performClick();
            // This short idle runs the dialog's handler; the next click's 600 ms wait clears the
            // guard.
            idleFor(100);
        }
        assertNull(db.getBookmarkedDatabaseById("r001"));
        assertNotNull("the recent row stays", db.getNonBookmarkedDatabaseById("r001"));
        assertEquals(R.drawable.ic_nav_save_white, shadowOf(((android.widget.ImageView) activity.findViewById(R.id.toolbar_bookmark)).getDrawable()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.deleted_news_complete), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheArticleUrl() {
        NewsReaderToroActivity activity = open("r001").get();
        click(activity, R.id.toolbar_share);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals("http://content.example/read/r001", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void fontSizeAndNightModeAreStoredAppliedAndReadByTheOtherReader() {
        ActivityController<NewsReaderToroActivity> controller = open("r001");
        NewsReaderToroActivity activity = controller.get();
        RecyclerView list = rows(activity);
        click(activity, R.id.toolbar_settings);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(activity.findViewById(R.id.bottom_sheet)).getState());
        // Item 1 of the font dialog is picked. The choice must reach the stored prefs, the
        // settings label and a text row's typeface.
        click(activity, R.id.ll_config_font);
        ListView fonts = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(fonts).performItemClick(1);
        idleFor(100);
        assertEquals("baihoc.ttf", AppContainer.getInstance().getApiService().getFontName());
        assertEquals("baihoc.ttf", text(activity, R.id.tv_font));
        TextView paragraph = (TextView) row(list, 1);
        assertEquals("baihoc.ttf", ((ShadowLegacyTypeface) shadowOf(paragraph.getTypeface())).getFontDescription().getFamilyName());

        View seekBar = activity.findViewById(R.id.sb_font_size);
        long now = SystemClock.uptimeMillis();
        // A down and up touch at the right edge drives the seek bar to its top value. Size 5 must
        // then be stored, shown on the bar and applied as dimen font_size_5 to text row 1.
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, seekBar.getWidth() - 1, 5, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, seekBar.getWidth() - 1, 5, 0));
        idleFor(100);
        assertEquals(5f, AppContainer.getInstance().getApiService().getFontSizeInSp(), 0f);
        assertEquals(activity.getResources().getDimension(R.dimen.font_size_5), ((TextView) row(list, 1)).getTextSize(), 0.01f);
        assertEquals(5, ((com.warkiz.widget.IndicatorSeekBar) seekBar).getProgress());

        // Turning on night mode recreates the activity. The controller then holds a new instance,
        // which must use the dark theme.
        click(activity, R.id.ll_config_reader_mode);
        assertTrue(AppContainer.getInstance().getApiService().isNightMode());
        NewsReaderToroActivity recreated = controller.get();
        assertNotSame(activity, recreated);
        assertEquals(R.style.AppTheme_Dark, (int) shadowOf(recreated).callGetThemeResId());
        assertEquals(activity.getString(R.string.lbl_reader_mode_night), text(recreated, R.id.tv_reader_mode));

        // The other reader class is built fresh and must show the same font, size and mode,
        // proving that the settings live in the shared prefs.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsReaderActivity.class).putExtra("article", listed("r001"));
        NewsReaderActivity other = Robolectric.buildActivity(NewsReaderActivity.class, intent).setup().get();
        assertEquals("baihoc.ttf", text(other, R.id.tv_font));
        assertEquals(5, ((com.warkiz.widget.IndicatorSeekBar) other.findViewById(R.id.sb_font_size)).getProgress());
        assertEquals(activity.getString(R.string.lbl_reader_mode_night), text(other, R.id.tv_reader_mode));
    }

    /** The long-press save of the reader: its link was never made absolute, so the download fails. */
    @Test
    public void aLongPressSaveAsksForStorageAndAFailedDownloadShowsItsMessage() {
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Storage is denied first, so the save action has to request both permissions.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        NewsReaderToroActivity activity = open("r002").get();
        RecyclerView list = rows(activity);
        // Row 4 of r002 is an image row, the only kind whose long press offers "Save image".
        assertEquals(1, list.getAdapter().getItemViewType(4));
        row(list, 4).performLongClick();
        ListView actions = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Save image", actions.getAdapter().getItem(0));
        shadowOf(actions).performItemClick(0);
        assertEquals(Arrays.asList(storage), Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        // After granting, the test calls the result callback itself with request code 1 to resume
        // the save.
        activity.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The download result arrives asynchronously, so the test waits for any toast before
        // checking its text.
        waitUntil("the failure message", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.lbl_save_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRelatedArticleOpensInANewReaderAndTheTopicChipOpensMain() {
        NewsReaderToroActivity activity = open("r001").get();
        RecyclerView list = rows(activity);
        // Row 8 is the first related article. Tapping it starts a new reader and saves r002 as
        // recent before that reader exists.
        row(list, 8).performClick();
        Intent related = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsReaderToroActivity.class.getName(), related.getComponent().getClassName());
        assertEquals("r002", ((Article) related.getSerializableExtra("article")).getArticleId());
        assertNotNull(AppContainer.getInstance().getDatabaseManager().getNonBookmarkedDatabaseById("r002"));
        NewsReaderToroActivity second = Robolectric.buildActivity(NewsReaderToroActivity.class, related).setup().get();
        assertEquals("Culture: Choir sings in the old station", text(second, R.id.title));
        assertEquals("Daily Herald", text(second, R.id.tv_source));

        // Clears the guard window left by the row tap, which had no wait after it.
        idleFor(600);
        click(activity, R.id.tv_add_source);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The topic id arrives as the string "7", and MainActivity is told to skip its splash.
        assertEquals("7", main.getStringExtra("source"));
        assertFalse(main.getBooleanExtra("show_splash", true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sourceControlOpensAnotherSourcesHomeOrCloses() {
        NewsReaderToroActivity other = open("r002").get();
        rows(other);
        // r002's source is another website, so tapping it opens that website's home with website
        // id 1.
        click(other, R.id.tv_source);
        Intent theme = shadowOf(other).getNextStartedActivity();
        assertEquals(ThemeHomeActivity.class.getName(), theme.getComponent().getClassName());
        assertEquals(Integer.valueOf(1), ((WebsiteNewsDB) theme.getSerializableExtra("website")).getId());

        NewsReaderToroActivity current = open("r001").get();
        // For r001 the source control starts nothing and only finishes the reader.
        click(current, R.id.iv_source);
        assertNull(shadowOf(current).getNextStartedActivity());
        assertTrue(current.isFinishing());
    }

    @Test
    public void backGoesToMainOnlyWhenTheReaderIsTheTaskRoot() {
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        for (int count : new int[]{1, 2}) {
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.numActivities = count;
            // The task count stands in for the back stack. With 1 the reader is the task root and
            // must relaunch main with CLEAR_TOP; with 2 it only finishes.
            shadowOf(am).setTasks(Collections.singletonList(task));
            NewsReaderToroActivity activity = open("r003").get();
            // Lets loading settle and clears the guard before the back press.
            idleFor(600);
            activity.onBackPressed();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (count == 1) {
                assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
                assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            } else {
                assertNull(next);
            }
            assertTrue(activity.isFinishing());
        }
    }
}
