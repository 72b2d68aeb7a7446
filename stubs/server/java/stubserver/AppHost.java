package stubserver;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in host for the app: runs it in Robolectric (as a device would) against the stand-in
 * server, starting at the launcher activity the manifest declares. The app is pointed at the
 * server through its own setting (the server panel of the welcome screen). Each screen is printed
 * as text; commands read from standard input act on it:
 * {@code tap <id|text|#n>}, {@code type <id> <text>}, {@code back}, {@code quit} (any other line
 * just waits); #n is the n-th clickable view without an id, as printed.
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

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        private final Deque<Activity> stack = new ArrayDeque<>();
        private final java.util.List<View> unnamed = new java.util.ArrayList<>();

        @Test
        public void run() throws Exception {
            Activity welcome = start(new Intent(RuntimeEnvironment.getApplication(),
                    Class.forName("com.dorteno.maipuxiaoyuan.activity.login.WelcomeActivity")));
            ((EditText) find(welcome, "personalFrag_ipEt")).setText(StubServer.shared().url());
            find(welcome, "personalFrag_resetIPBtn").performClick();
            welcome.finish();
            stack.clear();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            start(launch);
            settle();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
            for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
                String[] cmd = line.trim().split("\\s+", 3);
                Activity top = stack.peek();
                if (top == null) {
                    break;
                }
                if (cmd[0].equals("tap") && cmd.length > 1) {
                    View v = find(top, line.trim().substring(4).trim());
                    if (v != null) {
                        v.performClick();
                    }
                } else if (cmd[0].equals("type") && cmd.length > 2) {
                    View v = find(top, cmd[1]);
                    if (v instanceof EditText) {
                        ((EditText) v).setText(cmd[2]);
                    }
                } else if (cmd[0].equals("back")) {
                    top.onBackPressed();
                }
                settle();
            }
        }

        private Activity start(Intent intent) throws Exception {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(cls, intent).setup().get();
            stack.push(a);
            return a;
        }

        /** Lets time pass (animations, the server's answers) and follows the screens the app opens. */
        private void settle() throws Exception {
            for (int i = 0; i < 15; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                Thread.sleep(20);
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    start(next);
                    i = 0;
                }
                while (!stack.isEmpty() && stack.peek().isFinishing()) {
                    stack.pop();
                    i = 0;
                }
            }
            Activity top = stack.peek();
            if (top == null) {
                System.out.println("== the app has closed");
                return;
            }
            System.out.println("== " + top.getClass().getSimpleName());
            unnamed.clear();
            print(top.getWindow().getDecorView(), "  ");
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

        /** A view by its id name, its #n, else the first visible one showing this text. */
        private View find(Activity a, String key) {
            if (key.matches("#\\d+") && Integer.parseInt(key.substring(1)) <= unnamed.size()) {
                return unnamed.get(Integer.parseInt(key.substring(1)) - 1);
            }
            int id = a.getResources().getIdentifier(key, "id", a.getPackageName());
            View v = id == 0 ? null : a.findViewById(id);
            return v != null ? v : byText(a.getWindow().getDecorView(), key);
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
