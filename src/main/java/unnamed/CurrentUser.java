/*
 * Holds the uid in a volatile static field, so a write is seen by every thread.
 */
package unnamed;

/** The uid the IM link was started for. */
public final class CurrentUser {
    private static volatile String userUid;

    private CurrentUser() {
    }

    public static void setUserUid(String uid) {
        userUid = uid;
    }
}
