/*
 * Both methods are abstract, unlike ConversationCallback's, so every implementer must handle both
 * a change and a removal.
 */
package unnamed;

import com.dornetra.imsdk.db.greendao.ConversationEntity;

/** Hears the signed-in user's conversations change (a message came or went out) or go. */
public interface ConversationListener {
    void onConversationRemoved(ConversationEntity conversationEntity);

    void onConversationChanged(boolean statusChange, boolean lockScreenChange, boolean pwdChange, ConversationEntity conversationEntity);
}
