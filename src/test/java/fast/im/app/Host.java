package fast.im.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.dornetra.imsdk.netty.model.MsgBean;
import com.dornetra.imsdk.netty.model.TextMsgContent;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import unnamed.ImClient;

/**
 * The host: Robolectric stands for the device. It starts the stand-in server, signs u1 in, launches
 * the app's launcher Intent, starts each screen the app starts, prints the screen (its view tree
 * with texts) and takes a finger's commands from standard input (README). The tests use its
 * launching and tapping as well.
 */
@RunWith(RobolectricTestRunner.class)
public class Host {
    private static final Deque<ActivityController<? extends Activity>> STACK = new ArrayDeque<>();
    private static final Map<Activity, Integer> REQUESTS = new HashMap<>();
    private final Map<String, ImClient> others = new HashMap<>();

    @Rule
    public ServerRule server = new ServerRule("u1");

    @Test
    public void run() throws Exception {
        Assume.assumeTrue("the host runs only when asked (-Dhost)", System.getProperty("host") != null);
        start(launcherIntent());
        System.out.println(tree());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 4);
            try {
                switch (w[0]) {
                    case "tap" -> tap(line.trim().split("\\s+", 2)[1]);
                    case "press" -> press(line.trim().split("\\s+", 2)[1]);
                    case "type" -> type(w[1], line.trim().split("\\s+", 3)[2]);
                    case "back" -> back();
                    case "wait" -> ServerRule.waitFor(() -> ImClient.getInstance().isConnected());
                    case "send", "gsend" -> other(w[1]).send(MsgBean.obtainTextMsg(w[2], w[0].equals("send") ? 0 : 1, TextMsgContent.obtain(w[3])));
                    case "quit" -> {
                        return;
                    }
                    case "", "show" -> {
                    }
                    default -> System.out.println("commands: tap <id|text>, press <id|text>, type <id> <text>, back, wait, send <from> <to> <text>,"
                            + " gsend <from> <group> <text>, show, quit");
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            settle(500);
            System.out.println(tree());
        }
    }

    /** The Intent the device's launcher sends: the app's launcher activity. */
    public static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Starts the app afresh with the activity the Intent names. */
    public static Activity start(Intent intent) {
        STACK.clear();
        REQUESTS.clear();
        return launch(intent);
    }

    /** Starts the activity the Intent names over the current one. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!STACK.isEmpty()) {
                STACK.peek().pause().stop();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            STACK.push(controller);
            controller.setup();
            follow();
            return top();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen on top. */
    public static Activity top() {
        return STACK.peek().get();
    }

    /** Runs the main looper, starts the screens the app started, and closes those that finished. */
    public static void follow() {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            Intent intent = next.intent;
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                launch(intent);
                REQUESTS.put(top(), next.requestCode);
            } else {
                System.out.println("(started outside the app: " + intent + ")");
            }
        }
        while (STACK.size() > 1 && top().isFinishing()) {
            ActivityController<? extends Activity> done = STACK.pop();
            Integer request = REQUESTS.remove(done.get());
            ShadowActivity gone = shadowOf(done.get());
            done.pause().stop().destroy();
            if (request != null && request >= 0) {
                shadowOf(top()).receiveResult(new Intent(done.get(), done.get().getClass()), gone.getResultCode(), gone.getResultIntent());
            }
            STACK.peek().restart().resume();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the app for the time given, following what it starts. */
    public static void settle(long millis) {
        long last = System.currentTimeMillis(), end = last + millis;
        do {
            follow();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
            long now = System.currentTimeMillis(); // the time waited passes on the looper's clock too
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
        } while (last < end);
        follow();
    }

    /** A tap on the view with this id name, or else the first one showing this text, where the finger lands (its clickable parent). */
    public static void tap(String target) {
        finger(target, View::isClickable).performClick();
        follow();
    }

    /** A long press on the view with this id name, or else the first one showing this text (its long-clickable parent). */
    public static void press(String target) {
        finger(target, View::isLongClickable).performLongClick();
        follow();
    }

    private static View finger(String target, Predicate<View> takes) {
        View view = find(top().getWindow().getDecorView(), target);
        if (view == null) {
            throw new IllegalArgumentException("nothing shows " + target);
        }
        while (!takes.test(view) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The finger taps the field (it takes the focus), then types. */
    public static void type(String id, String text) {
        View view = find(top().getWindow().getDecorView(), id);
        if (!(view instanceof EditText)) {
            throw new IllegalArgumentException(id + " is no text field");
        }
        view.requestFocus();
        ((EditText) view).setText(text);
        follow();
    }

    public static void back() {
        if (top() instanceof androidx.activity.ComponentActivity screen) {
            screen.getOnBackPressedDispatcher().onBackPressed();
        } else {
            top().onBackPressed();
        }
        follow();
    }

    /** The first shown view under root with this id name or text. */
    public static View find(View root, String target) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (target.equals(idName(root)) || root instanceof TextView && target.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup group) {
            for (int i = group.getChildCount() - 1; i >= 0; i--) { // the view drawn on top first
                View found = find(group.getChildAt(i), target);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The screen on top as the user sees it: its shown views, with their ids and texts. */
    public static String tree() {
        StringBuilder out = new StringBuilder("== " + top().getClass().getSimpleName() + "\n");
        print(top().getWindow().getDecorView(), "", out);
        return out.toString();
    }

    private static void print(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        String text = view instanceof TextView t && t.getText().length() > 0 ? " \"" + t.getText() + "\"" : "";
        String checked = view instanceof CompoundButton c && c.isChecked() ? " [x]" : "";
        if (id != null || !text.isEmpty()) {
            out.append(indent).append(view.getClass().getSimpleName()).append(id == null ? "" : " #" + id).append(text).append(checked).append('\n');
        }
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), id == null && text.isEmpty() ? indent : indent + "  ", out);
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** Another seeded user signed in on the same server, with an IM link of their own. */
    private ImClient other(String uid) throws Exception {
        if (!others.containsKey(uid)) {
            others.put(uid, server.connectAs(uid));
        }
        return others.get(uid);
    }
}
