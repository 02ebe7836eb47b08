/*
 * Holds one process-wide list of connection-state callbacks. Each state change that ImClient
 * reports from its reading thread is relayed to them on the main thread. The copy-on-write list
 * lets callbacks be added or removed from any thread, even during a relay.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.dornetra.imsdk.netty.im.callback.ImClientConnectStatusCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** Tells the registered callbacks, on the main thread, how the IM link's state changes. */
public final class ImConnectionManager {
    private static final ImConnectionManager INSTANCE = new ImConnectionManager();
    private final List<ImClientConnectStatusCallback> callbacks = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    private ImConnectionManager() {
    }

    public static ImConnectionManager getInstance() {
        return INSTANCE;
    }

    public void addConnectStatusCallback(ImClientConnectStatusCallback callback) {
        callbacks.add(callback);
    }

    public void removeConnectStatusCallback(ImClientConnectStatusCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * The event is a function applied to each callback, so the caller chooses which method runs.
     * The list is read when the posted task runs, not at posting time, so a callback added in
     * between still hears the event.
     */
    void notify(Consumer<ImClientConnectStatusCallback> event) {
        main.post(() -> {
            for (ImClientConnectStatusCallback callback : callbacks) {
                event.accept(callback);
            }
        });
    }
}
