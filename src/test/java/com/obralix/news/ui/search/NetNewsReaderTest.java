/*
 * Drives the net-news reader screen end to end against the test server, always entering it the way
 * the lists do. `item` builds a body-less row from the netnews fixture and `open` hands it to
 * NewsNavigator, checks which screen was chosen, and starts that screen. `openReader` then waits
 * until the screen shows either an article or a retry message. Each test counts `server.requests`
 * before it acts and reads only the requests made after that point. Request failures are switched
 * on by adding a type number to `server.failing`, and each test removes it again in a `finally`
 * block so later steps and tests reach a working server.
 */
package com.obralix.news.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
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
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.obralix.news.ServerTest;
import com.obralix.news.core.AppContainer;
import com.obralix.news.data.models.hot.data.NetNewsDetail;
import com.obralix.news.ui.fullscreen.news.FullscreenNewsActivity;
import com.obralix.news.ui.search.content.toro.NetNewsReaderToroActivity;
import com.obralix.news.util.NewsNavigator;
import com.obralix.newspaper.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

public class NetNewsReaderTest extends ServerTest {

    /** A net-news list row (no body) as the lists hold it. */
    static NetNewsDetail item(long id) throws Exception {
        // Re-reads the fixture on every call, so each returned row is a fresh object parsed from
        // the file.
        String text = new String(Files.readAllBytes(new File("stubs/server/data/netnews.json").toPath()), "UTF-8");
        for (JsonElement e : JsonParser.parseString(text).getAsJsonArray()) {
            if (e.getAsJsonObject().get("ID").getAsLong() == id) {
                // Dropping "Body" makes the row look like a list entry, so the reader has to make
                // its own body request, which the first test asserts as a type=2 request with
                // id=5001.
                e.getAsJsonObject().remove("Body");
                return new Gson().fromJson(e, NetNewsDetail.class);
            }
        }
        // An id that is missing from the fixture fails the test here instead of passing a null row
        // to the navigator.
        throw new AssertionError("no item " + id);
    }

    /** Opens the item as the lists do, through NewsNavigator, and starts the screen it asks for. */
    static <T extends android.app.Activity> ActivityController<T> open(Class<T> type, long id) throws Exception {
        // NewsNavigator needs a real Activity to start from; the bare host's started intent is
        // only recorded by its shadow, not launched.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        NewsNavigator.openNewsDetail(host, item(id));
        Intent intent = shadowOf(host).getNextStartedActivity();
        // This also tests routing: if the navigator chose a different screen for the row, the test
        // fails here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static NetNewsReaderToroActivity openReader(long id) throws Exception {
        NetNewsReaderToroActivity activity = open(NetNewsReaderToroActivity.class, id).get();
        // Accepting the retry message's click listener as well lets the failure tests use this
        // helper too, since there the content list gets no adapter.
        waitUntil("the article shows", () -> content(activity).getAdapter() != null
                || activity.findViewById(R.id.tv_content_message).hasOnClickListeners());
        idleFor(500); // past the taps' 500 ms guard, counted from the clock's start
        return activity;
    }

    private static RecyclerView content(NetNewsReaderToroActivity activity) {
        return activity.findViewById(R.id.rv_content);
    }

    /**
     * The match needs a "," or "}" right after the type value, so asking for type "3" never picks
     * up type=31 or type=30. All matches from index `from` onward are joined into one string, so a
     * single `contains` check covers every matching request.
     */
    private static String requestsOfType(int from, String type) {
        StringBuilder found = new StringBuilder();
        for (String request : server.requests.subList(from, server.requests.size())) {
            if (request.contains("type=" + type + ",") || request.contains("type=" + type + "}")) found.append(request);
        }
        return found.toString();
    }

    @Test
    public void showsBodyAndRelatedNewsThenReadsThemFromTheCache() throws Exception {
        // Taking the index first keeps requests from earlier tests out of the checks below.
        int from = server.requests.size();
        NetNewsReaderToroActivity activity = openReader(5001);
        assertTrue(requestsOfType(from, "2").contains("id=5001"));
        String related = requestsOfType(from, "3");
        assertTrue(related, related.contains("pid=1") && related.contains("id=5001") && related.contains("timestamp=1796256000"));
        assertEquals("River levels rise after a week of rain", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        RecyclerView list = content(activity);
        // description, text, image, text, the related title, then the source's 5 older items
        assertEquals(4 + 1 + 5, list.getAdapter().getItemCount());
        assertEquals("River levels rise after a week of rain, in brief.",
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString().trim());
        assertEquals("River levels rise after a week of rain.",
                ((TextView) list.findViewHolderForAdapterPosition(1).itemView).getText().toString().trim());

        // The second open of the same item must be served from the cache: the joined type=2 and
        // type=3 requests since `second` must be an empty string while the list still holds the
        // same 10 rows.
        int second = server.requests.size();
        NetNewsReaderToroActivity again = openReader(5001);
        assertEquals(10, content(again).getAdapter().getItemCount());
        assertEquals("", requestsOfType(second, "2") + requestsOfType(second, "3"));
    }

    @Test
    public void aFailedLoadShowsRetryAndATapLoadsAgain() throws Exception {
        // Only the type=3 request fails, yet the screen still falls back to the retry message,
        // with the content list hidden.
        server.failing.add(3);
        NetNewsReaderToroActivity activity;
        try {
            activity = openReader(5002);
        } finally {
            server.failing.remove(3);
        }
        TextView message = activity.findViewById(R.id.tv_content_message);
        assertTrue(message.getText().toString().startsWith(activity.getString(R.string.lbl_try_again)));
        assertEquals(View.GONE, content(activity).getVisibility());
        // The tap works because openReader already waited for this listener to be set.
        message.performClick();
        waitUntil("the article shows", () -> content(activity).getAdapter() != null);
        assertEquals(View.VISIBLE, content(activity).getVisibility());
        assertEquals(4 + 1 + 5, content(activity).getAdapter().getItemCount());
    }

    @Test
    public void aRetryAfterAFailedBodyShowsTheSummaryOnce() throws Exception {
        server.failing.add(2);
        NetNewsReaderToroActivity activity;
        try {
            activity = openReader(5002);
        } finally {
            server.failing.remove(2);
        }
        // the body, then the related news: the retry's two loads answered in the order sent
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.single());
        try {
            activity.findViewById(R.id.tv_content_message).performClick();
        } finally {
            RxJavaPlugins.reset();
        }
        waitUntil("the article shows", () -> content(activity).getAdapter() != null);
        // Settling after the adapter appears gives a late second delivery time to land. A count of
        // 10 (4 + 1 + 5) then shows the description row was added only once.
        settle();
        assertEquals(4 + 1 + 5, content(activity).getAdapter().getItemCount());
    }

    @Test
    public void bookmarkIsAddedThenRemovedAfterTheDialog() throws Exception {
        NetNewsReaderToroActivity activity = openReader(5003);
        View bookmark = activity.findViewById(R.id.toolbar_bookmark);
        bookmark.performClick();
        // Bookmarks are stored under the id as a string, so 5003 is looked up as "5003".
        assertNotNull(AppContainer.getInstance().getDatabaseManager().getBookmarkedDatabaseById("5003"));
        assertEquals(R.drawable.ic_nav_saved_white, shadowOf(((android.widget.ImageView) bookmark).getDrawable()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.save_news_complete), ShadowToast.getTextOfLatestToast());

        // Waits past the 500 ms tap guard; a second tap inside that window would be ignored and no
        // dialog would open.
        idleFor(600);
        bookmark.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Gives the removal started by the dialog's positive button time to reach the database
        // before it is read.
        idleFor(100);
        assertNull(AppContainer.getInstance().getDatabaseManager().getBookmarkedDatabaseById("5003"));
        assertEquals(R.drawable.ic_nav_save_white, shadowOf(((android.widget.ImageView) bookmark).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shareSendsTheArticleLink() throws Exception {
        NetNewsReaderToroActivity activity = openReader(5004);
        activity.findViewById(R.id.toolbar_share).performClick();
        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        // The shared text is the article's link from the fixture, not its title or body.
        assertEquals("http://content.example/net/5004.html", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void readingSettingsStoreFontSizeAndTheme() throws Exception {
        NetNewsReaderToroActivity activity = openReader(5006);
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(activity.findViewById(R.id.bottom_sheet));
        activity.findViewById(R.id.toolbar_settings).performClick();
        // Lets the bottom sheet finish expanding before its state is read.
        idleFor(500);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());

        activity.findViewById(R.id.ll_config_font).performClick();
        AlertDialog fonts = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView fontList = fonts.getListView();
        // Row 2 of the font dialog is the one that stores "scripti.ttf", both in the settings and
        // on the sheet's label.
        shadowOf(fontList).performItemClick(2);
        assertEquals("scripti.ttf", AppContainer.getInstance().getApiService().getFontName());
        assertEquals("scripti.ttf", ((TextView) activity.findViewById(R.id.tv_font)).getText().toString());

        View seekBar = activity.findViewById(R.id.sb_font_size);
        long now = SystemClock.uptimeMillis();
        // A down and an up at x = width, on the same timestamp, put the seek bar at its far end.
        // That end stores 5 sp, so the far end of the bar maps to 5.
        seekBar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, seekBar.getWidth(), 5, 0));
        seekBar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, seekBar.getWidth(), 5, 0));
        assertEquals(5f, AppContainer.getInstance().getApiService().getFontSizeInSp(), 0f);

        assertFalse(AppContainer.getInstance().getApiService().isNightMode());
        // Spaced past the tap guard after the seek bar touch so the reader-mode tap is not
        // swallowed.
        idleFor(100);
        activity.findViewById(R.id.ll_config_reader_mode).performClick();
        assertTrue(AppContainer.getInstance().getApiService().isNightMode());
        idleFor(600);
        assertEquals(activity.getString(R.string.lbl_reader_mode_night),
                ((TextView) openReader(5011).findViewById(R.id.tv_reader_mode)).getText().toString());
    }

    @Test
    public void imageTapOpensTheGalleryAndLongPressOffersItsActions() throws Exception {
        NetNewsReaderToroActivity activity = openReader(5007);
        // Position 2 is the image row (description, text, image); scrolling first makes sure its
        // view holder is bound.
        content(activity).scrollToPosition(2);
        idleFor(100);
        View image = content(activity).findViewHolderForAdapterPosition(2).itemView;
        image.performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullscreenNewsActivity.class.getName(), gallery.getComponent().getClassName());
        ArrayList<String> urls = gallery.getStringArrayListExtra("image_data");
        assertEquals(1, urls.size());
        assertEquals("http://content.example/netimg/5007-1.jpg", urls.get(0));
        // Index 0 is the single image, the one that was tapped.
        assertEquals(0, gallery.getIntExtra("index", -1));

        // The menu length is checked against the resource array, so adding an action there does
        // not break this test.
        String[] actions = activity.getResources().getStringArray(R.array.list_actions_image);
        idleFor(600);
        image.performLongClick();
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(actions.length, menu.getAdapter().getCount());
        // Item 1 copies the image URL to the clipboard.
        shadowOf(menu).performItemClick(1);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(urls.get(0), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        idleFor(600);
        image.performLongClick();
        // Item 2 shares the URL through a chooser that wraps an ACTION_SEND intent.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(2);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(urls.get(0), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // save: storage permission first, then the download (this host cannot be reached: the error toast)
        idleFor(600);
        image.performLongClick();
        // Item 0 saves; the screen first asks for storage permission with request code 1.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The result is delivered by hand, using the same request code 1, after the permissions
        // are granted on the application.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitUntil("the save ends", () -> activity.getString(R.string.lbl_save_fail).equals(ShadowToast.getTextOfLatestToast()));
    }
}
