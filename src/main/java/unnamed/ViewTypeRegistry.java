/*
 * One static SparseArray maps view type ints to binders, with every access locked on the class.
 * Registering a type again replaces its binder, and get gives null for an unregistered type.
 */
package unnamed;

import android.util.SparseArray;

/**
 * The row binders by message type. A holder registers its type's binder the first time one is
 * built, and MessageBinder looks it up to fill rows of that type.
 */
public final class ViewTypeRegistry {
    private static final SparseArray<MessageViewType> TYPES = new SparseArray<>();

    private ViewTypeRegistry() {
    }

    public static synchronized boolean isRegistered(int viewType) {
        return TYPES.get(viewType) != null;
    }

    public static synchronized void register(int viewType, MessageViewType type) {
        TYPES.put(viewType, type);
    }

    /** The binder registered for the type, or null. */
    public static synchronized MessageViewType get(int viewType) {
        return TYPES.get(viewType);
    }
}
