/*
 * Drives the search screen against the test server by typing a keyword and sending the Done editor
 * action, then waiting for the search to finish. `search` is used both to start a fresh screen and
 * to search again on an existing one, and `list` and `message` read the result list and the status
 * text. The tests cover a match, a blank keyword, no match, a failed request with tap-to-retry,
 * and opening a result, which both records it as recent and routes it by kind.
 */
package com.obralix.news.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obralix.news.ServerTest;
import com.obralix.news.core.AppContainer;
import com.obralix.news.data.models.hot.data.NetNewsDetail;
import com.obralix.news.ui.search.content.toro.NetNewsReaderToroActivity;
import com.obralix.news.ui.search.item.SearchActivity;
import com.obralix.news.ui.search.video.NetNewsVideoPlayerActivity;
import com.obralix.newspaper.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SearchActivityTest extends ServerTest {

    /** Starts the screen with the intent the news tab's speed-dial sends, and searches. */
    private static SearchActivity search(String keyword) {
        // The intent carries no extras, so the screen starts with an empty search.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        return search(activity, keyword);
    }

    private static SearchActivity search(SearchActivity activity, String keyword) {
        int before = server.requests.size();
        EditText field = activity.findViewById(R.id.edt_search);
        field.setText(keyword);
        // The Done action is what starts the search; setting the text alone does not.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // A blank keyword makes no request, so the wait then depends only on the progress bar.
        // Otherwise it would wait forever for a request that never comes.
        waitUntil("the search ends", () -> !activity.findViewById(R.id.pb_content_loading).isShown()
                && (keyword.trim().isEmpty() || server.requests.size() > before));
        return activity;
    }

    private static RecyclerView list(SearchActivity activity) {
        return activity.findViewById(R.id.rv_search);
    }

    private static String message(SearchActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_content_message)).getText().toString();
    }

    @Test
    public void keywordListsTheMatchingItems() {
        SearchActivity activity = search("  BUS ");
        // The keyword is trimmed but its case is kept: "  BUS " is sent as query=BUS.
        assertTrue(server.requests.get(server.requests.size() - 1).contains("query=BUS"));
        RecyclerView list = list(activity);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Council approves a new bus line",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_content_message).getVisibility());
    }

    @Test
    public void blankKeywordClearsTheList() {
        SearchActivity activity = search("the");
        assertTrue(list(activity).getAdapter().getItemCount() > 1);
        int requests = server.requests.size();
        search(activity, "   ");
        // A blank search sends nothing, empties the list and the field, and shows the
        // nothing-to-show message.
        assertEquals(requests, server.requests.size());
        assertEquals(0, list(activity).getAdapter().getItemCount());
        assertEquals("", ((EditText) activity.findViewById(R.id.edt_search)).getText().toString());
        assertEquals(activity.getString(R.string.lbl_nothing_to_show_4), message(activity));
    }

    @Test
    public void noMatchOrFailureShowsNotFoundAndATapRetries() {
        SearchActivity activity = search("zebra");
        assertEquals(0, list(activity).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_content_message).getVisibility());
        assertEquals(activity.getString(R.string.lbl_not_found_result), message(activity));

        // With type 13 failing, the "bus" search shows the same not-found message as a search with
        // no match.
        server.failing.add(13);
        try {
            search(activity, "bus");
            assertEquals(0, list(activity).getAdapter().getItemCount());
            assertEquals(activity.getString(R.string.lbl_not_found_result), message(activity));
        } finally {
            server.failing.remove(13);
        }
        int requests = server.requests.size();
        // The tap retries the last keyword, "bus", with exactly one request, now answered with the
        // one match.
        activity.findViewById(R.id.tv_content_message).performClick();
        waitUntil("the retry ends", () -> list(activity).getAdapter().getItemCount() == 1);
        assertEquals(requests + 1, server.requests.size());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_content_message).getVisibility());
    }

    @Test
    public void openingAResultStoresItAsRecentAndOpensItsScreen() {
        SearchActivity activity = search("library");
        list(activity).getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NetNewsVideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        // The started screen gets the whole row as the "netnews" serializable extra.
        assertEquals(5005L, ((NetNewsDetail) started.getSerializableExtra("netnews")).getID());
        // Opening a result stores it as a non-bookmarked entry and never as a bookmark.
        assertNotNull(AppContainer.getInstance().getDatabaseManager().getNonBookmarkedDatabaseById("5005"));
        assertNull(AppContainer.getInstance().getDatabaseManager().getBookmarkedDatabaseById("5005"));

        search(activity, "bike");
        idleFor(300);
        list(activity).getChildAt(0).performClick();
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NetNewsReaderToroActivity.class.getName(), started.getComponent().getClassName());
        // The recent entry for a reader item is stored with type "netnews".
        assertEquals("netnews", AppContainer.getInstance().getDatabaseManager().getNonBookmarkedDatabaseById("5006").getType());
    }
}
