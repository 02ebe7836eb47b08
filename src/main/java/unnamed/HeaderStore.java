/*
 * Keeps one header map for the process, guarded by the instance's lock. getHeaders hands out a
 * copy in insertion order, so HttpClient can iterate it while other threads put new values.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** The headers every API request carries, such as the login token. */
public final class HeaderStore {
    private static final HeaderStore INSTANCE = new HeaderStore();
    private final Map<String, String> headers = new LinkedHashMap<>();

    private HeaderStore() {
    }

    public static HeaderStore getInstance() {
        return INSTANCE;
    }

    /**
     * Putting a name that is already present replaces its value and keeps its place in the order.
     */
    public synchronized void put(String name, String value) {
        headers.put(name, value);
    }

    public synchronized Map<String, String> getHeaders() {
        return new LinkedHashMap<>(headers);
    }
}
