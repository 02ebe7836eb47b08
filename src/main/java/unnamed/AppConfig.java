/*
 * Holds process-wide feature flags as volatile static fields, so a value written on one thread is
 * seen by a screen reading it on another. Nothing here sets or stores them.
 */
package unnamed;

/**
 * The app's server-given feature settings that screens read when they lay themselves out: whether
 * messages may be translated and whether red envelopes are allowed. Off until set.
 */
public final class AppConfig {
    /** Translation is on: the chat composer shows its translate entry. */
    public static volatile boolean translateEnabled;
    /** The server allows red envelopes (the envelope feature must also be built in, see FeatureSwitch). */
    public static volatile boolean envelopeAllowed;
    /** The file helper (a chat with oneself) is offered; an open file-helper chat leaves when it goes off. */
    public static volatile boolean fileHelperEnabled = true;

    /**
     * Only static members, so the private constructor keeps the class from being made.
     */
    private AppConfig() {
    }

    // home: the values the home screen last announced on the event bus (MainActivity.postConfigUpdates)
    public static volatile boolean fileHelperApplied = true;
    public static volatile boolean translateApplied;
}
