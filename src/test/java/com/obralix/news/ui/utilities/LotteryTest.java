/*
 * Drives the lottery section of the utilities menu against the test server and checks both what it
 * shows and what it requests. Each test calls open() first, which sets screen; the helpers then
 * read texts under it: numbers() reads the prize rows, tableRow() the head and tail tables, and
 * provinces() the server's data file. Requests are checked through server.requests, whose entries
 * look like "{type=9, day=dd-MM-yyyy}". Failures are forced through server.failing by request
 * type. Every read of loaded data goes through waitUntil, since the tables fill in after the view
 * is built.
 */
package com.obralix.news.ui.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.obralix.news.util.CommonUtils;
import com.obralix.newspaper.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class LotteryTest extends UtilitiesTestBase {
    /**
     * The eight prize rows of the north table, top row first; numbers(NORTH) reads them in this
     * order, so index 0 is always the layout_giaidb number.
     */
    private static final int[] NORTH = {R.id.layout_giaidb, R.id.layout_giai1, R.id.layout_giai2, R.id.layout_giai3,
            R.id.layout_giai4, R.id.layout_giai5, R.id.layout_giai6, R.id.layout_giai7};
    /**
     * Day format of type=9 requests; type=10 requests carry the day as LocalDate.toString() gives
     * it, yyyy-MM-dd.
     */
    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    /**
     * Root view of the opened section; it stays null until open() runs, so every helper that reads
     * it needs open() first.
     */
    private View screen;

    private void open() {
        screen = openSection(R.id.layout_lottery).getView();
    }

    /** The day of the tab the screen selects first: today after the evening draw, yesterday before it. */
    private static LocalDate defaultDay() {
        // Before the cutoff on the 10th this gives the 9th; after it, the 10th itself.
        return LocalDate.now().minusDays(CommonUtils.isAfterEveningCutoff() ? 0 : 1);
    }

    private void waitForTables(String what) {
        // Ready only when both containers have children, so a test never reads one table while the
        // other is still empty.
        waitUntil(what, () -> ((ViewGroup) screen.findViewById(R.id.layout_data_pray_one)).getChildCount() > 0
                && ((ViewGroup) screen.findViewById(R.id.layout_data)).getChildCount() > 0);
    }

    private List<String> numbers(int... rows) {
        List<String> out = new ArrayList<>();
        for (int row : rows) {
            // A row id not found under layout_data yields no numbers, because textViews(null)
            // returns an empty list; within a row every TextView counts, hidden or not, in layout
            // order.
            for (TextView view : textViews(screen.findViewById(R.id.layout_data).findViewById(row))) out.add(view.getText().toString());
        }
        return out;
    }

    /** A head (or tail) table row: the numbers whose last two digits start (or end) with the row's digit. */
    private String tableRow(int table, int digit) {
        // Head rows have ids ln_header_<d>_num_2 and tail rows ln_header_<d>_num_3; for table 2
        // and digit 4 the id is ln_header_4_num_2.
        String id = table == 2 ? "ln_header_" + digit + "_num_2" : "ln_header_" + digit + "_num_3";
        // The id is built from the digit, so it is resolved by name at run time through
        // getIdentifier.
        List<TextView> views = textViews(screen.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName())));
        // The digit label sits first in a head row and second in a tail row; the other view holds
        // the comma-joined numbers, which is what this returns.
        assertEquals(String.valueOf(digit), views.get(table == 2 ? 0 : 1).getText().toString());
        return views.get(table == 2 ? 1 : 0).getText().toString();
    }

    private static List<String> provinces(String region, LocalDate day) throws Exception {
        // Read from the working directory on every call; the file maps
        // provinces.<region>.<weekday> to province names, the weekday being DayOfWeek.name(), such
        // as MONDAY.
        JsonElement file = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data/lottery.json")), StandardCharsets.UTF_8));
        List<String> out = new ArrayList<>();
        file.getAsJsonObject().getAsJsonObject("provinces").getAsJsonObject(region)
                .getAsJsonArray(day.getDayOfWeek().name()).forEach(e -> out.add(e.getAsString()));
        return out;
    }

    /** Seven day tabs; the north's prize table of the selected day (type=9) with its head and tail tables (type=10). */
    @Test
    public void showsTheDaysNorthTableWithHeadAndTailTables() {
        open();
        waitForTables("the first day");
        TabLayout tabs = screen.findViewById(R.id.tabs);
        // Seven tabs with today last: tab i stands for today minus (6 - i) days, so tab 0 is six
        // days back and is labelled dd/MM.
        assertEquals(7, tabs.getTabCount());
        assertEquals(activity.getString(R.string.today), tabs.getTabAt(6).getText().toString());
        assertEquals(LocalDate.now().minusDays(6).format(DateTimeFormatter.ofPattern("dd/MM")), tabs.getTabAt(0).getText().toString());
        assertTrue(server.requests.contains("{type=9, day=" + defaultDay().format(DMY) + "}"));
        // The type=10 request carries the day in ISO form; the whole request list is the failure
        // message, so a failure shows what was sent instead.
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.contains("type=10") && r.contains("day=" + defaultDay())
                && r.contains("amp=4") && r.contains("province=1")));

        List<String> north = numbers(NORTH);
        // Together the eight rows must hold 27 numbers, and the first must have 5 digits.
        assertEquals(27, north.size());
        assertEquals(5, north.get(0).length());
        for (int digit = 0; digit < 10; digit++) {
            final int d = digit;
            // The last two digits of every number, sorted. For 12345 that is 45, which the head
            // table lists under 4 and the tail table under 5; duplicates stay, so two 45s show as
            // 45,45.
            List<String> loto = north.stream().map(n -> n.substring(n.length() - 2)).sorted().collect(Collectors.toList());
            assertEquals(loto.stream().filter(n -> n.charAt(0) - '0' == d).collect(Collectors.joining(",")), tableRow(2, digit));
            assertEquals(loto.stream().filter(n -> n.charAt(1) - '0' == d).collect(Collectors.joining(",")), tableRow(3, digit));
        }
        // The head and tail block shows for the north; the central region hides it.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ln_first_last).getVisibility());

        tabs.getTabAt(2).select();
        // Tab 2 stands for today minus (6 - 2) = 4 days, so selecting it must send that day's
        // type=9 request.
        waitUntil("the tab's day", () -> server.requests.contains("{type=9, day=" + LocalDate.now().minusDays(4).format(DMY) + "}"));
        // Waits for numbers that both differ from the first day's and are non-empty, so a table
        // emptied on the way doesn't pass.
        waitUntil("its table", () -> !numbers(NORTH).equals(north) && !numbers(NORTH).get(0).isEmpty());
    }

    /** The north table fills the width: each 3rd-prize number has its share of it, wider than the number. */
    @Test
    public void northTableFillsTheWidth() {
        open();
        waitForTables("the first day");
        ViewGroup data = screen.findViewById(R.id.layout_data);
        // The table's first child spans the whole width of layout_data.
        assertEquals(data.getWidth(), data.getChildAt(0).getWidth());
        for (TextView number : textViews(data.findViewById(R.id.layout_giai3))) {
            // Each 3rd-row number's view must be more than 8 pixels wider than its text as its
            // paint measures it; a view that only wraps its text would fail this.
            assertTrue(number.getWidth() > number.getPaint().measureText(number.getText().toString()) + 8);
        }
    }

    /** The region icons show that region's table and title; the digit filters cut every number to its last 2 or 3 digits. */
    @Test
    public void regionSwitchAndDigitFilters() throws Exception {
        open();
        waitForTables("the first day");
        List<String> north = numbers(NORTH);
        screen.findViewById(R.id.rad_number_2).performClick();
        // The 2-digit filter keeps the last two digits of every number: 12345 becomes 45.
        assertEquals(north.stream().map(n -> n.substring(n.length() - 2)).collect(Collectors.toList()), numbers(NORTH));
        screen.findViewById(R.id.rad_number_3).performClick();
        // The 3-digit filter keeps the last three digits, and numbers of three digits or fewer
        // stay whole: 12345 becomes 345, while 45 stays 45.
        assertEquals(north.stream().map(n -> n.length() > 3 ? n.substring(n.length() - 3) : n).collect(Collectors.toList()), numbers(NORTH));
        screen.findViewById(R.id.rad_full).performClick();
        // The full filter brings back the numbers exactly as first read.
        assertEquals(north, numbers(NORTH));

        click(R.id.iv_lottery_mt);
        assertEquals(activity.getString(R.string.lbl_lottery_mt), text(screen, R.id.toolbar_title));
        // The province names for the default day's weekday come from the data file, in file order.
        assertEquals(provinces("central", defaultDay()), numbers(R.id.layout_tinh));
        assertEquals(View.GONE, screen.findViewById(R.id.ln_first_last).getVisibility());
        List<String> special = numbers(R.id.layout_giaidb);
        assertEquals(provinces("central", defaultDay()).size(), special.size());
        // Central numbers in layout_giaidb have 6 digits, so cutting to two keeps substring(4):
        // 123456 becomes 56.
        assertEquals(6, special.get(0).length());
        screen.findViewById(R.id.rad_number_2).performClick();
        assertEquals(special.stream().map(n -> n.substring(4)).collect(Collectors.toList()), numbers(R.id.layout_giaidb));
        assertEquals(provinces("central", defaultDay()), numbers(R.id.layout_tinh)); // names are never cut

        click(R.id.iv_lottery_mn);
        // Switching region resets the digit filter to full, even though the 2-digit filter was
        // chosen in the central view.
        assertTrue(((android.widget.RadioButton) screen.findViewById(R.id.rad_full)).isChecked());
        assertEquals(activity.getString(R.string.lbl_lottery_mn), text(screen, R.id.toolbar_title));
        assertEquals(provinces("south", defaultDay()), numbers(R.id.layout_tinh));
        click(R.id.iv_lottery_mb);
        // Back on the north, the numbers match the first read, so switching regions kept the same
        // day.
        assertEquals(north, numbers(NORTH));
    }

    /** A day picked in the calendar loads that day's tables; a day still to come has no results. */
    @Test
    public void aDayPickedInTheCalendarLoadsThatDay() {
        open();
        waitForTables("the first day");
        List<String> first = numbers(NORTH);
        LocalDate picked = LocalDate.now().minusDays(20);
        pick(picked);
        // The type=10 request must name the picked day, twenty days back, in ISO form.
        waitUntil("the picked day", () -> server.requests.stream().anyMatch(r -> r.contains("type=10") && r.contains("day=" + picked)));
        waitUntil("its table", () -> !numbers(NORTH).equals(first));
        assertTrue(server.requests.contains("{type=9, day=" + picked.format(DMY) + "}"));
        assertEquals(27, numbers(NORTH).size());

        settle();
        LocalDate future = LocalDate.now().plusDays(1);
        pick(future);
        // A future day still gets its type=9 request; the screen then shows the not_show_result
        // text in place of the table.
        waitUntil("no results", () -> server.requests.contains("{type=9, day=" + future.format(DMY) + "}")
                && text(screen, R.id.tv_content_message).equals(activity.getString(R.string.not_show_result)));
        assertEquals(View.GONE, screen.findViewById(R.id.layout_data).getVisibility());
    }

    /** A tap on a toolbar or region icon; ButterKnife lets the next one through once the looper ran. */
    private void click(int id) {
        screen.findViewById(id).performClick();
        idleFor(100);
    }

    private void pick(LocalDate day) {
        click(R.id.toolbar_calendar);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so March (3) is passed as 2.
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // The positive button applies the date; the idle afterwards lets the posted work run
        // before the caller waits.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
    }

    /** A failed day or failed head/tail tables show the retry text; a tap on it loads the day again. */
    @Test
    public void failedDayShowsRetryAndATapLoadsIt() {
        // Every type=9 request fails from the start, so the first load ends in the retry text.
        server.failing.add(9);
        open();
        String retry = activity.getString(R.string.lbl_try_again) + "\n" + activity.getString(R.string.msg_touch_here_to_reload);
        waitUntil("the retry text", () -> text(screen, R.id.tv_content_message).equals(retry));
        assertEquals(View.GONE, screen.findViewById(R.id.layout_data).getVisibility());
        server.failing.clear();
        // Now type 9 succeeds and type 10 fails, so the reload gets the prize table but not the
        // head and tail tables, and that failure alone must bring back the retry text.
        server.failing.add(10);
        screen.findViewById(R.id.tv_content_message).performClick();
        // Waits for the tap's type=10 request before checking the text, so the retry text left
        // over from the first failure isn't taken for the second.
        waitUntil("the tables' request", () -> requests("10") == 1);
        waitUntil("the retry text again", () -> text(screen, R.id.tv_content_message).equals(retry)
                && screen.findViewById(R.id.layout_data).getVisibility() == View.GONE);
        server.failing.clear();
        // With nothing failing, the tap loads both tables and hides the message block.
        screen.findViewById(R.id.tv_content_message).performClick();
        waitForTables("the day");
        assertEquals(View.GONE, screen.findViewById(R.id.ll_content_message).getVisibility());
        assertEquals(27, numbers(NORTH).size());
    }
}
