/*
 * Posts the given uid on one named event-bus channel, for whatever screens observe it.
 */
package unnamed;

/** Tells the screens that the user's friend requests changed: the event bus's "friendApplyChanged" channel carries the uid. */
public final class FriendApplyNotifier {
    private FriendApplyNotifier() {
    }

    public static void notifyChanged(String uid) {
        EventBus.getInstance().with("friendApplyChanged").postValue(uid);
    }
}
