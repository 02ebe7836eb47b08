/*
 * Reports a group's mute state for the user, or a failure code and message when the state can't be
 * fetched.
 */
package unnamed;

/** A group's mute state for the user: all muted, the user muted until endTime (-1 for ever), the server's time now. */
public interface MuteStatusCallback {
    void onMuteStatus(boolean isMuteAll, boolean muteTarget, long curTime, long endTime);

    void onFail(int code, String message);
}
