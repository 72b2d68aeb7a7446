/*
 * Checks CheckActivity's week of attendance for the child chosen at log-in. The view runs from six
 * days ago to today, with one row for each day that has data, a morning and an afternoon half in
 * each row, and rows and halves with nothing to show hidden.
 */
package com.dorteno.maipuxiaoyuan;

import android.view.View;
import android.widget.TextView;


import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older home page's attendance of the week (CheckActivity); the page itself: OldHomePageTest. */
public class OldHomeTest extends AppTestBase {

    /**
     * Reads the current text of a TextView on the attendance screen by id.
     */
    private static String text(CheckActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the view's visibility constant: View.VISIBLE, INVISIBLE or GONE.
     */
    private static int shown(CheckActivity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void attendanceOfTheWeekShowsEachDaysPunches() {
        // no child yet: nothing to show, and the server has no data for an empty id
        logIn("13800000003");
        // A parent with no child has an empty child id, so the screen hides its rows and shows the
        // server's "暂无数据" as a toast.
        CheckActivity none = Robolectric.buildActivity(CheckActivity.class).setup().get();
        assertEquals(View.GONE, shown(none, R.id.first_date_ll));
        assertEquals(View.GONE, shown(none, R.id.start_time));
        assertEquals("暂无数据", waitForToast());

        logIn("13800000001");
        CheckActivity check = Robolectric.buildActivity(CheckActivity.class).setup().get();
        waitUntil(() -> !text(check, R.id.first_date_tv).isEmpty());
        // The expected dates are worked out from today's date when the test runs, like the
        // server's seed rows.
        LocalDate today = LocalDate.now();
        // The window covers seven days inclusive: six days ago to today.
        assertEquals(today.minusDays(6).toString(), text(check, R.id.start_time));
        assertEquals(today.toString(), text(check, R.id.end_time));
        // a day on leave: its date, no punches
        assertTrue(text(check, R.id.first_date_tv).startsWith(today.minusDays(2).toString()));
        // An empty morning time does not hide the row's afternoon half.
        assertEquals("", text(check, R.id.first_up_time_tv3));
        assertEquals("07:56", text(check, R.id.second_up_time_tv3));
        assertEquals("13:35", text(check, R.id.second_down_time_tv3));
        assertTrue(text(check, R.id.third_date_tv).startsWith(today.toString()));
        assertEquals("07:42", text(check, R.id.third_up_time_tv3));
        assertEquals("13:58", text(check, R.id.third_down_time_tv3));
        // Only three days have data, so the rows from the fourth on and the seventh row's divider
        // stay GONE.
        for (int id : new int[]{R.id.fourth_date_ll, R.id.fourth_up_time_ll, R.id.fifth_date_ll, R.id.seven_down_time_ll, R.id.seven_divide}) {
            assertEquals(View.GONE, shown(check, id));
        }
    }

    /**
     * The first case reads the bound child's attendance through the third parent. The second adds
     * an afternoon row for child 1003 and then logs in as the second parent.
     */
    @Test
    public void aDayWithOnePunchShowsOnlyThatHalf() {
        // the second child: only a morning punch today
        bind503("1002");
        // bind503 must run before logIn, so the log-in finds the new child and makes it current.
        logIn("13800000003");
        CheckActivity morning = Robolectric.buildActivity(CheckActivity.class).setup().get();
        waitUntil(() -> !text(morning, R.id.first_date_tv).isEmpty());
        assertEquals("07:51", text(morning, R.id.first_up_time_tv3));
        // A morning punch alone leaves the afternoon half GONE, not empty, and no second row
        // appears.
        assertEquals(View.GONE, shown(morning, R.id.first_down_time_ll));
        assertEquals(View.GONE, shown(morning, R.id.second_date_ll));

        // on leave this morning, came in the afternoon
        Map<String, Object> pm = new LinkedHashMap<>();
        // The row is for child 1003 with day 0 and the pm half, so only the first row's afternoon
        // is filled.
        pm.put("sid", "1003");
        pm.put("day", 0L);
        pm.put("ampm", "pm");
        pm.put("state", 1L);
        pm.put("time", "13:40");
        server.store.insert("attendances", pm);
        logIn("13800000002");
        CheckActivity afternoon = Robolectric.buildActivity(CheckActivity.class).setup().get();
        // The wait is on the afternoon field, since that is the only punch this child has.
        waitUntil(() -> !text(afternoon, R.id.first_down_time_tv3).isEmpty());
        assertEquals("13:40", text(afternoon, R.id.first_down_time_tv3));
        // With no morning punch the morning time is empty while the afternoon half is shown.
        assertEquals("", text(afternoon, R.id.first_up_time_tv3));
        assertEquals(View.VISIBLE, shown(afternoon, R.id.first_down_time_ll));
    }
}
