/*
 * Holds one shared instance whose initPush registers the notification channel with id "messages",
 * named by the messages-tab string.
 */
package com.dornetra.im.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import fast.im.app.R;

/** Stand-in for the push module (its push provider is not part of this code): sets up the channel new-message notifications go to. */
public final class PushManager {
    public static final String CHANNEL_ID = "messages";
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initPush(Context context) {
        // Channels exist only from Android 8.0 (API 26), so older versions register nothing.
        // Creating the same id again keeps the user's settings for that channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, context.getString(R.string.home_tab_messages), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }
}
