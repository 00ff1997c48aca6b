/*
 * Robolectric tests of the live-score section of the utilities screen. The live tab shows today's
 * leagues and matches from type=18, with goals taken from the type=19 results text, and the
 * upcoming tab lists later matches from type=8. The helpers open the section and read a match row
 * by its home club, while UtilitiesTestBase supplies pulls, request counts and text lookup. Tests
 * cover the merged goals, the dates shown, the retry text after failures and the once-per-interval
 * limit on pull-to-refresh.
 */
package com.obralix.news.ui.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obralix.news.BaseApplication;
import com.obralix.news.util.CommonUtils;
import com.obralix.newspaper.R;

import org.junit.Test;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.List;

public class LiveScoreTest extends UtilitiesTestBase {

    /** The live page (tab 0) and the upcoming page (tab 1) of the live-score screen. */
    private View live;
    private View upcoming;

    /**
     * Assumes the two pages are listed in tab order, live first, with their views created.
     */
    private void open() {
        openSection(R.id.layout_score);
        List<Fragment> pages = section().getChildFragmentManager().getFragments();
        live = pages.get(0).getView();
        upcoming = pages.get(1).getView();
    }

    /** The row of the match whose home club is given: {home, away, then goals or date}. */
    private static List<String> match(View page, String home) {
        for (TextView team : textViews(page)) {
            if (team.getId() == R.id.tv_team_one && team.getText().toString().equals(home)) {
                View row = (View) team.getParent();
                while (row.findViewById(R.id.tv_time) == null) row = (View) row.getParent();
                return row.findViewById(R.id.tv_date) != null
                        ? Arrays.asList(text(row, R.id.tv_team_one), text(row, R.id.tv_team_two), text(row, R.id.tv_time), text(row, R.id.tv_date))
                        : Arrays.asList(text(row, R.id.tv_team_one), text(row, R.id.tv_team_two), text(row, R.id.tv_result_team_one), text(row, R.id.tv_result_team_two));
            }
        }
        throw new AssertionError("no match of " + home + " in " + texts(page));
    }

    /** Today's leagues and matches (type=18), their goals replaced by the results text's (type=19); the coming days' matches (type=8). */
    @Test
    public void liveMergesTheResultsTextAndUpcomingListsTheComingDays() {
        open();
        waitUntil("both lists", () -> texts(live).contains("La Liga") && texts(upcoming).contains("Bundesliga"));
        // Today's date, formatted by the same formatDateDmy the expected value uses, appears on
        // the live page.
        assertShows(live, "Premier League", CommonUtils.formatDateDmy(System.currentTimeMillis()));
        // the feed cached Liverpool-Everton at 0-1; the results text has the goal since
        assertEquals(Arrays.asList("Liverpool", "Everton", "1", "1"), match(live, "Liverpool"));
        assertEquals(Arrays.asList("Arsenal", "Chelsea", "2", "1"), match(live, "Arsenal"));
        assertEquals(Arrays.asList("Sevilla", "Valencia", "2", "0"), match(live, "Sevilla"));
        assertEquals(Arrays.asList("Leeds United", "Fulham", "0", "0"), match(live, "Leeds United"));

        assertShows(upcoming, "Serie A");
        // Kick-off at 19:30 tomorrow in the device's zone, as epoch millis, so the expected date
        // is exactly what formatDateDmy prints for that match.
        long tomorrow = LocalDate.now().plusDays(1).atTime(LocalTime.of(19, 30)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals(Arrays.asList("Napoli", "Torino", "19:30", CommonUtils.formatDateDmy(tomorrow)), match(upcoming, "Napoli"));
        assertEquals(View.GONE, upcoming.findViewById(R.id.tv_content_message).getVisibility());
    }

    /** A pull loads again and stops the spinner; a pull within the refresh interval only stops the spinner. */
    @Test
    public void pullToRefreshLoadsAgainOncePerInterval() throws Exception {
        open();
        waitUntil("both lists", () -> texts(live).contains("La Liga") && texts(upcoming).contains("Bundesliga"));
        SwipeRefreshLayout liveSwipe = live.findViewById(R.id.swipe_refresh);
        SwipeRefreshLayout upcomingSwipe = upcoming.findViewById(R.id.swipe_refresh);

        pull(liveSwipe);
        // A live pull fetches both parts again: type 19 and type 18 each reach 2 requests.
        waitUntil("the live reload", () -> requests("19") == 2 && !liveSwipe.isRefreshing());
        assertEquals(2, requests("18"));
        assertEquals(Arrays.asList("Liverpool", "Everton", "1", "1"), match(live, "Liverpool"));
        pull(upcomingSwipe); // within a minute of the last pull
        idleFor(500);
        assertFalse(upcomingSwipe.isRefreshing());
        // The upcoming pull just after the live one stopped its spinner but sent no type=8
        // request.
        assertEquals(1, requests("8"));

        BaseApplication.getInstance().getRepository().lastFetchTime = -1; // the interval has passed
        pull(upcomingSwipe);
        // With the interval reset, the pull sends the second type=8 request and the list shows
        // again.
        waitUntil("the upcoming reload", () -> requests("8") == 2 && !upcomingSwipe.isRefreshing());
        assertShows(upcoming, "Napoli");
    }

    /** A failed results text (live) or a failed list (upcoming) shows the retry text; a tap on it loads again. */
    @Test
    public void failedLoadsShowTheRetryTextAndATapLoadsAgain() {
        server.failing.add(19);
        server.failing.add(8);
        open();
        String retry = activity.getString(R.string.lbl_try_again) + "\n" + activity.getString(R.string.msg_touch_here_to_reload);
        waitUntil("both retry texts", () -> text(live, R.id.tv_content_message).equals(retry)
                && text(upcoming, R.id.tv_content_message).equals(retry));
        // On failure each list is hidden and only the retry text shows.
        assertEquals(View.GONE, live.findViewById(R.id.rv_live).getVisibility());
        assertEquals(View.GONE, upcoming.findViewById(R.id.rv_upcoming).getVisibility());

        server.failing.clear();
        live.findViewById(R.id.tv_content_message).performClick();
        upcoming.findViewById(R.id.tv_content_message).performClick();
        waitUntil("both lists", () -> texts(live).contains("La Liga") && texts(upcoming).contains("Bundesliga"));
        assertEquals(View.VISIBLE, live.findViewById(R.id.rv_live).getVisibility());
        // After the retry, the results text's goals are merged into the live rows again.
        assertEquals(Arrays.asList("Liverpool", "Everton", "1", "1"), match(live, "Liverpool"));
    }
}
