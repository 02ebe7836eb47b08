/*
 * Callback for presence changes, with the friend's uid and a mobile value.
 */
package unnamed;

/** Hears a friend go on or off line. */
public interface FriendStatusListener {
    void onStatusChanged(boolean isOnline, String friendUid, String mobile);
}
