/*
 * Tests VideoPlayerActivity as reached from the videos tab. openPlayer taps a row of the tab's
 * Sports list and builds the player from the intent Robolectric captured, so each test gets the
 * extras the tab really sends. playing then waits on the Toro Container for a row in its PLAYING
 * set whose player is ready, and exo and title read that row. The tests cover first playback,
 * paging with the closing footer, sharing, fullscreen with back, failed lookups and their retry,
 * the stored volume and autoplay of the next row.
 */
package com.obralix.news.ui.videos.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.obralix.news.ServerTest;
import com.obralix.news.core.AppContainer;
import com.obralix.news.ui.main.MainActivity;
import com.obralix.news.ui.videos.VideosTabTest;
import com.obralix.newspaper.R;

import im.ene.toro.widget.Container;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/** The player that a tap on a video of the videos tab opens. */
public class VideoPlayerActivityTest extends ServerTest {

    /** Taps the row of Sports' list as the user does, then starts the player with the intent that sends. */
    static VideoPlayerActivity openPlayer(int row) {
        MainActivity main = VideosTabTest.startOnVideosTab();
        VideosTabTest.shownList(main).getChildAt(row).performClick();
        // getNextStartedActivity hands back the intent the tap passed to startActivity.
        // Robolectric does not start that activity itself, so it is built here with setup.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
    }

    /** The row that plays, once one does. */
    static MoreVideoItemViewHolder playing(VideoPlayerActivity player) {
        Container container = player.findViewById(R.id.recycler_view);
        // Membership in PLAYING is not enough: the wait also needs the row's player in
        // STATE_READY, so callers can read its media and flags at once.
        waitUntil("a playing row", () -> !container.filterBy(Container.Filter.PLAYING).isEmpty()
                && exo((MoreVideoItemViewHolder) container.filterBy(Container.Filter.PLAYING).get(0)).getPlaybackState() == SimpleExoPlayer.STATE_READY);
        return (MoreVideoItemViewHolder) container.filterBy(Container.Filter.PLAYING).get(0);
    }

    static SimpleExoPlayer exo(MoreVideoItemViewHolder row) {
        // The row's player view must be a PlayerView holding a SimpleExoPlayer, or these casts
        // throw ClassCastException.
        return (SimpleExoPlayer) ((PlayerView) row.getPlayerView()).getPlayer();
    }

    static String title(MoreVideoItemViewHolder row) {
        return ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void aTappedVideoIsSavedAndPlaysFirstFromItsContentUrl() {
        VideoPlayerActivity player = openPlayer(1);
        // The tap sends row 1 of topic 701 at source 9.
        assertEquals(1, player.getIntent().getIntExtra("position", -1));
        assertEquals(701, player.getIntent().getIntExtra("topic", -1));
        assertEquals(9, player.getIntent().getIntExtra("source", -1));
        // The tapped article, v02, is already in the database once the player is up.
        assertNotNull(AppContainer.getInstance().getDatabaseManager().findArticleById("v02"));
        MoreVideoItemViewHolder row = playing(player);
        // The tapped video plays first: it has order 0 in the player although it was row 1 in the
        // tab.
        assertEquals(0, row.getPlayerOrder());
        assertEquals("Marathon finish line", title(row));
        assertEquals("http://video.example/v02.mp4", exo(row).getMediaUri().toString());
        assertTrue(exo(row).getPlayWhenReady());
        idleFor(500);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.video_error).getVisibility());
        // Its video URL is also stored in prefs under the article id.
        assertEquals("http://video.example/v02.mp4", AppContainer.getInstance().getPrefStorage().get("v02"));
        assertEquals(View.GONE, player.findViewById(R.id.fl_restore_fullscreen).getVisibility());
    }

    @Test
    public void moreVideosLoadAtTheEndUntilAnEmptyPageShowsTheFooter() {
        VideoPlayerActivity player = openPlayer(0);
        playing(player);
        Container container = player.findViewById(R.id.recycler_view);
        // Reaching row 19 loads the next page with the request text checked below; its 2 rows make
        // 22.
        container.smoothScrollToPosition(19);
        waitUntil("the next page", () -> container.getAdapter().getItemCount() == 22);
        assertTrue(server.requests.contains("{last=1796168000000, length=20, topic=701, source=9, type=5}"));
        container.smoothScrollToPosition(21);
        // The page after that adds no rows, only the footer. The count grows by one to 23,
        // position 22 holds a SpacingViewHolder, and row 21 is the last video.
        waitUntil("the footer", () -> container.getAdapter().getItemCount() == 23);
        container.scrollToPosition(22);
        idleFor(100);
        assertTrue(container.findViewHolderForAdapterPosition(22) instanceof SpacingViewHolder);
        assertEquals("Diving perfect ten", title((MoreVideoItemViewHolder) container.findViewHolderForAdapterPosition(21)));
    }

    @Test
    public void shareSendsTheArticleUrl() {
        VideoPlayerActivity player = openPlayer(0);
        // The share button on the playing row sends an ACTION_SEND whose text is the article URL
        // of row 0, v01.
        View share = playing(player).itemView.findViewById(R.id.player_action_share);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        Intent sent = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("http://content.example/read/v01", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void fullscreenTogglesAndBackLeavesItThenTheScreen() {
        VideoPlayerActivity player = openPlayer(0);
        MoreVideoItemViewHolder row = playing(player);
        // frame is the player view's parent; fullscreen moves this frame into fullscreen_container
        // and back.
        View frame = (View) row.getPlayerView().getParent();
        View fullscreen = player.findViewById(R.id.fullscreen_container);
        idleFor(600);
        row.itemView.findViewById(R.id.exo_fullscreen_button).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        assertEquals(View.VISIBLE, fullscreen.getVisibility());
        assertSame(fullscreen, frame.getParent());
        assertEquals(View.GONE, player.findViewById(R.id.toolbar).getVisibility());

        idleFor(600);
        // The first back press only leaves fullscreen: the activity stays, the orientation returns
        // to portrait, and frame is again the row's first child. Only the second back press
        // finishes.
        player.onBackPressed();
        assertFalse(player.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        assertEquals(View.GONE, fullscreen.getVisibility());
        assertSame(frame, ((android.view.ViewGroup) row.itemView).getChildAt(0));
        idleFor(600);
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void failedLookupsMarkTheRowsAndATapRetries() {
        // Video lookups (type 6) fail before the player opens and topic pages (type 5) fail after,
        // so rows appear with the error sign and the next page fails.
        server.failing.add(6);
        try {
            VideoPlayerActivity player = openPlayer(0);
            server.failing.add(5);
            Container container = player.findViewById(R.id.recycler_view);
            waitUntil("the rows", () -> container.getChildCount() > 0);
            TextView status = container.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.video_error);
            waitUntil("the failed sign", () -> status.getVisibility() == View.VISIBLE);
            assertEquals("The video is not available. Touch to retry.", status.getText().toString());
            container.smoothScrollToPosition(19);
            // A failed page adds no rows but the footer still comes: 20 + 1 = 21, against 23 when
            // the pages load.
            waitUntil("the footer after a failed page", () -> container.getAdapter().getItemCount() == 21);

            server.failing.remove(6);
            container.scrollToPosition(0);
            idleFor(500);
            // With lookups working again, a tap on row 0's error text retries it, and the row
            // plays from v01's URL.
            container.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.video_error).performClick();
            MoreVideoItemViewHolder row = playing(player);
            assertEquals(0, row.getPlayerOrder());
            assertEquals("http://video.example/v01.mp4", exo(row).getMediaUri().toString());
        } finally {
            server.failing.remove(6);
            server.failing.remove(5);
        }
    }

    @Test
    public void theVolumeIsStored() {
        VideoPlayerActivity player = openPlayer(0);
        MoreVideoItemViewHolder row = playing(player);
        // Muting writes 0 to the stored volume and to the player and shows the volume-up button;
        // unmuting stores 1 again.
        row.itemView.findViewById(R.id.exo_volume_off).performClick();
        assertEquals(0f, AppContainer.getInstance().getApiService().getVolumeVideo(), 0f);
        assertEquals(0f, exo(row).getVolume(), 0f);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.exo_volume_up).getVisibility());
        row.itemView.findViewById(R.id.exo_volume_up).performClick();
        assertEquals(1f, AppContainer.getInstance().getApiService().getVolumeVideo(), 0f);
    }

    @Test
    public void theNextRowStartsAfterOneEndsOnlyWithAutoPlayOn() {
        AppContainer.getInstance().getApiService().setAutoPlayVideo(false);
        VideoPlayerActivity player = openPlayer(0);
        MoreVideoItemViewHolder first = playing(player);
        Container container = player.findViewById(R.id.recycler_view);
        LinearLayoutManager layout = (LinearLayoutManager) container.getLayoutManager();
        // With autoplay off, the end of the first video neither scrolls the list nor hands play
        // on: row 0 stays fully visible and is still the managed player.
        exo(first).end();
        idleFor(1000);
        assertEquals(0, layout.findFirstCompletelyVisibleItemPosition());
        assertEquals(0, container.filterBy(Container.Filter.MANAGING).get(0).getPlayerOrder());

        AppContainer.getInstance().getApiService().setAutoPlayVideo(true);
        // With autoplay on, the same end starts the row with order 1, v02, and scrolls the list so
        // that it begins at position 1.
        exo(first).end();
        waitUntil("the next row", () -> !container.filterBy(Container.Filter.PLAYING).isEmpty() && container.filterBy(Container.Filter.PLAYING).get(0).getPlayerOrder() == 1);
        MoreVideoItemViewHolder next = playing(player);
        assertEquals("Marathon finish line", title(next));
        assertEquals("http://video.example/v02.mp4", exo(next).getMediaUri().toString());
        assertEquals(1, layout.findFirstVisibleItemPosition());
    }
}
