/*
 * Robolectric tests of ThemeHomeActivity, the categories screen, run against the test server that
 * ServerTest provides. They cover the home of favourite topics and sources, the topic and source
 * editors, the source preview and its paging. Loads finish on the looper rather than inside the
 * click, so every step that can send a request or rebind a list is followed by idleFor, settle or
 * waitUntil. Tests start the screen in one of three ways: with a bare intent, through
 * MainActivity's Categories action so its result can be handed back, or with a "website" extra
 * that opens a preview directly. What an edit saves is checked through AppContainer's database
 * manager.
 */
package com.obralix.news.ui.themes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obralix.news.ServerTest;
import com.obralix.news.SwipeCallback;
import com.obralix.news.core.AppContainer;
import com.obralix.news.data.models.article.Article;
import com.obralix.news.data.models.article.Topic;
import com.obralix.news.data.models.article.WebsiteNewsDB;
import com.obralix.news.ui.main.MainActivity;
import com.obralix.news.ui.news.HomeNewsFragment;
import com.obralix.news.ui.news.reader.toro.NewsReaderToroActivity;
import com.obralix.newspaper.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * server, waitUntil, idleFor, settle and startFromLauncher come from ServerTest; the counts the
 * tests expect (9 favourite topics, 2 suggested, 4 favourite sources, Metro Star the one suggested
 * source) are that server's data.
 */
public class ThemeHomeActivityTest extends ServerTest {

    /**
     * Null when the id is not in the current layout, for example an editor list while the home is
     * shown.
     */
    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Gives -1 rather than 0 when the list or its adapter is missing, so a waitUntil condition
     * such as rows(...) == 9 can be polled while a fragment is being swapped in without throwing
     * and without passing for an empty list.
     */
    private static int rows(Activity activity, int id) {
        RecyclerView list = list(activity, id);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * Throws if the id is missing or is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** ButterKnife's click listeners take one click per frame: each click lets the looper run. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idleFor(100);
    }

    /** Lets a request the screen may have sent reach the server and its answer come back. */
    private static void sleepAndIdle() {
        settle();
        idleFor(500);
    }

    /** Taps a view of the row at the position and lets the lists rebind. */
    private static void tap(Activity activity, int list, int position, int view) {
        // findViewHolderForAdapterPosition is null for a row that is not laid out, so the position
        // must be on screen; the view id picks which part of the row is tapped, label or icon.
        list(activity, list).findViewHolderForAdapterPosition(position).itemView.findViewById(view).performClick();
        idleFor(100);
    }

    private static List<String> names(Activity activity, int list, int label) {
        RecyclerView rv = list(activity, list);
        List<String> names = new ArrayList<>();
        // Reads every adapter position, so all rows must have bound view holders; an unbound row
        // throws a NullPointerException here.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            names.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(label)).getText().toString());
        }
        return names;
    }

    /** The stored favourite topics, in their stored order. */
    private static List<String> favouriteTopics() {
        // Copied before filtering, so removeIf never changes the list the database manager
        // returned.
        List<Topic> topics = new ArrayList<>(AppContainer.getInstance().getDatabaseManager().getAllTopics());
        topics.removeIf(t -> !t.isFavorite());
        // Ascending by getIndex, the position an edit saves; after the topic edit below, Cars has
        // the lowest index and comes first.
        topics.sort((a, b) -> Integer.compare(a.getIndex(), b.getIndex()));
        List<String> names = new ArrayList<>();
        for (Topic t : topics) names.add(t.getName());
        return names;
    }

    /** The stored favourite sources, in their stored order. */
    private static List<String> favouriteSources() {
        List<String> names = new ArrayList<>();
        // The load reports through a callback, so the list may fill after this call returns; the
        // wait below polls until it has.
        AppContainer.getInstance().getDatabaseManager().loadFavoriteWebsitesOrdered(true, list -> {
            for (WebsiteNewsDB w : list) names.add(w.getName());
        });
        // An empty stored list never satisfies this condition, so the helper suits only states
        // with at least one favourite source.
        waitUntil("the stored sources", () -> !names.isEmpty());
        return names;
    }

    /**
     * Reads the stored flag, not the screen, to check what a tap or an edit saved.
     */
    private static boolean favourite(int websiteId) {
        return AppContainer.getInstance().getDatabaseManager().getWebsiteById(websiteId).isFavorite();
    }

    /** The categories screen as the news tab's Categories action starts it. */
    private static ThemeHomeActivity startFromNewsTab() {
        // No extras: the screen opens on its home of favourites, not on a preview.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeHomeActivity.class);
        ThemeHomeActivity themes = Robolectric.buildActivity(ThemeHomeActivity.class, intent).setup().get();
        // Both grids must have rows before a test counts or taps them.
        waitUntil("the favourites", () -> rows(themes, R.id.rv_topic) > 0 && rows(themes, R.id.rv_source) > 0);
        return themes;
    }

    /** The news tab after the splash; its HomeNewsFragment is activity_main's, or added here. */
    private static MainActivity startNewsTab() {
        MainActivity main = startFromLauncher();
        // Adds the fragment only when the layout has not already placed one, so the news tab is
        // never hosted twice.
        if (main.getSupportFragmentManager().findFragmentById(R.id.fragment_home_news) == null) {
            main.getSupportFragmentManager().beginTransaction().add(R.id.fl_home_news, new HomeNewsFragment()).commitNow();
        }
        // The pager and its adapter exist only once the tabs have loaded; newsTabs reads their
        // titles and needs both.
        waitUntil("the news tabs", () -> main.findViewById(R.id.pager) != null
                && ((ViewPager) main.findViewById(R.id.pager)).getAdapter() != null);
        return main;
    }

    private static List<String> newsTabs(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.pager);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) titles.add(pager.getAdapter().getPageTitle(i).toString());
        return titles;
    }

    /** Opens the categories screen through the news tab's Categories action, with its intent. */
    private static ThemeHomeActivity openCategories(MainActivity main) {
        idleFor(2000);
        main.findViewById(R.id.sd_main_fab).performClick();
        main.findViewById(R.id.action_category).performClick();
        // Other starts may be recorded before the Categories one, so starts are drained until one
        // names ThemeHomeActivity; getNextStartedActivity returns null once none are left, which
        // would end this loop with a NullPointerException.
        Intent intent = shadowOf(main).getNextStartedActivity();
        while (intent.getComponent() == null || !intent.getComponent().getClassName().equals(ThemeHomeActivity.class.getName())) {
            intent = shadowOf(main).getNextStartedActivity();
        }
        // Building from the captured intent gives the screen exactly the extras the news tab sent.
        ThemeHomeActivity themes = Robolectric.buildActivity(ThemeHomeActivity.class, intent).setup().get();
        waitUntil("the favourites", () -> rows(themes, R.id.rv_topic) > 0 && rows(themes, R.id.rv_source) > 0);
        return themes;
    }

    /** Taps a row of the categories home and hands its result back to the news tab. */
    private static void tapAndReturn(MainActivity main, ThemeHomeActivity themes, int list, int position, String name) {
        // getChildAt counts laid-out children, which match adapter positions here because the
        // grids are not scrolled.
        list(themes, list).getChildAt(position).performClick();
        // A tap on the home must finish the screen with its result rather than open anything
        // inside it.
        assertTrue(themes.isFinishing());
        // The result is passed to the news tab by hand with receiveResult, which pairs it with the
        // start request through the screen's own intent.
        shadowOf(main).receiveResult(themes.getIntent(), shadowOf(themes).getResultCode(), shadowOf(themes).getResultIntent());
        ViewPager pager = main.findViewById(R.id.pager);
        // The news tab must then switch its pager to the tab named after the tapped topic or
        // source.
        waitUntil("the tab of " + name, () -> name.contentEquals(pager.getAdapter().getPageTitle(pager.getCurrentItem())));
    }

    @Test
    public void homeShowsFavouritesAndATapReturnsToThatTab() {
        MainActivity main = startNewsTab();
        ThemeHomeActivity themes = openCategories(main);
        assertEquals(9, rows(themes, R.id.rv_topic));
        assertEquals(4, rows(themes, R.id.rv_source));
        assertEquals("Business", names(themes, R.id.rv_topic, R.id.tv_topic).get(1));
        tapAndReturn(main, themes, R.id.rv_topic, 1, "Business");
        // The first screen finished on the tap, so a fresh one is opened for the source row.
        themes = openCategories(main);
        assertEquals("Morning Post", names(themes, R.id.rv_source, R.id.tv_source).get(1));
        tapAndReturn(main, themes, R.id.rv_source, 1, "Morning Post");
    }

    @Test
    public void homeRetriesAFailedLoadAndFetchesTheSourcesOnlyWhenNoneAreStored() {
        // With 4 in server.failing, the home's first load fails and the retry text replaces the
        // content.
        server.failing.add(4);
        ThemeHomeActivity failed = Robolectric.buildActivity(ThemeHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ThemeHomeActivity.class)).setup().get();
        waitUntil("the failure", () -> text(failed, R.id.tv_content_message).startsWith(failed.getString(R.string.lbl_try_again)));
        assertEquals(View.GONE, failed.findViewById(R.id.view_content).getVisibility());
        // Cleared before the tap, so the retry succeeds.
        server.failing.clear();
        click(failed, R.id.tv_content_message);
        waitUntil("the favourites", () -> rows(failed, R.id.rv_topic) == 9 && rows(failed, R.id.rv_source) == 4);
        assertEquals(View.VISIBLE, failed.findViewById(R.id.view_content).getVisibility());

        // Runs after the retry has stored the sources, so the count taken next is the baseline for
        // a start with sources already stored.
        startFromNewsTab();
        int fetches = server.requests.size();
        ThemeHomeActivity again = startFromNewsTab();
        assertEquals(9, rows(again, R.id.rv_topic));
        // An unchanged count shows the second start sent no request at all, reading topics and
        // sources from the store.
        assertEquals(fetches, server.requests.size());
    }

    @Test
    public void editTopicsMovesReordersAndSaves() {
        ThemeHomeActivity themes = startFromNewsTab();
        click(themes, R.id.tv_change_topic);
        // Featured holds the 9 favourite topics, suggested the other 2, Cars then Games.
        waitUntil("the topic editor", () -> rows(themes, R.id.rv_topic_featured) == 9 && rows(themes, R.id.rv_topic_suggest) == 2);
        // Taps move rows only in edit mode; the same toolbar button later leaves it and saves.
        click(themes, R.id.toolbar_edit);
        tap(themes, R.id.rv_topic_featured, 0, R.id.tv_topic);          // World goes to suggested
        tap(themes, R.id.rv_topic_suggest, 0, R.id.iv_topic);           // Cars comes to featured
        ((SwipeCallback.OnItemMoveListener) list(themes, R.id.rv_topic_featured).getAdapter()).onItemMove(8, 0);
        idleFor(100);
        // Trace: removing World leaves 8 featured rows, Cars is appended at index 8, and
        // onItemMove(8, 0) brings it to the front; suggested drops Cars and appends World, giving
        // Games, World.
        assertEquals(List.of("Games", "World"), names(themes, R.id.rv_topic_suggest, R.id.tv_topic));
        // Leaving edit mode saves the featured order, sets RESULT_OK for the caller and keeps the
        // screen open.
        click(themes, R.id.toolbar_edit);
        assertEquals(List.of("Cars", "Business", "Technology", "Sports", "Health", "Science", "Culture", "Travel", "Food"),
                favouriteTopics());
        assertEquals(Activity.RESULT_OK, shadowOf(themes).getResultCode());
        assertFalse(themes.isFinishing());

        // Back on the home, the topics grid shows the saved order.
        click(themes, R.id.toolbar_back);
        waitUntil("the home", () -> rows(themes, R.id.rv_topic) == 9);
        assertEquals("Cars", names(themes, R.id.rv_topic, R.id.tv_topic).get(0));
    }

    @Test
    public void leavingAnEditAsksFirst() {
        ThemeHomeActivity themes = startFromNewsTab();
        click(themes, R.id.tv_change_topic);
        waitUntil("the topic editor", () -> rows(themes, R.id.rv_topic_featured) == 9);

        // No change: back only leaves edit mode, without asking.
        click(themes, R.id.toolbar_edit);
        click(themes, R.id.toolbar_back);
        // Robolectric resets ShadowAlertDialog between tests, so null means no dialog was shown in
        // this one.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        waitUntil("the stored topics", () -> rows(themes, R.id.rv_topic_featured) == 9);
        // Outside edit mode a tap on a featured topic does not move it, so the count stays 9.
        tap(themes, R.id.rv_topic_featured, 0, R.id.tv_topic);
        assertEquals(9, rows(themes, R.id.rv_topic_featured));

        // A change, then back: "No" discards it.
        click(themes, R.id.toolbar_edit);
        tap(themes, R.id.rv_topic_featured, 0, R.id.tv_topic);
        click(themes, R.id.toolbar_back);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With a pending change, back asks whether to save instead of leaving edit mode.
        assertEquals(themes.getString(R.string.lbl_do_you_want_save_data), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button reloads the stored lists, so World is back in featured and still
        // stored first.
        waitUntil("the stored topics again", () -> rows(themes, R.id.rv_topic_featured) == 9 && rows(themes, R.id.rv_topic_suggest) == 2);
        assertEquals("World", favouriteTopics().get(0));

        // Sources: a removal, then back: "Yes" saves it.
        click(themes, R.id.toolbar_back);
        waitUntil("the home", () -> rows(themes, R.id.rv_source) == 4);
        click(themes, R.id.tv_change_source);
        waitUntil("the source editor", () -> rows(themes, R.id.rv_source_featured) == 4 && rows(themes, R.id.rv_source_suggest) == 1);
        click(themes, R.id.toolbar_edit);
        tap(themes, R.id.rv_source_featured, 0, R.id.iv_action);        // Daily Herald goes to suggested
        click(themes, R.id.toolbar_back);
        // The positive button saves the pending removal.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        // Website 1 is the removed Daily Herald; website 2, Morning Post, stays a favourite, so
        // exactly the one change was saved.
        assertFalse(favourite(1));
        assertTrue(favourite(2));
    }

    @Test
    public void editSourcesMovesThemAndATapOpensThePreview() {
        ThemeHomeActivity themes = startFromNewsTab();
        click(themes, R.id.tv_change_source);
        waitUntil("the source editor", () -> rows(themes, R.id.rv_source_featured) == 4 && rows(themes, R.id.rv_source_suggest) == 1);
        // The stored order of the favourite sources; Metro Star is the only other source.
        assertEquals(List.of("Daily Herald", "Morning Post", "City Times", "Tech Wire"), names(themes, R.id.rv_source_featured, R.id.tv_source));
        assertEquals(List.of("Metro Star"), names(themes, R.id.rv_source_suggest, R.id.tv_source));
        click(themes, R.id.toolbar_edit);
        tap(themes, R.id.rv_source_suggest, 0, R.id.tv_source);        // Metro Star comes to featured
        tap(themes, R.id.rv_source_featured, 1, R.id.iv_source);       // Morning Post goes to suggested
        ((SwipeCallback.OnItemMoveListener) list(themes, R.id.rv_source_featured).getAdapter()).onItemMove(2, 0);
        idleFor(100);
        // Trace: Metro Star is appended after Tech Wire, removing Morning Post leaves Daily
        // Herald, City Times, Tech Wire, Metro Star, and onItemMove(2, 0) moves Tech Wire from
        // index 2 to the front.
        assertEquals(List.of("Tech Wire", "Daily Herald", "City Times", "Metro Star"), names(themes, R.id.rv_source_featured, R.id.tv_source));
        // Saving stores both the favourite flags and the new order.
        click(themes, R.id.toolbar_edit);
        assertFalse(favourite(2));
        assertEquals(List.of("Tech Wire", "Daily Herald", "City Times", "Metro Star"), favouriteSources());
        assertEquals(Activity.RESULT_OK, shadowOf(themes).getResultCode());

        // Out of edit mode, a tap on a source opens its preview.
        tap(themes, R.id.rv_source_featured, 1, R.id.tv_source);
        waitUntil("the preview", () -> rows(themes, R.id.rv_contents) == 3);
        assertEquals("Daily Herald", text(themes, R.id.toolbar_title));
        assertEquals(themes.getString(R.string.lbl_remove_theme), text(themes, R.id.tv_add_source));
    }

    @Test
    public void previewAddsAndRemovesTheSourceAndOpensAnArticle() {
        ThemeHomeActivity themes = startFromNewsTab();
        click(themes, R.id.tv_change_source);
        waitUntil("the source editor", () -> rows(themes, R.id.rv_source_suggest) == 1);
        // Outside edit mode a tap on a suggested source opens its preview rather than moving it.
        tap(themes, R.id.rv_source_suggest, 0, R.id.tv_source);
        waitUntil("the preview", () -> rows(themes, R.id.rv_contents) == 3);
        // The preview's request names source 6, Metro Star, together with topic and type values.
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("topic=106") && r.contains("source=6") && r.contains("type=5")));
        assertEquals("Metro Star", text(themes, R.id.toolbar_title));
        assertEquals(themes.getString(R.string.lbl_add_theme), text(themes, R.id.tv_add_source));

        // Each tap toggles the stored favourite flag at once and flips the label; adding also sets
        // RESULT_OK.
        click(themes, R.id.tv_add_source);
        assertTrue(favourite(6));
        assertEquals(themes.getString(R.string.lbl_remove_theme), text(themes, R.id.tv_add_source));
        assertEquals(Activity.RESULT_OK, shadowOf(themes).getResultCode());
        click(themes, R.id.tv_add_source);
        assertFalse(favourite(6));
        assertEquals(themes.getString(R.string.lbl_add_theme), text(themes, R.id.tv_add_source));

        // An article row starts the reader with the Article as the "article" extra, carrying its
        // source id.
        list(themes, R.id.rv_contents).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent reader = shadowOf(themes).getNextStartedActivity();
        assertEquals(NewsReaderToroActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(6, ((Article) reader.getSerializableExtra("article")).getSource());
    }

    @Test
    public void readerSourceControlOpensThePreviewAndAddingRebuildsTheNewsTabs() {
        MainActivity main = startNewsTab();
        // Metro Star is not a favourite yet, so the news tab has no tab for it.
        assertFalse(newsTabs(main).contains("Metro Star"));
        Intent intent = new Intent(main, ThemeHomeActivity.class);
        // A "website" extra opens the preview directly, as the reader's source control does.
        intent.putExtra("website", AppContainer.getInstance().getDatabaseManager().getWebsiteById(6));
        ThemeHomeActivity themes = Robolectric.buildActivity(ThemeHomeActivity.class, intent).setup().get();
        waitUntil("the preview", () -> rows(themes, R.id.rv_contents) == 3);
        assertEquals("Metro Star", text(themes, R.id.toolbar_title));

        click(themes, R.id.tv_add_source);
        // The news tab, still running, gains the new tab without a restart while the preview is
        // open.
        waitUntil("the new news tab", () -> newsTabs(main).contains("Metro Star"));
        assertTrue(favourite(6));
        // Opened straight into the preview, the screen has no home beneath it, so one back
        // finishes it.
        themes.onBackPressed();
        assertTrue(themes.isFinishing());
    }

    @Test
    public void aRecreatedScreenKeepsItsPageAndGoesBackOnce() {
        ActivityController<ThemeHomeActivity> controller = Robolectric.buildActivity(ThemeHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ThemeHomeActivity.class)).setup();
        waitUntil("the favourites", () -> rows(controller.get(), R.id.rv_topic) > 0);
        click(controller.get(), R.id.tv_change_topic);
        // Recreated while the topic editor is shown; the editor must come back.
        ThemeHomeActivity themes = controller.recreate().get();
        waitUntil("the topic editor", () -> rows(themes, R.id.rv_topic_featured) == 9);
        // back shows the home once, not a second copy of it laid over the restored one
        click(themes, R.id.toolbar_back);
        waitUntil("the home", () -> rows(themes, R.id.rv_topic) == 9);
        // One fragment left confirms the home replaced the restored editor rather than being
        // stacked over another copy.
        assertEquals(1, themes.getSupportFragmentManager().getFragments().size());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeHomeActivity.class);
        intent.putExtra("website", AppContainer.getInstance().getDatabaseManager().getWebsiteById(6));
        // A preview opened from a "website" extra must also survive recreation, loading its 3
        // articles again under the same title.
        ThemeHomeActivity preview = Robolectric.buildActivity(ThemeHomeActivity.class, intent).setup().recreate().get();
        waitUntil("the preview", () -> rows(preview, R.id.rv_contents) == 3);
        assertEquals("Metro Star", text(preview, R.id.toolbar_title));
    }

    /** The preview of All News, whose first topic has 25 articles: more than one page. */
    private static ThemeHomeActivity previewAllNews() {
        // Running the home first stores the sources that getWebsiteById(9) reads.
        startFromNewsTab();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeHomeActivity.class);
        intent.putExtra("website", AppContainer.getInstance().getDatabaseManager().getWebsiteById(9));
        return Robolectric.buildActivity(ThemeHomeActivity.class, intent).setup().get();
    }

    @Test
    public void previewLoadsMoreNearTheEndAndKeepsTheListAfterTheLastPage() {
        ThemeHomeActivity themes = previewAllNews();
        // The 25 articles arrive as a first page of 20 and, later, a second of 5.
        waitUntil("the first page", () -> rows(themes, R.id.rv_contents) == 20);
        int firstPage = server.requests.size();
        sleepAndIdle();
        assertEquals(firstPage, server.requests.size());               // no next page before the end is near

        RecyclerView rv = list(themes, R.id.rv_contents);
        // Bringing the last row of page one into view is what requests the next page.
        rv.scrollToPosition(19);
        waitUntil("the next page", () -> rows(themes, R.id.rv_contents) == 25);
        String next = server.requests.get(server.requests.size() - 1);
        // The request is the assertion message, so a failure prints it.
        assertTrue(next, next.contains("topic=100") && next.contains("source=9") && !next.contains("last=-1"));
        // After the last page, reaching the end changes nothing: the list keeps 25 rows and stays
        // visible.
        rv.scrollToPosition(24);
        sleepAndIdle();
        assertEquals(25, rows(themes, R.id.rv_contents));
        assertEquals(View.VISIBLE, themes.findViewById(R.id.swipe_content).getVisibility());
    }

    @Test
    public void previewRetriesFromTheFirstPageAfterAFailure() {
        // With 5 in server.failing, the preview's first load fails.
        server.failing.add(5);
        ThemeHomeActivity themes = previewAllNews();
        waitUntil("the failure", () -> text(themes, R.id.tv_content_message).startsWith(themes.getString(R.string.lbl_try_again)));
        server.failing.clear();
        click(themes, R.id.tv_content_message);
        waitUntil("the first page", () -> rows(themes, R.id.rv_contents) == 20);
        sleepAndIdle();
        assertEquals(20, rows(themes, R.id.rv_contents));              // the retried list loads no more by itself

        // A failed next page shows the retry text; the retry shows the first page again.
        server.failing.add(5);
        // Reaching the end requests the next page, which fails and hides the list.
        list(themes, R.id.rv_contents).scrollToPosition(19);
        waitUntil("the failure", () -> themes.findViewById(R.id.swipe_content).getVisibility() == View.GONE);
        server.failing.clear();
        click(themes, R.id.tv_content_message);
        // The retry starts again from the first page, so the list shows 20 rows, not 25.
        waitUntil("the first page again", () -> rows(themes, R.id.rv_contents) == 20
                && themes.findViewById(R.id.swipe_content).getVisibility() == View.VISIBLE);
    }
}
