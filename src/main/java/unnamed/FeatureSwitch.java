/*
 * One static volatile flag per feature, false until set and seen at once by every thread.
 */
package unnamed;

/** Features this build of the app carries; a feature that is off stays hidden whatever the server allows. */
public final class FeatureSwitch {
    /** Red envelopes. */
    public static volatile boolean envelope;

    private FeatureSwitch() {
    }
}
