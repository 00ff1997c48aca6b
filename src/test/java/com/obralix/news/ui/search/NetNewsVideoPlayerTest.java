/*
 * Drives the net-news video screen, which opens through the same NewsNavigator path as the reader
 * and then pages related videos as the list is scrolled. `openPlayer` waits for the first page,
 * `videoRequests` pulls the page numbers out of the type=16 requests made after a given index, and
 * `title` reads a row's title. The first test checks the paging sequence: page 1, a failed page 2,
 * a retried page 2, and an empty page 3 that ends the list. The second test covers sharing and
 * switching fullscreen on and off.
 */
package com.obralix.news.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obralix.news.ServerTest;
import com.obralix.news.ui.search.video.NetNewsVideoPlayerActivity;
import com.obralix.newspaper.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class NetNewsVideoPlayerTest extends ServerTest {

    private static NetNewsVideoPlayerActivity openPlayer(long id) throws Exception {
        // Going through `NetNewsReaderTest.open` also checks that a video item is routed to the
        // player screen rather than the reader.
        NetNewsVideoPlayerActivity activity = NetNewsReaderTest.open(NetNewsVideoPlayerActivity.class, id).get();
        // More than one row means page 1 has arrived, not just the opening item.
        waitUntil("the first page shows", () -> list(activity).getAdapter() != null && list(activity).getAdapter().getItemCount() > 1);
        return activity;
    }

    private static RecyclerView list(NetNewsVideoPlayerActivity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    private static List<String> videoRequests(int from) {
        List<String> pages = new ArrayList<>();
        for (String request : server.requests.subList(from, server.requests.size())) {
            // The regex swaps the whole request string for its page digits; for example
            // "…type=16,page=2}" becomes "2".
            if (request.contains("type=16")) pages.add(request.replaceAll(".*page=(\\d+).*", "$1"));
        }
        return pages;
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void showsTheItemThenPagesOfRelatedVideosUntilAnEmptyPageEndsThem() throws Exception {
        int from = server.requests.size();
        NetNewsVideoPlayerActivity activity = openPlayer(5005);
        // The first request after `from` is the type=15 request for the item itself.
        assertTrue(server.requests.get(from).contains("type=15") && server.requests.get(from).contains("id=5005"));
        RecyclerView list = list(activity);
        // page 1 starts with the item itself, which the list already shows
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("New library opens downtown", title(list, 0));
        assertEquals("Chefs share winter soup recipes", title(list, 1));

        // a failed page adds nothing
        server.failing.add(16);
        try {
            list.smoothScrollBy(0, 100000);
            // Two type=16 requests means page 1 plus the failed page 2.
            waitUntil("page 2 fails", () -> videoRequests(from).size() == 2);
            Thread.sleep(300); // the failure reaches the main thread
            idleFor(500);
        } finally {
            server.failing.remove(16);
        }
        assertEquals(3, list.getAdapter().getItemCount());
        // the next scroll that starts at the bottom asks for the page again
        list.smoothScrollBy(0, -100);
        waitUntil("page 2 arrives", () -> list.getAdapter().getItemCount() == 6);
        list.smoothScrollBy(0, 100000);
        waitUntil("the empty page 3 ends the list", () -> list.getAdapter().getItemCount() == 7);
        // Page 2 appears twice, once for the failure and once for the retry, followed by the empty
        // page 3.
        assertEquals(List.of("1", "2", "2", "3"), videoRequests(from));
        // 6 videos and the end footer
        assertEquals(7, list.getAdapter().getItemCount());
        // View type 1 at the last position is the end footer, not a video row.
        assertEquals(1, list.getAdapter().getItemViewType(6));

        // past the end, scrolling asks for nothing more
        list.smoothScrollBy(0, 100000);
        // Idling plus a real sleep gives any stray page request time to reach the server; the
        // count must still be 4.
        idleFor(1000);
        Thread.sleep(300);
        assertEquals(4, videoRequests(from).size());
    }

    @Test
    public void shareSendsTheVideoLinkAndFullscreenGoesOnAndOff() throws Exception {
        NetNewsVideoPlayerActivity activity = openPlayer(5010);
        RecyclerView list = list(activity);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        idleFor(1500); // the visible row's player is made and prepared
        row.findViewById(R.id.player_action_share).performClick();
        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("http://content.example/net/5010.html", shared.getStringExtra(Intent.EXTRA_TEXT));

        View player = row.findViewById(R.id.video_player);
        View box = (View) player.getParent();
        row.findViewById(R.id.exo_fullscreen_button).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());
        // Fullscreen moves the player's container out of the row and into `fullscreen_container`.
        assertEquals(activity.findViewById(R.id.fullscreen_container), box.getParent());

        idleFor(600);
        // Back while in fullscreen only leaves fullscreen: portrait returns, the toolbar shows,
        // the container hides, the player goes back into its row, and the screen does not finish.
        activity.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fullscreen_container).getVisibility());
        assertTrue(isInside(box, row));
        assertTrue(!activity.isFinishing());
    }

    private static boolean isInside(View view, View ancestor) {
        // Walks up the parent chain and stops once a parent is not a View, which is the case at
        // the top of the hierarchy.
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (v == ancestor) return true;
        }
        return false;
    }
}
