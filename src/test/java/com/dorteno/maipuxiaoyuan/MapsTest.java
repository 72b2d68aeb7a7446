/*
 * Drives the map screens under Robolectric, with the host's GPS fix set in the shadow
 * LocationManager and map state read back through MapProbe. Each test builds its activity fresh,
 * then either advances the main looper by fixed amounts or waits for a condition, because the
 * location fix, the route results and the track replay all arrive through posted work. The helpers
 * find views by id or by text, drag the hour picker with synthetic touch events and read the
 * single replay marker. The assertions then compare positions, texts and visibility with the fixed
 * data the test server returns.
 */
package com.dorteno.maipuxiaoyuan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.MapProbe;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AMapNavi;
import com.dorteno.maipuxiaoyuan.gaodemap.CustodyAreaSettingActivity;
import com.dorteno.maipuxiaoyuan.gaodemap.DaohangActivity;
import com.dorteno.maipuxiaoyuan.gaodemap.ElectronicFenceListActivity;
import com.dorteno.maipuxiaoyuan.gaodemap.GaodeMapActivity;
import com.dorteno.maipuxiaoyuan.gaodemap.MultiDirectionSlidingDrawer;
import com.dorteno.maipuxiaoyuan.gaodemap.MultipleRoutePlanningActivity;
import com.dorteno.maipuxiaoyuan.gaodemap.SimpleNaviActivity;
import com.dorteno.maipuxiaoyuan.gaodemap.TTSController;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The child's location and track replay, the custody area, route planning and navigation (gaodemap). */
public class MapsTest extends AppTestBase {

    private static LocationManager locations() {
        // Taken from the application context, so every call reaches the same shadow, and the
        // activities built later read the fix and provider state set on it.
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The host's last GPS fix, which the location client and the navigation start report. */
    private static void hostAt(double lat, double lng) {
        // Only the GPS provider gets this fix. A test that never calls this leaves the provider
        // without one, which the custody test's no-fix case depends on.
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(lat);
        loc.setLongitude(lng);
        loc.setAccuracy(20);
        loc.setTime(System.currentTimeMillis());
        shadowOf(locations()).setLastKnownLocation(LocationManager.GPS_PROVIDER, loc);
    }

    private static String text(View root, int id) {
        // The cast fails if the id belongs to a view that is not a TextView. An id that is not
        // found gives a NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // Searches the whole window from the decor view, so it finds any view the activity shows.
        return text(a.getWindow().getDecorView(), id);
    }

    private static void idleFor(long ms) {
        // Moves the paused main looper's clock forward by ms and runs every task that falls due.
        // This is how the one-second replay steps and the drawer moves are advanced without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static View withText(View v, String text) {
        // Depth-first, children in order: it returns the first TextView whose whole text equals
        // the string. When the same text appears twice, the earlier one in tree order wins, and
        // null comes back if none matches.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // The type is checked in the loop condition, so a plain View or a leaf TextView runs the
        // loop zero times.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the hour picker from the start or end label, drags it up by rows and confirms. */
    private static void pickHour(View pop, int label, int rows) {
        // Clicking the label shows the picker, and the final assertion checks that confirming hid
        // it again.
        pop.findViewById(label).performClick();
        View picker = pop.findViewById(R.id.pickerscrlllview);
        assertTrue(picker.isShown());
        // One row is 40 dp in pixels. The drag starts at y 150 and ends rows times that higher;
        // with density 1, two rows end at y 70 and six rows at y -90. A MOVE halfway gives the
        // picker motion before the release.
        float row = 40 * picker.getResources().getDisplayMetrics().density, y = 150;
        long t = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y - rows * row / 2, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, y - rows * row, 0));
        pop.findViewById(R.id.picker_yes).performClick();
        assertFalse(picker.isShown());
    }

    private static LatLng replayAt(MapView map) {
        // Fails unless exactly one marker is on the map, so the position returned is that of the
        // replay's moving marker.
        List<Marker> m = MapProbe.markers(map);
        assertEquals(1, m.size());
        return m.get(0).getPosition();
    }

    private static void assertAt(double lat, double lng, LatLng p) {
        // The 1e-9 degree tolerance makes this an exact match at the test data's five decimals.
        assertEquals(lat, p.latitude, 1e-9);
        assertEquals(lng, p.longitude, 1e-9);
    }

    @Test
    public void seeLocationThenReplayTrackOfChosenDayAndHours() {
        // The fix is set before the activity is built, so it is already there when the screen
        // starts locating.
        hostAt(39.91, 116.40);
        GaodeMapActivity a = Robolectric.buildActivity(GaodeMapActivity.class).setup().get();
        MapView map = a.findViewById(R.id.map);
        // The location dot appears only after posted work runs, so the test waits for it instead
        // of checking right after setup.
        waitUntil(() -> MapProbe.myLocation(map) != null);
        assertEquals(39.91, MapProbe.myLocation(map).getLatitude(), 1e-9);
        assertEquals(116.40, MapProbe.myLocation(map).getLongitude(), 1e-9);

        // the track tab shows the date bar (today) and the replay buttons
        click(a, R.id.ll_path);
        assertTrue(a.findViewById(R.id.ll_data).isShown());
        // The date bar starts on today's date, in the same pattern the screen writes it.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new java.util.Date()), text(a, R.id.tv_homepage));
        // the day from the calendar, the hours from the picker
        click(a, R.id.ll_dataa);
        // The date chooser is a PopupWindow, so it is taken from the application shadow, not found
        // among the activity's views.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View p = pop.getContentView();
        assertTrue(pop.isShowing());
        // Whatever today is, the calendar opens on this fixed month, and the right arrow steps it
        // forward by one month.
        assertEquals("2015年01月", text(p, R.id.calendarCenter));
        p.findViewById(R.id.calendarRight).performClick();
        assertEquals("2015年02月", text(p, R.id.calendarCenter));
        withText(p.findViewById(R.id.calendar), "14").performClick();
        // Picking a day writes it straight to the activity's date bar, before the popup is
        // confirmed.
        assertEquals("2015年02月14日", text(a, R.id.tv_homepage));
        pickHour(p, R.id.tv_start, 2);
        pickHour(p, R.id.tv_end, 6);
        assertEquals("3：00", text(p, R.id.tv_start));
        assertEquals("10：00", text(p, R.id.tv_end));
        // The chosen hours reach the activity's time labels only when OK closes the popup.
        p.findViewById(R.id.btn_ok).performClick();
        assertFalse(pop.isShowing());
        assertEquals("3：00", text(a, R.id.tv_time_start));
        assertEquals("10：00", text(a, R.id.tv_time_end));

        // the replay moves one marker through the track, one point a second
        click(a, R.id.btn_start);
        // Waits for the first point's marker. Each later second of looper time replaces it with
        // the next point.
        waitUntil(() -> MapProbe.markers(map).size() == 1);
        List<LatLng> seen = new ArrayList<>();
        seen.add(replayAt(map));
        idleFor(1000);
        seen.add(replayAt(map));
        idleFor(1000);
        seen.add(replayAt(map));
        // Successive points of this track step east by 4 degrees of longitude at one latitude
        // (100.18322, 104.18322, 108.18322), so every one-second step can be told apart.
        assertAt(39.24426, 100.18322, seen.get(0));
        assertAt(39.24426, 104.18322, seen.get(1));
        assertAt(39.24426, 108.18322, seen.get(2));
        // the trail reaches the current point from the one before
        List<LatLng> trail = MapProbe.polylines(map).get(MapProbe.polylines(map).size() - 1).getPoints();
        assertAt(39.24426, 104.18322, trail.get(0));
        assertAt(39.24426, 108.18322, trail.get(1));
        assertEquals(800, MapProbe.circles(map).get(0).getRadius(), 0);

        // pause holds the marker; play goes on from the next point to the last one, then stops
        click(a, R.id.btn_starta);
        // Three seconds pass while paused, and the marker stays on the third point.
        idleFor(3000);
        assertAt(39.24426, 108.18322, replayAt(map));
        click(a, R.id.btn_start);
        // Play puts up a new marker. The reference comparison with the saved third position
        // detects that replacement, and the next assertion shows the marker moved on to 112.18322.
        waitUntil(() -> MapProbe.markers(map).size() == 1 && MapProbe.markers(map).get(0).getPosition() != seen.get(2));
        assertAt(39.24426, 112.18322, replayAt(map));
        // Ten more seconds reach the last point. Two seconds after that the marker has not moved,
        // so the replay stops at the end rather than looping or running past it.
        idleFor(10000);
        assertAt(36.24426, 116.18322, replayAt(map));
        idleFor(2000);
        assertAt(36.24426, 116.18322, replayAt(map));

        // stop clears the map and brings the track tab back
        click(a, R.id.btn_stop);
        assertTrue(MapProbe.markers(map).isEmpty());
        assertTrue(MapProbe.circles(map).isEmpty());
        assertTrue(a.findViewById(R.id.ll_path).isShown());
    }

    @Test
    public void dateStepsStayWithinThePastWeekAndTabsOpenFenceAndNavigation() {
        // No fix is set here; only the date buttons and the tab navigation are checked.
        GaodeMapActivity a = Robolectric.buildActivity(GaodeMapActivity.class).setup().get();
        click(a, R.id.ll_path);
        // The pattern pads month and day with zeros, so the formatted strings sort the way the
        // dates do, which the compareTo checks rely on.
        SimpleDateFormat f = new SimpleDateFormat("yyyy年MM月dd日");
        Calendar day = Calendar.getInstance();
        String today = f.format(day.getTime());
        // back a day at a time, but no further than about a week
        List<String> seen = new ArrayList<>();
        // Nine steps back are more than the screen allows, so the last entries repeat the earliest
        // date it accepts.
        for (int i = 0; i < 9; i++) {
            click(a, R.id.ll_jia);
            seen.add(text(a, R.id.tv_homepage));
        }
        day.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals(f.format(day.getTime()), seen.get(0));
        day.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals(f.format(day.getTime()), seen.get(1));
        String earliest = seen.get(8);
        // The eighth and ninth clicks show the same date, so the backward limit was reached by the
        // eighth.
        assertEquals(earliest, seen.get(7));
        Calendar weekAgo = Calendar.getInstance();
        weekAgo.add(Calendar.DAY_OF_MONTH, -7);
        // The earliest date reached is strictly later than seven days ago.
        assertTrue(earliest, f.format(weekAgo.getTime()).compareTo(earliest) < 0);
        // forward again up to today: tomorrow is refused (its 23-hour steps let it through after 23:00)
        for (int i = 0; i < 9; i++) {
            // Nine steps forward are more than enough to come back from the earliest date, so the
            // extra clicks test the forward limit.
            click(a, R.id.ll_jian);
        }
        Calendar end = Calendar.getInstance();
        // From 23:00 on, the expected date is tomorrow; otherwise it is today.
        if (end.get(Calendar.HOUR_OF_DAY) >= 23) {
            end.add(Calendar.DAY_OF_MONTH, 1);
        }
        assertEquals(f.format(end.getTime()), text(a, R.id.tv_homepage));
        // Whatever the hour, the final date is never before the day the test started.
        assertTrue(today.compareTo(text(a, R.id.tv_homepage)) <= 0);

        // Each tab starts one screen, and follow is given the class that must come next.
        click(a, R.id.ll_crawl);
        follow(ElectronicFenceListActivity.class);
        click(a, R.id.ll_navigation);
        follow(DaohangActivity.class);
    }

    @Test
    public void custodyAreaDrawerOverTheLocationButNoDotWithoutAFix() {
        // no fix on the host: the screen opens with its drawer but shows no location
        CustodyAreaSettingActivity none = Robolectric.buildActivity(CustodyAreaSettingActivity.class).setup().get();
        // A second of looper time gives the screen the chance to locate, and still no location
        // appears.
        idleFor(1000);
        assertNull(MapProbe.myLocation(none.findViewById(R.id.map)));
        assertTrue(((MultiDirectionSlidingDrawer) none.findViewById(R.id.drawer)).isOpened());

        hostAt(30.66, 104.06);
        // The screen built after the fix is set shows it, and opens with the drawer out and its
        // confirm button visible.
        CustodyAreaSettingActivity a = Robolectric.buildActivity(CustodyAreaSettingActivity.class).setup().get();
        MapView map = a.findViewById(R.id.map);
        MultiDirectionSlidingDrawer drawer = a.findViewById(R.id.drawer);
        idleFor(1000);
        assertEquals(30.66, MapProbe.myLocation(map).getLatitude(), 1e-9);
        assertTrue(drawer.isOpened());
        assertTrue(a.findViewById(R.id.btn_ok_setting).isShown());
        // confirm closes the drawer; a tap on the map opens it again, the arrow closes it
        click(a, R.id.btn_ok_setting);
        // Each drawer change is followed by a second of looper time before isOpened is read.
        idleFor(1000);
        assertFalse(drawer.isOpened());
        assertFalse(a.findViewById(R.id.ll).isShown());
        assertFalse(a.findViewById(R.id.btn_ok_setting).isShown());
        // A touch on the map reopens the drawer and brings back the confirm button.
        tap(map);
        idleFor(1000);
        assertTrue(drawer.isOpened());
        assertTrue(a.findViewById(R.id.btn_ok_setting).isShown());
        click(a, R.id.iv_down);
        idleFor(1000);
        assertFalse(drawer.isOpened());
        assertFalse(a.findViewById(R.id.btn_ok_setting).isShown());
        // the drawer's handle opens it too
        click(a, R.id.button_open);
        idleFor(1000);
        assertTrue(drawer.isOpened());
    }

    private static void tap(View v) {
        // Press and release at (100, 100) share one time and have no move between them. The main
        // looper then runs its due tasks, so whatever the touch triggers has happened before the
        // caller checks.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MultipleRoutePlanningActivity planTo(String lat, String lng) {
        // The destination travels as strings under the poiResult extras, with a fixed title that
        // the screen later shows after "To:".
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MultipleRoutePlanningActivity.class)
                .putExtra("poiResultTitle", "学校").putExtra("poiResultLatitude", lat).putExtra("poiResultLongitude", lng);
        MultipleRoutePlanningActivity a = Robolectric.buildActivity(MultipleRoutePlanningActivity.class, i).setup().get();
        // The first route panel becomes visible only once the planning results are in, so the
        // caller can read all panels right away.
        waitUntil(() -> a.findViewById(R.id.rl_mode_1).isShown());
        return a;
    }

    private static double km(Activity a, int id) {
        // Parses a distance label: for example, "5.23公里" becomes 5.23 after the two-character unit
        // is cut off. If the unit is missing, the assertion fails with the text itself as the
        // message.
        String s = text(a, id);
        assertTrue(s, s.endsWith("公里"));
        return Double.parseDouble(s.substring(0, s.length() - 2));
    }

    @Test
    public void planThreeRoutesFromHereAndPickOne() {
        hostAt(39.90, 116.30);
        MultipleRoutePlanningActivity a = planTo("39.95", "116.40");
        // The navigation singleton the screen uses, read here for the strategy of the route
        // currently selected.
        AMapNavi navi = AMapNavi.getInstance(a);
        assertEquals("To:学校", text(a, R.id.tv_distance));
        assertEquals("时间优先", text(a, R.id.tv_mode_title_1));
        assertEquals("速度优先", text(a, R.id.tv_mode_title_2));
        assertEquals("距离优先", text(a, R.id.tv_mode_title_3));
        float[] straight = new float[1];
        // Location.distanceBetween writes the straight-line distance in metres into the array's
        // first slot.
        Location.distanceBetween(39.90, 116.30, 39.95, 116.40, straight);
        // The third panel's distance matches the straight line to within 0.05 km, and both other
        // panels are longer.
        assertEquals(straight[0] / 1000, km(a, R.id.tv_mode_distance_3), 0.05);
        assertTrue(km(a, R.id.tv_mode_distance_1) > km(a, R.id.tv_mode_distance_3));
        assertTrue(km(a, R.id.tv_mode_distance_2) > km(a, R.id.tv_mode_distance_3));
        assertTrue(text(a, R.id.tv_mode_time_3), text(a, R.id.tv_mode_time_3).endsWith("分钟"));
        // the first panel is chosen at first; a tap on another chooses its route
        assertEquals(4, navi.getNaviPath().getStrategy());
        assertEquals(a.getResources().getColor(R.color.themeblue),
                ((ColorDrawable) a.findViewById(R.id.rl_mode_1).getBackground()).getColor());
        click(a, R.id.rl_mode_3);
        assertEquals(2, navi.getNaviPath().getStrategy());
        assertEquals(a.getResources().getColor(R.color.white),
                ((ColorDrawable) a.findViewById(R.id.rl_mode_1).getBackground()).getColor());

        click(a, R.id.btn_navi);
        SimpleNaviActivity n = follow(SimpleNaviActivity.class);
        // The destination strings reach the navigation screen unchanged.
        assertEquals("39.95", n.getIntent().getStringExtra("poiResultLatitude"));
        assertEquals("116.40", n.getIntent().getStringExtra("poiResultLongitude"));
    }

    @Test
    public void destinationWhereYouStandAsksToRecalculate() {
        hostAt(39.90, 116.30);
        // The destination is 0.0001 degree from the host in each coordinate, so the third panel
        // shows 0.01 km with the recalculate prompt in place of a time.
        MultipleRoutePlanningActivity a = planTo("39.9001", "116.3001");
        assertEquals("请重新计算时间", text(a, R.id.tv_mode_time_3));
        assertEquals("0.01公里", text(a, R.id.tv_mode_distance_3));
    }

    @Test
    public void followTheRouteAsksToTurnOnGpsWhenItIsOff() {
        hostAt(39.90, 116.30);
        MultipleRoutePlanningActivity a = planTo("39.95", "116.40");
        click(a, R.id.btn_navi);
        // nextStarted takes the intent the navi button started, so the same intent can build the
        // navigation screen twice.
        Intent start = nextStarted();
        SimpleNaviActivity n = Robolectric.buildActivity(SimpleNaviActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With GPS on, running the looper after setup shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        // The destination latitude comes from the intent. The longitude is the host's 116.30,
        // written as the double's string "116.3".
        assertEquals("39.95", TTSController.dlat);
        assertEquals("116.3", TTSController.mlong);
        // The back key finishes the first screen before the second run.
        n.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(n.isFinishing());

        // GPS off: navigation asks for it and leads to the settings
        shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        n = Robolectric.buildActivity(SimpleNaviActivity.class, start).setup().get();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // Confirming closes the dialog and starts the system location-source settings.
        d.findViewById(R.id.btn_gps_ok).performClick();
        assertFalse(d.isShowing());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted().getAction());
    }
}
