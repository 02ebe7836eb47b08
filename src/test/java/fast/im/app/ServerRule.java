/*
 * A JUnit rule that starts a StubServer before each test, signs the given seeded account in
 * through SignInStandIn, and tears everything down afterwards. Tests use it to switch the app's
 * signed-in user, to connect ImClient instances for seeded users, or to post JSON to the server as
 * another user without disturbing the app session. Every client it connects goes into one list so
 * that after() can disconnect it. after() first drains the app's in-flight API answers and resets
 * Host, and only then stops the server. waitFor and waitForAnswers pump Robolectric's main looper
 * while they poll, so callbacks posted to the main thread run during the wait.
 */
package fast.im.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import fast.im.stubserver.StubServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import unnamed.AccountManager;
import unnamed.ImClient;
import unnamed.SignInStandIn;
import unnamed.UserManager;

/** Starts the stand-in server on a free loopback port and signs a seeded user in through the app's sign-in. */
public class ServerRule extends ExternalResource {
    private final String account;
    public StubServer server;
    private final List<ImClient> clients = new ArrayList<>();

    public ServerRule(String account) {
        this.account = account;
    }

    @Override
    protected void before() throws Throwable {
        // Every later request and client is built from server.url(), so nothing else depends on
        // the port chosen here.
        server = StubServer.start(0);
        signIn(account);
    }

    /** Signs this seeded user in instead. */
    public void signIn(String account) throws Exception {
        // All seeded users share the password "123456", which connectAs and as also send.
        SignInStandIn.signIn(RuntimeEnvironment.getApplication(), server.url(), account, "123456");
    }

    /** Signs the user in and connects an IM client for them; the app's own client (ImClient.getInstance) if appClient. */
    public ImClient connectIm(String uid, boolean appClient) throws Exception {
        // This must come first: the builder below reads the token from AccountManager and the
        // nickname from UserManager, so they must already belong to uid.
        signIn(uid);
        ImClient.Builder builder = ImClient.builder(RuntimeEnvironment.getApplication()).setServerUrl(server.url())
                .setToken(AccountManager.getInstance().getLoginModel().getToken()).setUserUid(uid)
                .setNickname(UserManager.getInstance().getCurrentUser().getNickName());
        // Only a client from build() is connected here. The client from init() is not connected in
        // this method, yet the wait below still requires it to report isConnected within thirty
        // seconds.
        ImClient client = appClient ? builder.init() : builder.build();
        if (!appClient) {
            client.connect();
        }
        // The client is listed before the wait, so after() disconnects it even when the wait fails
        // the test.
        clients.add(client);
        waitFor(client::isConnected);
        return client;
    }

    /** Connects an IM client for another seeded user without touching the app's session (the sign-in is the client's own). */
    public ImClient connectAs(String uid) throws Exception {
        // The login is posted without a token and is never stored in AccountManager, so the app
        // keeps its own session. The uid is pasted into the JSON as is, so it must not contain
        // quotes.
        JsonObject login = post(null, "/user/login", "{\"account\":\"" + uid + "\",\"password\":\"123456\"}").getAsJsonObject();
        ImClient client = ImClient.builder(RuntimeEnvironment.getApplication()).setServerUrl(server.url())
                .setToken(login.get("token").getAsString()).setUserUid(uid).setNickname(login.get("nickname").getAsString()).build();
        client.connect();
        clients.add(client);
        waitFor(client::isConnected);
        return client;
    }

    /** What another seeded user, signed in on their own, asks the API server: the answer's data (it must succeed). */
    public JsonElement as(String uid, String path, String json) throws Exception {
        // Logs in afresh on every call: the inner post returns the token, and the outer post sends
        // the request with it.
        return post(post(null, "/user/login", "{\"account\":\"" + uid + "\",\"password\":\"123456\"}")
                .getAsJsonObject().get("token").getAsString(), path, json);
    }

    private JsonElement post(String token, String path, String json) throws Exception {
        Request.Builder request = new Request.Builder().url(server.url() + path).post(RequestBody.create(json, MediaType.get("application/json")));
        // The "token" header is added only when a token is given. The response is closed by
        // try-with-resources even when the assertion fails.
        try (Response response = new OkHttpClient().newCall(token == null ? request.build() : request.header("token", token).build()).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // Any code other than 200 fails the test, with the whole answer as the message. The
            // result is then "data", which is null if the answer has no such member.
            assertEquals(answer.toString(), 200, answer.get("code").getAsInt());
            return answer.get("data");
        }
    }

    @Override
    protected void after() {
        waitForAnswers(); // answers still on their way are applied within this test, not posted into the next
        Host.reset(); // the screens it left close here: in the next test's device their windows would be stale
        // Clients are disconnected before the server stops.
        for (ImClient client : clients) {
            client.disconnect();
        }
        server.stop();
    }

    /** Runs the main looper until none of the app's API requests is in flight and their answers are applied. */
    public static void waitForAnswers() {
        waitFor(() -> {
            try {
                // Reads the private static OkHttpClient that HttpClient keeps, by reflection;
                // get(null) works because the field is static. A missing or inaccessible field
                // becomes an AssertionError.
                java.lang.reflect.Field client = unnamed.HttpClient.class.getDeclaredField("client");
                client.setAccessible(true);
                return ((OkHttpClient) client.get(null)).dispatcher().runningCallsCount() == 0;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        // One more idle after the calls finish, so the answers they posted to the main looper are
        // applied.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most thirty seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            // The looper is idled before each check, so main-thread work queued since the last
            // poll is counted.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // Pausing 20 ms lets background threads progress; a thirty-second wait makes about
                // 1500 polls.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // After the deadline the condition is checked once more, so a condition that turned true
        // during the last sleep still passes.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
