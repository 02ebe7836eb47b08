/*
 * Registers itself as a global layout listener in the constructor, so it reacts from the first
 * layout on. Each pass recomputes the keyboard state from the decor view and notifies only on a
 * change of shown state or height. The callback is read on every pass, so one set after
 * construction still hears the next change, and release() both unregisters and drops it.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's window for the soft keyboard: on each layout of the watched view it
 * compares the window's visible frame with its full height and tells the listener when the
 * keyboard comes up (with its height, less the listener's offset) or goes down (height 0).
 * The gap seen without a keyboard (e.g. a navigation bar) is not counted. release() stops it.
 */
public final class SoftInputObserver implements ViewTreeObserver.OnGlobalLayoutListener {
    private final Activity activity;
    private final View view;
    private Callback callback;
    /**
     * showed and height hold the last state reported. They change only while a callback is set, so
     * the first differing layout after setListener is reported.
     */
    private boolean showed;
    private int height;
    private int baseGap;

    public SoftInputObserver(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setListener(Callback callback) {
        this.callback = callback;
    }

    public void release() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        callback = null;
    }

    @Override
    public void onGlobalLayout() {
        View decor = activity.getWindow().getDecorView();
        Rect frame = new Rect();
        decor.getWindowVisibleDisplayFrame(frame);
        int full = decor.getRootView().getHeight();
        int gap = full - frame.bottom;
        // a keyboard covers more than a fifth of the window; anything smaller is bars
        boolean up = gap > full / 5;
        if (!up) {
            // Remembers the gap of the last keyboard-less layout. For example, a 126 px bar is
            // stored here, so a later 900 px gap counts as 774.
            baseGap = Math.max(gap, 0);
        }
        // With the gap above and an offset of 100 this gives 674; while hidden the height is
        // always 0.
        int now = up ? gap - baseGap - (callback == null ? 0 : callback.getOffset()) : 0;
        if (callback != null && (up != showed || now != height)) {
            showed = up;
            height = now;
            callback.onSoftInputChanged(up, now);
        }
    }

    /** Hears the keyboard; getOffset is taken off the reported height. */
    public interface Callback {
        void onSoftInputChanged(boolean showed, int height);

        int getOffset();
    }
}
