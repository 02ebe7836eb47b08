/*
 * Binds a contact-card row. It reads the message content as a JSON card and shows the nickname, or
 * the user name when the nickname is empty, together with the picture address.
 */
package unnamed;

import com.dornetra.im.chat.viewholder.MessageCardHolder;
import com.google.gson.JsonObject;

/** Fills contact-card rows from the card {userId, nickName, userName, headPicUrl}. */
public final class CardActionListener extends MessageViewType {

    public CardActionListener(int type) {
        super(type);
    }

    @Override
    public void bind(MessageBinder b) {
        MessageCardHolder h = (MessageCardHolder) b.holder;
        JsonObject card = MessageBinder.json(b.message);
        String name = MessageBinder.string(card, "nickName");
        h.setCardTitle(name.isEmpty() ? MessageBinder.string(card, "userName") : name);
        h.setCardImage(MessageBinder.string(card, "headPicUrl"));
    }
}
