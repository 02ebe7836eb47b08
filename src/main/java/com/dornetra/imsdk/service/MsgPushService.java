/*
 * Keeps one system notification per conversation while the service is alive. It subscribes to
 * ImClient's conversation events in onCreate and unsubscribes in onDestroy. A change that leaves
 * unread messages posts or replaces a notification tagged with the peer uid. Removing a
 * conversation cancels that same tag.
 */
package com.dornetra.imsdk.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.dornetra.im.push.PushManager;
import com.dornetra.imsdk.db.greendao.ConversationEntity;

import unnamed.ConversationListener;
import unnamed.ConversationManager;
import unnamed.ImClient;

/**
 * Stand-in for the push module's message service: while it runs, a conversation that gets an unread
 * message is announced by a notification (when the user wants them) that opens the app's start
 * screen with the chat's type ("0" one-to-one, "1" group) and id as chatType and sessionId.
 */
public class MsgPushService extends Service implements ConversationListener {
    /**
     * volatile, so a setNotificationIcon call from any thread is seen by the next notification
     * built. Notifications already posted keep their old icon.
     */
    private static volatile int notificationIcon = android.R.drawable.sym_action_chat;

    public static void setNotificationIcon(int icon) {
        notificationIcon = icon;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // When no ImClient exists yet, the service is never registered and gets no events.
        if (ImClient.getInstance() != null) {
            ImClient.getInstance().addConversationListener(this);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A plain Binder, so binding clients get no methods through it.
        return new Binder();
    }

    @Override
    public void onDestroy() {
        if (ImClient.getInstance() != null) {
            ImClient.getInstance().removeConversationListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onConversationRemoved(ConversationEntity conversationEntity) {
        // The tag (peer uid) and id 0 match the ones used by notify, so only this chat's
        // notification is removed.
        getSystemService(NotificationManager.class).cancel(conversationEntity.getPeerUid(), 0);
    }

    @Override
    public void onConversationChanged(boolean statusChange, boolean lockScreenChange, boolean pwdChange, ConversationEntity conversation) {
        ImClient client = ImClient.getInstance();
        int unread = ConversationManager.getInstance().getUnreadCount(client.getUserUid(), conversation.getPeerUid());
        // Nothing is posted when the chat has no unread messages or new-message alerts are off.
        // Any notification already shown stays as it is.
        if (unread == 0 || !client.getSettings().isNewMsgNotify()) {
            return;
        }
        // A dialog type of 1 maps to "1", meaning group. Any other value, such as 0 or 2, maps to
        // "0".
        Intent open = getPackageManager().getLaunchIntentForPackage(getPackageName())
                .putExtra("chatType", conversation.getDialogType() == 1 ? "1" : "0").putExtra("sessionId", conversation.getPeerUid());
        // Using the peer uid's hash as the request code gives each chat its own PendingIntent.
        // FLAG_UPDATE_CURRENT then refreshes only that chat's extras.
        PendingIntent content = PendingIntent.getActivity(this, conversation.getPeerUid().hashCode(), open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The title is the peer uid and the text is the unread count, for example "3". Auto-cancel
        // removes the notification when it is tapped.
        getSystemService(NotificationManager.class).notify(conversation.getPeerUid(), 0,
                new NotificationCompat.Builder(this, PushManager.CHANNEL_ID).setSmallIcon(notificationIcon)
                        .setContentTitle(conversation.getPeerUid()).setContentText(String.valueOf(unread))
                        .setContentIntent(content).setAutoCancel(true).build());
    }
}
