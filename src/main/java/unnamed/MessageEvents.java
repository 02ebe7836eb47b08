/*
 * Groups the listener interfaces that chat rows call; the class holds no state and cannot be
 * instantiated.
 */
package unnamed;

/** Listeners through which chat rows report taps on what they show. */
public final class MessageEvents {
    private MessageEvents() {
    }

    /** Hears a text a row hands on, such as the id of a quoted message that was tapped. */
    public interface TextListener {
        void onText(String text);
    }
}
