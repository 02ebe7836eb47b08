/*
 * Reads the "chatSkin" flag from the default SPUtils preference store, which gives false until
 * something writes it.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;

/** Whether the user has put a skin on the chat screens, a setting kept in the app's preferences. */
public final class ChatSkinUtils {
    private ChatSkinUtils() {
    }

    public static boolean isChatSkin(Context context) {
        return SPUtils.getInstance().getBoolean("chatSkin", false);
    }
}
