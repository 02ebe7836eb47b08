/*
 * Callback pair for a mute-state query: onSucceed carries the four values, and onFail carries an
 * error code and message.
 */
package unnamed;

/**
 * A group's mute state: whether the whole group is muted, whether the signed-in user is, the
 * server's time and when the user's mute ends (-1 never, 0 not muted).
 */
public interface ForbidInfoCallback {
    void onSucceed(boolean allForbid, boolean userForbid, long now, long endTime);

    void onFail(int code, String message);
}
