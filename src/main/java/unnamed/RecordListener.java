/*
 * Declares the recorder's callbacks for starting, level, elapsed time and each way a recording can
 * end, with the finished file's path on success.
 */
package unnamed;

/** What the voice recorder reports: one start, level and length while it runs, then one ending. */
public interface RecordListener {
    void onPrepare();

    /** The microphone level in decibels (0 for silence, about 90 at full scale). */
    void onVolumeChanged(int db);

    /** The recorded length so far, in milliseconds. */
    void onProgress(long milliseconds);

    void onTooShort();

    void onStart();

    void onCancel();

    void onError();

    void onComplete(String filePath);
}
