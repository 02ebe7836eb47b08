/*
 * Each callback names the voice by its url, so one listener can follow several voices.
 */
package unnamed;

/** Hears a voice being played: started, how far it is (ms), stopped (at its end, on stop, or on an error). */
public interface VoicePlayListener {
    void onStart(String url);

    void onProgress(String url, int duration);

    void onStop(String url);
}
