package fast.im.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import fast.im.stubserver.StubServer;
import unnamed.SignInStandIn;

/** Starts the stand-in server on a free loopback port and signs a seeded user in through the app's sign-in. */
public class ServerRule extends ExternalResource {
    private final String account;
    public StubServer server;

    public ServerRule(String account) {
        this.account = account;
    }

    @Override
    protected void before() throws Throwable {
        server = StubServer.start(0);
        signIn(account);
    }

    /** Signs this seeded user in instead. */
    public void signIn(String account) throws Exception {
        SignInStandIn.signIn(RuntimeEnvironment.getApplication(), server.url(), account, "123456");
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, for at most thirty seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
