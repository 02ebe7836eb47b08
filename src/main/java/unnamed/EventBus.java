/*
 * Keeps one MutableLiveData per string key, made on first request and kept for the bus's life,
 * plus a list of direct subscribers. Every accessor name and every type argument leads to the same
 * channel for a key, so the type is never checked. A channel posted with one type and read as
 * another fails with ClassCastException where the value is used.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's one event bus: a live-data channel per key. What one screen posts on a key reaches every
 * screen that observes that key, whatever name the bus has in its imports. Registered subscribers
 * also hear each object posted, at once, on the poster's thread.
 */
public final class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    private final Map<String, MutableLiveData<Object>> channels = new HashMap<>();
    private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();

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

    /**
     * type is ignored; this is the same channel as with(key).
     */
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

    public void register(Subscriber subscriber) {
        // A subscriber registered twice hears each event twice.
        subscribers.add(subscriber);
    }

    public void unregister(Subscriber subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        // Iterates a snapshot, so subscribers may unregister during a post; an exception from one
        // subscriber stops the rest.
        for (Subscriber subscriber : subscribers) {
            subscriber.onEvent(event);
        }
    }

    /** Hears the objects posted on the bus. */
    public interface Subscriber {
        void onEvent(Object event);
    }
}
