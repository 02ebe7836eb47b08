/*
 * Runs the app under Robolectric as an interactive device. run reads commands from standard input
 * and performs them as taps, presses, permission answers or messages from other users, then
 * settles the app and prints the top screen's view tree, new toasts and active notifications. The
 * static STACK of activity controllers is the back stack. REQUESTS maps each screen to its request
 * code, and ASKED holds requests sent to screens outside the app; launch, close and follow keep
 * the three in step. follow idles the main looper, runs services, pushes started screens and pops
 * finished ones with their results, and every gesture helper ends by calling it. Because this
 * state is static, start and reset clear it before a new start.
 */
package fast.im.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dornetra.base.http.HttpData;
import com.dornetra.base.http.api.QrCodeResolverApi;
import com.dornetra.im.chat.activity.GroupProfileActivity;
import com.dornetra.imsdk.db.greendao.ConversationEntity;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.CallbackHolder;
import unnamed.ChatMessageManager;
import unnamed.ConversationListener;
import unnamed.HttpCallback;
import unnamed.HttpClient;
import unnamed.ImClient;

/**
 * The host: Robolectric stands for the device. It starts the stand-in server, signs u1 in, launches
 * the app's launcher Intent, starts each screen the app starts, prints the screen (its view tree
 * with texts) and takes a finger's commands from standard input (README). The tests use its
 * launching and tapping as well.
 */
@RunWith(RobolectricTestRunner.class)
public class Host {
    /**
     * The head is the top screen: push and peek work at the head, and launch's search runs from
     * the top down.
     */
    private static final Deque<ActivityController<? extends Activity>> STACK = new ArrayDeque<>();
    /**
     * The request code each in-app screen was started with; putIfAbsent keeps the first code when
     * a launch hands back an existing instance.
     */
    private static final Map<Activity, Integer> REQUESTS = new HashMap<>();
    /**
     * Running services by component, so a second start of the same service reuses its controller.
     */
    private static final Map<ComponentName, ServiceController<? extends Service>> SERVICES = new HashMap<>();
    private static final Deque<Asked> ASKED = new ArrayDeque<>(); // the screens outside the app that the app awaits a result of
    /**
     * Other users' IM clients, one per uid, connected on first use by other and kept for the
     * session.
     */
    private final Map<String, ImClient> others = new HashMap<>();

    @Rule
    public ServerRule server = new ServerRule("u1");

    /**
     * Skipped unless asked for; starts from the launcher Intent and loops over input lines until
     * quit or the end of input.
     */
    @Test
    public void run() throws Exception {
        // Assume skips the test rather than failing it when -Dhost is absent, so an ordinary test
        // run passes over it.
        Assume.assumeTrue("the host runs only when asked (-Dhost)", System.getProperty("host") != null);
        start(launcherIntent());
        System.out.println("(the stand-in server: " + server.server.url() + "; a group's link: <server>/join/<groupId>?from=<sharer>)");
        System.out.println(tree());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        int toastsSeen = 0;
        for (String line; (line = in.readLine()) != null; ) {
            // The split keeps at most four words, the last holding the rest of the line, so send's
            // text may contain spaces. Commands whose target may contain spaces split the line
            // again into two or three parts.
            String[] w = line.trim().split("\\s+", 4);
            try {
                switch (w[0]) {
                    case "tap" -> tap(line.trim().split("\\s+", 2)[1]);
                    case "press" -> press(line.trim().split("\\s+", 2)[1]);
                    case "hold" -> hold(w[1], Double.parseDouble(w[2]));
                    case "type" -> type(w[1], line.trim().split("\\s+", 3)[2]);
                    case "back" -> back();
                    case "scan" -> scan(line.trim().split("\\s+", 2)[1]);
                    case "allow", "deny" -> answerPermissions(w[0].equals("allow"));
                    case "pick" -> pick(line.trim().split("\\s+", 2)[1]);
                    case "scroll" -> scroll(w[1], w[2].equals("down"));
                    case "notification" -> notification(Integer.parseInt(w[1]));
                    // Blocks until the app's own IM client reports that it is connected.
                    case "wait" -> ServerRule.waitFor(() -> ImClient.getInstance().isConnected());
                    // send passes 0 and gsend passes 1 as obtainTextMsg's second argument, and the
                    // message goes out from the client of the user named first.
                    case "send", "gsend" -> other(w[1]).send(MsgBean.obtainTextMsg(w[2], w[0].equals("send") ? 0 : 1, TextMsgContent.obtain(w[3])));
                    case "quit" -> {
                        return;
                    }
                    case "", "show" -> {
                    }
                    default -> System.out.println("commands: tap <id|text>[@n], press <id|text>[@n], hold <id|text>[@n] <seconds>, type <id> <text>, back, notification <n>, scan <text>, allow, deny, pick <file>,"
                            + " scroll <id> <down|up>, wait, send <from> <to> <text>,"
                            + " gsend <from> <group> <text>, show, quit");
                }
            } catch (RuntimeException | PendingIntent.CanceledException e) {
                // A failed command prints its exception, and the loop still settles and prints as
                // usual.
                System.out.println("! " + e);
            }
            // Half a second of app time lets replies and animations land before the screen is
            // printed.
            settle(500);
            System.out.println(tree());
            List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            // toastsSeen is first clamped to the list size in case the list shrank, then only
            // newer toasts print: with 2 seen and 3 shown, only the third prints.
            for (toastsSeen = Math.min(toastsSeen, toasts.size()); toastsSeen < toasts.size(); toastsSeen++) {
                // The toast's text is read from the shadow's text field by reflection.
                System.out.println("(toast: " + ReflectionHelpers.getField(shadowOf(toasts.get(toastsSeen)), "text") + ")");
            }
            StatusBarNotification[] posted = notifications();
            // Numbering starts at 1, matching the index the notification command takes.
            for (int i = 0; i < posted.length; i++) {
                Bundle extras = posted[i].getNotification().extras;
                System.out.println("notification " + (i + 1) + ": " + extras.getCharSequence(Notification.EXTRA_TITLE) + " | " + extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
    }

    /** The Intent the device's launcher sends: the app's launcher activity. */
    public static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when the package declares no launcher activity.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Starts the app afresh with the activity the Intent names. */
    public static Activity start(Intent intent) {
        // Clearing first keeps earlier screens and services from lingering under the new root.
        reset();
        return launch(intent);
    }

    /** Closes the screens and services of an earlier start, within the test that made them (ServerRule at its end). */
    public static void reset() {
        // The screen shown before clearing is remembered so that close pauses and stops it before
        // destroying it; the others were already stopped.
        ActivityController<? extends Activity> shown = STACK.peek();
        while (!STACK.isEmpty()) {
            close(STACK.pop(), shown);
        }
        // Services are destroyed after the screens.
        SERVICES.values().forEach(ServiceController::destroy);
        SERVICES.clear();
        ASKED.clear();
    }

    /**
     * Starts the activity the Intent names over the current one, as its launch mode and the Intent's flags say: an
     * instance that singleTask or CLEAR_TOP finds in the stack (singleTop or SINGLE_TOP: on top) has the screens above
     * it finished and gets the Intent in onNewIntent; CLEAR_TOP alone finishes a standard one and starts it afresh.
     */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // The launch mode comes from the manifest through Robolectric's package manager. An
            // unknown component throws NameNotFoundException, which is rethrown as
            // IllegalStateException.
            int mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
            // Any non-standard mode counts as single-top here, so singleTask and singleInstance
            // also reuse an instance that is on top.
            boolean singleTop = mode != ActivityInfo.LAUNCH_MULTIPLE || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
            // singleTask implies clear-top, as does the CLEAR_TOP flag.
            boolean clearTop = mode == ActivityInfo.LAUNCH_SINGLE_TASK || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
            ActivityController<? extends Activity> shown = STACK.peek();
            // Finds the first instance of the class from the top; in standard mode several may
            // exist, and only the nearest counts.
            ActivityController<? extends Activity> there = STACK.stream().filter(c -> c.get().getClass() == cls).findFirst().orElse(null);
            // Reuse happens with clear-top anywhere in the stack, or with single-top only when the
            // instance is on top. For example, standard mode with SINGLE_TOP and the instance
            // below the top starts a new one.
            if (there != null && (clearTop || singleTop && there == shown)) {
                // Screens above the reused one are destroyed without delivering results; close
                // drops their request codes and pending requests.
                while (STACK.peek() != there) {
                    close(STACK.pop(), shown);
                }
                // A shown instance is paused, given the Intent and resumed; a deeper one was
                // stopped, so it gets the Intent and restarts before resuming.
                if (singleTop) {
                    (there == shown ? there.pause().newIntent(intent) : there.newIntent(intent).restart()).resume();
                    follow();
                    return top();
                }
                // CLEAR_TOP on a standard instance destroys the old one too, and a fresh one is
                // created in its place.
                close(STACK.pop(), shown);
            }
            // Pauses and stops the shown screen only if it is still on the stack; when the
            // clear-top pass has already destroyed it, a second stop is skipped.
            if (STACK.peek() == shown && shown != null) {
                shown.pause().stop();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            STACK.push(controller);
            // setup takes the new screen through create, start and resume.
            controller.setup();
            // follow picks up what the new screen started during setup; top is read afterwards
            // because follow may have pushed or popped screens.
            follow();
            return top();
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Finishes a screen that a launch clears away. */
    private static void close(ActivityController<? extends Activity> gone, ActivityController<? extends Activity> shown) {
        // Drops the screen's request code and its pending outside requests, so no result is later
        // delivered to a destroyed screen.
        REQUESTS.remove(gone.get());
        ASKED.removeIf(a -> a.by() == gone.get());
        (gone == shown ? gone.pause().stop() : gone).destroy();
    }

    /** The screen on top. */
    public static Activity top() {
        // Throws NullPointerException when the stack is empty, before any start.
        return STACK.peek().get();
    }

    /** Runs the main looper, runs the services and starts the screens the app started, and closes those that finished. */
    public static void follow() {
        // Runs all due main-looper tasks first, so the starts and stops the app posted are
        // recorded before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        // Stops are handled before starts, so a service stopped and started again in one pass ends
        // up freshly created.
        for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> stopped = SERVICES.remove(intent.getComponent());
            if (stopped != null) {
                stopped.destroy();
            }
        }
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) { // started or bound (Robolectric lists both)
            // Every start or bind is delivered as onStartCommand with flags 0 and start id 0;
            // onBind is not called here.
            service(intent).startCommand(0, 0);
        }
        ShadowActivity.IntentForResult next;
        // Reads only the top screen's started list; a launch inside the loop can change top, and
        // the loop then continues with the new top's starts.
        while ((next = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            Intent intent = next.intent;
            // An Intent naming a component in this app's package is launched onto the stack;
            // implicit Intents and other packages count as outside the app.
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                launch(intent);
                // The code is recorded against the new top even for a plain startActivity, which
                // Robolectric lists with code -1; the request >= 0 test on finish filters those
                // out.
                REQUESTS.putIfAbsent(top(), next.requestCode);
            } else if (next.requestCode >= 0) { // the system's screen, which the user answers
                ASKED.push(new Asked(top(), intent));
                System.out.println(PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())
                        ? "(asks for " + String.join(", ", intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) + ": allow or deny)"
                        : "(started outside the app for a result: " + intent + "; pick <file> answers it)");
            } else {
                System.out.println("(started outside the app: " + intent + ")");
            }
        }
        // Finished screens pop until a live one is on top; the root screen is never popped, even
        // when it is finishing.
        while (STACK.size() > 1 && top().isFinishing()) {
            ActivityController<? extends Activity> done = STACK.pop();
            Integer request = REQUESTS.remove(done.get());
            ASKED.removeIf(a -> a.by() == done.get());
            ShadowActivity gone = shadowOf(done.get());
            done.pause().stop().destroy();
            if (request != null && request >= 0) {
                // The finished screen's result code and Intent go to the screen below through
                // receiveResult, with the request named by an Intent for the finished screen's
                // class.
                shadowOf(top()).receiveResult(new Intent(done.get(), done.get().getClass()), gone.getResultCode(), gone.getResultIntent());
            }
            // The uncovered screen restarts and resumes, and the looper runs what that posted
            // before the next top is checked.
            STACK.peek().restart().resume();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The running service the Intent names, created first when it is not running. */
    private static ServiceController<? extends Service> service(Intent intent) {
        try {
            Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            // Creates the service once per component; later starts reuse the controller, so
            // onCreate runs only once.
            return SERVICES.computeIfAbsent(intent.getComponent(), c -> Robolectric.buildService(cls, intent).create());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the app for the time given, following what it starts. */
    public static void settle(long millis) {
        // A wall-clock loop: it sleeps 20 ms at a time so work off the main thread gets real time,
        // and it advances the looper's clock by the same elapsed time.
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
        // A final follow after the deadline catches what the last idle posted.
        follow();
    }

    /**
     * A tap on the view with this id name, or else the first one showing this text, where the finger lands (its clickable
     * parent); on a row of a list (an AdapterView's child that takes no click itself), the list's item click on that row.
     */
    public static void tap(String target) {
        // The predicate climbs from the matched view to a clickable one, or stops at a row whose
        // parent is an AdapterView.
        View view = finger(target, v -> v.isClickable() || v.getParent() instanceof AdapterView);
        // A row that takes no click itself goes through the list's item click with its position
        // and id, as a tap on the list would.
        if (!view.isClickable() && view.getParent() instanceof AdapterView<?> list) {
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        follow();
    }

    /** A long press on the view with this id name, or else the first one showing this text (its long-clickable parent). */
    public static void press(String target) {
        // Climbs to the nearest long-clickable ancestor; if none accepts, the decor view at the
        // root is pressed.
        finger(target, View::isLongClickable).performLongClick();
        follow();
    }

    /**
     * A finger held down on the view with this id name (or else the first one showing this text) for the time given, which passes on
     * the main looper's clock as the app runs, then lifted: ACTION_DOWN and ACTION_UP on the view's middle.
     */
    public static void hold(String target, double seconds) {
        // The predicate accepts any view, so the matched view itself receives the touch.
        View view = finger(target, v -> true);
        long down = SystemClock.uptimeMillis();
        // The coordinates are local to the view, since the events go straight to its
        // dispatchTouchEvent.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // settle advances the looper clock by the held time, so long-press timeouts fire as they
        // would on a device.
        settle((long) (seconds * 1000));
        // The up event keeps the down time so the two form one gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        follow();
    }

    /** The view a target names: an id name or a text, the first shown one; "<id or text>@<n>" names the n-th, in the order the tree prints them. */
    private static View finger(String target, Predicate<View> takes) {
        View decor = top().getWindow().getDecorView();
        // A whole target that matches is used before the @n form is tried, so a text that contains
        // an at-sign can still be found.
        View view = find(decor, target);
        Matcher nth = Pattern.compile("(.+)@(\\d+)").matcher(target);
        if (view == null && nth.matches()) {
            List<View> all = new ArrayList<>();
            findAll(decor, nth.group(1), all);
            int n = Integer.parseInt(nth.group(2));
            // An n out of range, such as 0 or more than the number of matches, gives null and the
            // error below.
            view = n >= 1 && n <= all.size() ? all.get(n - 1) : null;
        }
        if (view == null) {
            throw new IllegalArgumentException("nothing shows " + target);
        }
        // Climbs parents until takes accepts one, stopping at the root if none does.
        while (!takes.test(view) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The finger taps the field (it takes the focus), then types. */
    public static void type(String id, String text) {
        // Unlike finger, there is no @n and no climbing: the id or text must name the EditText
        // itself.
        View view = find(top().getWindow().getDecorView(), id);
        if (!(view instanceof EditText)) {
            throw new IllegalArgumentException(id + " is no text field");
        }
        // Focus comes first, so a screen that reacts to focus sees it before the text changes.
        view.requestFocus();
        ((EditText) view).setText(text);
        follow();
    }

    /** The system's back: the screen's onBackPressed(), as Android calls it. */
    public static void back() {
        // The SystemBack shadow makes this finish the screen through the real finish path.
        top().onBackPressed();
        follow();
    }

    /**
     * Android's own back (Activity.onBackPressed, where a screen hands back on) finishes the screen through
     * finishAfterTransition(), so the screen's finish() runs and sets its result; Robolectric's shadow only
     * marked the screen finished (robolectric.properties names this one instead).
     */
    @Implements(Activity.class)
    public static class SystemBack extends ShadowActivity {
        @Implementation
        protected void onBackPressed() {
            realActivity.finishAfterTransition();
        }
    }

    /** A finger's swipe over the list or scroll view with this id name: it moves by its height, down or up. */
    public static void scroll(String id, boolean down) {
        View view = find(top().getWindow().getDecorView(), id);
        if (view == null) {
            throw new IllegalArgumentException("nothing shows " + id);
        }
        // Scrolls by one full view height; a negative amount goes up.
        int by = down ? view.getHeight() : -view.getHeight();
        // AbsListView scrolls its rows through scrollListBy; other views change their scroll
        // offset.
        if (view instanceof AbsListView list) {
            list.scrollListBy(by);
        } else {
            view.scrollBy(0, by);
        }
        follow();
    }

    /** The user's answer to the newest permission prompt: the permissions granted or refused, and the result delivered to the asking screen as Android delivers it. */
    public static void answerPermissions(boolean allow) {
        // Takes the newest permission request off ASKED and throws if none is waiting.
        Asked asked = asked(true);
        String[] names = asked.intent().getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // One result per permission name, all granted or all refused.
        int[] results = new int[names.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // The app's permission state changes before the result is delivered, so checks made while
        // handling the result agree with it.
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(names);
        }
        // The answer travels as an activity result that carries the names and results extras.
        shadowOf(asked.by()).receiveResult(asked.intent(), Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        follow();
    }

    /** The system's picker (or another screen outside the app awaiting a result) answers with the file the user chose: RESULT_OK and its Uri. */
    public static void pick(String path) {
        File file = new File(path);
        // Checked before a pending request is taken, so a bad path leaves the request waiting.
        if (!file.isFile()) {
            throw new IllegalArgumentException("no file " + path);
        }
        Asked asked = asked(false);
        // The answer carries a file Uri built from the absolute path.
        shadowOf(asked.by()).receiveResult(asked.intent(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file.getAbsoluteFile())));
        follow();
    }

    /** The newest screen outside the app awaiting an answer: a permission prompt, or else another. */
    private static Asked asked(boolean permissions) {
        // ASKED is pushed at its head, so the first match is the newest request of the wanted
        // kind.
        Asked asked = ASKED.stream().filter(a -> permissions == PackageManager.ACTION_REQUEST_PERMISSIONS.equals(a.intent().getAction())).findFirst()
                .orElseThrow(() -> new IllegalStateException(permissions ? "no permission prompt" : "no screen awaits a pick"));
        ASKED.remove(asked);
        return asked;
    }

    /** A screen outside the app, started for a result by the app's screen. */
    private record Asked(Activity by, Intent intent) {
    }

    /** The first shown view under root with this id name or text. */
    public static View find(View root, String target) {
        // A hidden or gone view hides its whole subtree.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (shows(root, target)) {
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

    /** The shown views under root with this id name or text, in the order the tree prints them. */
    private static void findAll(View root, String target, List<View> found) {
        if (root.getVisibility() != View.VISIBLE) {
            return;
        }
        if (shows(root, target)) {
            found.add(root);
        }
        if (root instanceof ViewGroup group) {
            // Children are visited in forward order, matching print, so @n counts as the tree
            // prints; find, by contrast, searches from the last child.
            for (int i = 0; i < group.getChildCount(); i++) {
                findAll(group.getChildAt(i), target, found);
            }
        }
    }

    private static boolean shows(View view, String target) {
        // Matches the id's entry name, or the whole text of a TextView exactly; partial text does
        // not match.
        return target.equals(idName(view)) || view instanceof TextView && target.contentEquals(((TextView) view).getText());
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
        // Only non-empty text is printed, in quotes.
        String text = view instanceof TextView t && t.getText().length() > 0 ? " \"" + t.getText() + "\"" : "";
        String checked = view instanceof Checkable c && c.isChecked() ? " [x]" : "";
        // Views with neither an id nor text are skipped, and their children keep the same indent,
        // so the tree shows only what a target can name.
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
            // Ids outside the app's resources, such as generated ones, throw NotFoundException and
            // count as having no name.
            return view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** The notifications the app has posted and not taken back. */
    public static StatusBarNotification[] notifications() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class).getActiveNotifications();
    }

    /** A tap on the n-th notification: its content Intent is sent, and it goes when it cancels itself on a tap. */
    public static void notification(int n) throws PendingIntent.CanceledException {
        // n counts from 1, as run prints them; an n out of range throws
        // ArrayIndexOutOfBoundsException.
        StatusBarNotification posted = notifications()[n - 1];
        // Sending can throw CanceledException, which run catches and prints.
        posted.getNotification().contentIntent.send();
        // Auto-cancel notifications are removed here, as a tap on a device removes them.
        if ((posted.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class).cancel(posted.getTag(), posted.getId());
        }
        follow();
    }

    /**
     * Stand-in for the scanner module's part (that module is not part of this code): the text of a scanned QR code or an opened
     * link resolved through QrCodeResolverApi, and the group it names shown in GroupProfileActivity.
     */
    public static void scan(String text) {
        // Single-element arrays carry the reply out of the callback into the wait.
        QrCodeResolverApi.GroupData[] group = {null};
        boolean[] done = {false};
        HttpClient.request(new QrCodeResolverApi().setContent(text), new HttpCallback<HttpData<QrCodeResolverApi.GroupData>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<QrCodeResolverApi.GroupData> result) {
                group[0] = result.getData();
                done[0] = true;
            }

            @Override
            public void onFail(Exception e) {
                done[0] = true;
            }
        });
        // Waits for either outcome; a failure or a reply without data leaves group null, and the
        // method then throws.
        ServerRule.waitFor(() -> done[0]);
        if (group[0] == null) {
            throw new IllegalArgumentException("no group in " + text);
        }
        // Started from the top screen, so follow finds it in that screen's started list and pushes
        // GroupProfileActivity.
        top().startActivity(new Intent(top(), GroupProfileActivity.class).putExtra("groupInfo", group[0]));
        follow();
    }

    /** Another seeded user signed in on the same server, with an IM link of their own; what reaches them is printed. */
    private ImClient other(String uid) throws Exception {
        // Created once per uid: connectAs opens a second link signed in as that user, and the
        // listener is registered only once.
        if (!others.containsKey(uid)) {
            ImClient client = server.connectAs(uid);
            client.addConversationListener(new ConversationListener() {
                @Override
                public void onConversationRemoved(ConversationEntity conversation) {
                }

                @Override
                public void onConversationChanged(boolean statusChange, boolean lockScreenChange, boolean pwdChange, ConversationEntity conversation) {
                    // On each conversation change, reads that conversation's messages for this
                    // user from ChatMessageManager and prints those the user did not send.
                    for (MsgBean got : ChatMessageManager.getInstance().getMessages(uid, conversation.getPeerUid(), 0, 1)) {
                        if (!uid.equals(got.getFromRealUid())) {
                            // A recalled message prints as a notice, text prints its content, and
                            // any other type prints its type number.
                            System.out.println("(" + uid + " got from " + got.getFromRealUid() + ": " + (got.getRecalledFp() != null ? "a recall notice"
                                    : got.getMessageType() == MsgBean.TYPE_TEXT ? TextMsgContent.from(got.getContent()).getContent() : "a message of type " + got.getMessageType()) + ")");
                        }
                    }
                }
            });
            others.put(uid, client);
        }
        return others.get(uid);
    }
}
