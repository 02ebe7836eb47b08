/*
 * ImClient calls it on its reading thread with each call frame's sender and content.
 */
package unnamed;

/** Hears the call signals (messages of the call type) that come on the IM link. */
public interface ImCallListener {
    void onCallSignal(String fromUid, String content);
}
