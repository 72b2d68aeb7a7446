package stubserver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in host for the app: runs it in Robolectric (as a device would) against the stand-in
 * server, starting at the launcher activity the manifest declares. The app is pointed at the
 * server through its own setting (the server panel of the welcome screen). It does the device's
 * part: activities start in the order the app started them, the one below is paused and stopped
 * and resumed on return, a result goes back to the activity that asked for it,
 * FLAG_ACTIVITY_CLEAR_TOP finishes the activity and those above it before the new one starts,
 * FLAG_ACTIVITY_CLEAR_TASK all of them.
 * The window on top (a dialog or popup of the top activity, else the activity) is printed as text,
 * followed by each toast the app showed since the previous command ({@code toast <text>});
 * commands read from standard input act on it:
 * {@code tap <id|text|#n>} (a row of a list or grid is an item click), {@code type <id> <text>},
 * {@code back}, {@code start <class> [key=value ...]} (a screen by its class name, with string
 * extras), {@code location <lat> <lng> [province city district street number]} (a GPS fix, and
 * the place the device's geocoder gives for it), {@code quit} (any other line just waits);
 * #n is the n-th clickable view without an id, as printed.
 * Run: see README (mvn -B -q test-compile exec:java@start).
 */
public class AppHost {
    public static void main(String[] args) throws Exception {
        StubServer server = StubServer.shared();
        System.out.println("stand-in server on " + server.url());
        Result r = JUnitCore.runClasses(Run.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        server.stop();
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /** The device's geocoder: it knows the place of the fix that the location command gave. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        static Location fix;
        static Address place;

        @Implementation
        protected static boolean isPresent() {
            // Always true here, so the app always finds a geocoder; Android's Geocoder.isPresent
            // returns false on a device that has no geocoding backend.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Android's Geocoder asks a geocoding service for addresses near any point. It can
            // throw IOException when that service fails, and it rejects out-of-range coordinates
            // with IllegalArgumentException. Here a place comes back only when the coordinates
            // exactly equal the last location command's fix and that command named a place. Every
            // other point gives an empty list, and nothing is thrown.
            return place != null && maxResults > 0 && fix.getLatitude() == latitude && fix.getLongitude() == longitude
                    ? Collections.singletonList(place) : Collections.emptyList();
        }
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(shadows = DeviceGeocoder.class)
    public static class Run {
        /** An activity of the task, with the one that started it for a result. */
        private static class Entry {
            ActivityController<? extends Activity> controller;
            Entry caller;
            int requestCode;
            boolean resumed;
            final List<Runnable> results = new ArrayList<>();

            Activity activity() {
                return controller.get();
            }
        }

        private final Deque<Entry> stack = new ArrayDeque<>();
        private final List<View> unnamed = new ArrayList<>();
        /** The instrumentation's record of the activities the app started, with their request codes. */
        private ShadowActivity starts;
        private View window;
        private int toastsSeen;

        @Test
        public void run() throws Exception {
            Context app = RuntimeEnvironment.getApplication();
            ActivityController<? extends Activity> welcome = Robolectric.buildActivity(
                    Class.forName("com.dorteno.maipuxiaoyuan.activity.login.WelcomeActivity").asSubclass(Activity.class)).setup();
            starts = shadowOf(welcome.get());
            window = welcome.get().getWindow().getDecorView();
            ((EditText) find("personalFrag_ipEt")).setText(StubServer.shared().url());
            find("personalFrag_resetIPBtn").performClick();
            welcome.pause().stop().destroy();
            toastsSeen = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
            launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null, -1);
            settle();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
            for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
                String[] cmd = line.trim().split("\\s+");
                if (stack.isEmpty()) {
                    break;
                }
                if (cmd[0].equals("tap") && cmd.length > 1) {
                    View v = find(line.trim().substring(4).trim());
                    if (v != null) {
                        tap(v);
                    }
                } else if (cmd[0].equals("type") && cmd.length > 2) {
                    View v = find(cmd[1]);
                    if (v instanceof EditText) {
                        ((EditText) v).setText(line.trim().split("\\s+", 3)[2]);
                    }
                } else if (cmd[0].equals("back")) {
                    window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                } else if (cmd[0].equals("start") && cmd.length > 1) {
                    String name = cmd[1].startsWith(app.getPackageName() + ".") ? cmd[1] : app.getPackageName() + "." + cmd[1];
                    Intent intent = new Intent().setClassName(app, name);
                    for (String extra : Arrays.copyOfRange(cmd, 2, cmd.length)) {
                        intent.putExtra(extra.split("=", 2)[0], extra.contains("=") ? extra.split("=", 2)[1] : "");
                    }
                    if (app.getPackageManager().resolveActivity(intent, 0) != null) {
                        launch(intent, null, -1);
                    } else {
                        System.out.println("== the app declares no activity " + name);
                    }
                } else if (cmd[0].equals("location") && cmd.length > 2) {
                    locate(Double.parseDouble(cmd[1]), Double.parseDouble(cmd[2]), Arrays.copyOfRange(cmd, 3, cmd.length));
                }
                settle();
            }
        }

        /** A GPS fix, as the device's receiver reports it; the place (if given) is what its geocoder answers there. */
        private static void locate(double latitude, double longitude, String[] place) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(latitude);
            fix.setLongitude(longitude);
            fix.setAccuracy(10);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            DeviceGeocoder.fix = fix;
            DeviceGeocoder.place = null;
            if (place.length > 0) {
                Address address = new Address(Locale.CHINA);
                address.setLatitude(latitude);
                address.setLongitude(longitude);
                address.setAdminArea(place[0]);
                address.setLocality(place.length > 1 ? place[1] : null);
                address.setSubLocality(place.length > 2 ? place[2] : null);
                address.setThoroughfare(place.length > 3 ? place[3] : null);
                address.setSubThoroughfare(place.length > 4 ? place[4] : null);
                DeviceGeocoder.place = address;
            }
            LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
            shadowOf(manager).simulateLocation(fix);
        }

        /**
         * Starts an activity above the top one, which is paused before and stopped after. With
         * FLAG_ACTIVITY_CLEAR_TOP an instance already in the task is finished with those above it
         * (the app never adds FLAG_ACTIVITY_SINGLE_TOP, so it is started anew); with
         * FLAG_ACTIVITY_CLEAR_TASK every activity is.
         */
        private void launch(Intent intent, Entry caller, int requestCode) throws Exception {
            // Android applies FLAG_ACTIVITY_CLEAR_TASK only together with FLAG_ACTIVITY_NEW_TASK;
            // here this flag alone clears every activity of the task.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                stack.forEach(e -> e.activity().finish());
                close(false);
            }
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                List<Entry> above = new ArrayList<>();
                for (Entry e : stack) {
                    above.add(e);
                    if (e.activity().getClass().getName().equals(intent.getComponent().getClassName())) {
                        above.forEach(a -> a.activity().finish());
                        close(false);
                        break;
                    }
                }
            }
            Entry below = stack.peek();
            if (below != null && below.resumed) {
                below.controller.pause();
            }
            Entry e = new Entry();
            e.caller = caller;
            e.requestCode = requestCode;
            e.controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            e.resumed = true;
            stack.push(e);
            if (below != null && below.resumed) {
                below.controller.stop();
                below.resumed = false;
            }
        }

        /**
         * Takes out the finished activities: the top one is paused, the one that comes to the top
         * is restarted, given the results for it and resumed (when resume is set), then the
         * finished ones are stopped and destroyed. True when any was finished.
         */
        private boolean close(boolean resume) {
            List<Entry> finished = new ArrayList<>();
            for (Entry e : stack) {
                if (e.activity().isFinishing()) {
                    finished.add(e);
                }
            }
            stack.removeAll(finished);
            for (Entry e : finished) {
                if (e.resumed) {
                    e.controller.pause();
                }
                if (e.caller != null && e.requestCode >= 0) {
                    ShadowActivity done = shadowOf(e.activity());
                    int code = done.getResultCode();
                    Intent data = done.getResultIntent();
                    Entry caller = e.caller;
                    caller.results.add(() -> shadowOf(caller.activity()).callOnActivityResult(e.requestCode, code, data));
                }
            }
            Entry top = stack.peek();
            if (resume && top != null && !top.resumed) {
                top.controller.restart();
                top.results.forEach(Runnable::run);
                top.results.clear();
                top.controller.resume();
                top.resumed = true;
            }
            for (Entry e : finished) {
                if (e.resumed) {
                    e.controller.stop();
                }
                e.controller.destroy();
            }
            return !finished.isEmpty();
        }

        /** Starts the activities the app started since the last look, oldest first (Robolectric hands them out newest first). */
        private boolean follow() throws Exception {
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            for (ShadowActivity.IntentForResult r; (r = starts.getNextStartedActivityForResult()) != null; ) {
                started.add(0, r);
            }
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
                // Robolectric keeps each start in this list too
            }
            Entry caller = stack.peek();
            for (ShadowActivity.IntentForResult r : started) {
                // An intent with no explicit component is dropped here without a word. Android
                // would resolve such an implicit intent to a matching activity of this or another
                // app, or throw ActivityNotFoundException when none matches.
                if (r.intent.getComponent() != null) {
                    launch(r.intent, caller, r.requestCode);
                }
            }
            return close(true) || !started.isEmpty();
        }

        /** Lets time pass (animations, the server's answers) and follows the screens the app opens. */
        private void settle() throws Exception {
            for (int i = 0; i < 15; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                Thread.sleep(20);
                if (follow()) {
                    i = 0;
                }
            }
            Entry top = stack.peek();
            if (top == null) {
                System.out.println("== the app has closed");
                printToasts();
                return;
            }
            View decor = top.activity().getWindow().getDecorView();
            window = topWindow(top.activity());
            int type = ((WindowManager.LayoutParams) window.getLayoutParams()).type;
            System.out.println("== " + top.activity().getClass().getSimpleName() + (window == decor ? ""
                    : type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW ? " > popup" : " > dialog"));
            unnamed.clear();
            print(window, "  ");
            printToasts();
        }

        /** Each toast the app showed since the last look, one line: its text, or the texts its own view shows. */
        private void printToasts() {
            List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            for (; toastsSeen < shown.size(); toastsSeen++) {
                Toast toast = shown.get(toastsSeen);
                StringBuilder text = new StringBuilder();
                if (toast.getView() != null) {
                    texts(toast.getView(), text);
                } else {
                    text.append((String) ReflectionHelpers.getField(shadowOf(toast), "text"));
                }
                System.out.println("  toast " + text.toString().trim().replace('\n', ' '));
            }
        }

        private static void texts(View v, StringBuilder out) {
            if (v.getVisibility() != View.VISIBLE) {
                return;
            }
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                out.append(' ').append(((TextView) v).getText());
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    texts(((ViewGroup) v).getChildAt(i), out);
                }
            }
        }

        /** The window on top: the newest shown dialog or popup of the activity (or of its dialogs), else its own. */
        private static View topWindow(Activity a) {
            View decor = a.getWindow().getDecorView();
            Set<Object> tokens = new HashSet<>(Arrays.asList(((WindowManager.LayoutParams) decor.getLayoutParams()).token, decor.getWindowToken()));
            View top = decor;
            for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
                Object token = ((WindowManager.LayoutParams) root.getLayoutParams()).token;
                if (root != decor && token != null && tokens.contains(token) && root.getVisibility() == View.VISIBLE) {
                    top = root;
                    tokens.add(root.getWindowToken());
                }
            }
            return top;
        }

        /**
         * A touch on the view: the first of it and its parents that takes clicks gets it (if
         * enabled); a row of a list or grid that does not is an item click of its list.
         */
        private static void tap(View v) {
            for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable()) {
                    if (v.isEnabled()) {
                        v.performClick();
                    }
                    return;
                }
                if (v.getParent() instanceof AbsListView) {
                    AbsListView list = (AbsListView) v.getParent();
                    int position = list.getPositionForView(v);
                    list.performItemClick(v, position, list.getItemIdAtPosition(position));
                    return;
                }
            }
        }

        private void print(View v, String indent) {
            if (v.getVisibility() != View.VISIBLE) {
                return;
            }
            String id = v.getId() > 0 && v.getResources() != null ? name(v) : "";
            if (v instanceof TextView) {
                TextView t = (TextView) v;
                String text = t.getText().length() > 0 ? t.getText().toString() : (t.getHint() == null ? "" : "(" + t.getHint() + ")");
                if (!text.isEmpty() || !id.isEmpty()) {
                    System.out.println(indent + v.getClass().getSimpleName() + " " + id + " " + text.replace('\n', ' '));
                }
            } else if (v.hasOnClickListeners()) {
                if (id.isEmpty()) {
                    unnamed.add(v);
                    id = "#" + unnamed.size();
                }
                System.out.println(indent + v.getClass().getSimpleName() + " " + id);
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    print(((ViewGroup) v).getChildAt(i), indent);
                }
            }
        }

        private static String name(View v) {
            try {
                return v.getResources().getResourceEntryName(v.getId());
            } catch (Exception e) {
                return "";
            }
        }

        /** A view of the window on top by its id name, its #n, else the first visible one showing this text. */
        private View find(String key) {
            if (key.matches("#\\d+") && Integer.parseInt(key.substring(1)) <= unnamed.size()) {
                return unnamed.get(Integer.parseInt(key.substring(1)) - 1);
            }
            Context app = RuntimeEnvironment.getApplication();
            int id = app.getResources().getIdentifier(key, "id", app.getPackageName());
            View v = id == 0 ? null : window.findViewById(id);
            return v != null ? v : byText(window, key);
        }

        private static View byText(View v, String text) {
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
                return v;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    View found = byText(((ViewGroup) v).getChildAt(i), text);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }
    }
}
