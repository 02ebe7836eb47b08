/*
 * Every overload funnels into show(). show() drops empty or null text on the calling thread, and
 * otherwise posts a short toast with the application context to the main looper through one shared
 * Handler. Resource ids are resolved to strings before that check.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/** Short toasts from any thread; empty text shows nothing. */
public final class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void show(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        MAIN.post(() -> Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show());
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showToast(int resId) {
        show(Utils.getApp().getString(resId));
    }

    public static void showShort(String text) {
        show(text);
    }

    public static void showShort(int resId) {
        showToast(resId);
    }

    public static void showText(String text) {
        show(text);
    }

    public static void showRes(int resId) {
        showToast(resId);
    }
}
