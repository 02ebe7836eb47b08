package unnamed;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's one event bus: a live-data channel per key. What one screen posts on a key reaches every
 * screen that observes that key, whatever name the bus has in its imports.
 */
public final class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    private final Map<String, MutableLiveData<Object>> channels = new HashMap<>();

    private EventBus() {
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public static EventBus getDefault() {
        return INSTANCE;
    }

    public static EventBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key) {
        MutableLiveData<Object> channel = channels.get(key);
        if (channel == null) {
            channel = new MutableLiveData<>();
            channels.put(key, channel);
        }
        return (MutableLiveData<T>) (MutableLiveData<?>) channel;
    }

    public <T> MutableLiveData<T> with(String key, Class<T> type) {
        return with(key);
    }

    public <T> MutableLiveData<T> withType(String key, Class<T> type) {
        return with(key);
    }

    public <T> MutableLiveData<T> getChannel(String key) {
        return with(key);
    }

    public <T> MutableLiveData<T> get(String key) {
        return with(key);
    }

    public <T> MutableLiveData<T> getEvent(String key) {
        return with(key);
    }
}
