/*
 * Keeps row binders in a static SparseArray keyed by message type. Every method is synchronized on
 * the class, so registration and lookup from different threads stay consistent.
 */
package unnamed;

import android.util.SparseArray;

/**
 * The row binders of the call-record and contact-card rows, by message type (the holders name the
 * key chatType; MessageHolderFactory passes the message type). The first one registered for a
 * type is kept.
 */
public final class CallListenerRegistry {
    private static final SparseArray<MessageViewType> LISTENERS = new SparseArray<>();

    private CallListenerRegistry() {
    }

    public static synchronized boolean contains(int type) {
        return LISTENERS.get(type) != null;
    }

    public static synchronized void register(int type, MessageViewType listener) {
        // put replaces any binder already held for the type.
        LISTENERS.put(type, listener);
    }

    /** The binder kept for the type, or null. */
    public static synchronized MessageViewType get(int type) {
        return LISTENERS.get(type);
    }
}
