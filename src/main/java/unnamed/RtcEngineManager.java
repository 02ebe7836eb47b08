/*
 * Records the user an RTC engine was set up for, plus two flags that must be set in order: init,
 * then registerListeners, then start.
 */
package unnamed;

import android.content.Context;

/**
 * Stand-in for the RTC engine module (its WebRTC media engine does not run here): keeps for whom it
 * was started and whether it listens for calls.
 */
public final class RtcEngineManager {
    private static final RtcEngineManager INSTANCE = new RtcEngineManager();
    private String userUid;
    private boolean listening;
    private boolean started;

    private RtcEngineManager() {
    }

    public static RtcEngineManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, String userUid) {
        this.userUid = userUid;
        // A new init clears both flags, so registerListeners and start must be called again.
        listening = false;
        started = false;
    }

    public synchronized void registerListeners() {
        // Listening turns on only when init received a user id.
        listening = userUid != null;
    }

    public synchronized void start() {
        // started copies listening, so calling start before registerListeners leaves it false.
        started = listening;
    }
}
