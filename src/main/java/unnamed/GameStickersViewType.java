/*
 * Binds game-sticker messages and chooses between rolling the animation and showing the result at
 * once. The message's fp serves as its identity and is stored in the sticker view's tag. The
 * delayed task reads that tag to tell whether the holder still shows the same message.
 */
package unnamed;

import com.dornetra.im.chat.viewholder.MessageGameStickersHolder;
import com.dornetra.imsdk.netty.model.GameStickersMsgContent;
import com.dornetra.imsdk.netty.model.MsgBean;

/**
 * Fills game-sticker rows. A message not yet played, in a list that listens for games, rolls its
 * animation for ANIMATION_MS, tells the listener (the chat marks it played when it ends), then shows its
 * result; any other shows the result at once.
 */
public final class GameStickersViewType extends MessageViewType {
    public static final long ANIMATION_MS = 1500;

    public GameStickersViewType(int viewType) {
        super(viewType);
    }

    @Override
    public void bind(MessageBinder b) {
        MessageGameStickersHolder h = (MessageGameStickersHolder) b.holder;
        MsgBean msg = b.message;
        GameStickersMsgContent content = GameStickersMsgContent.from(msg.getContent());
        String id = msg.getFp();
        // Set on every bind, the result branch too. Otherwise a delayed task left by an earlier
        // message on this holder could find a matching id and overwrite the row.
        h.getStickerView().setTag(id);
        // Lists with no game listener never animate, even for unplayed messages.
        if (msg.isPlay() || b.gameMsgListener == null) {
            h.showResult(content, id);
            return;
        }
        h.playAnimation(content.getType(), id);
        // The listener is told when the animation starts, not after the delay.
        b.gameMsgListener.onGameMsg(id, msg);
        // Posted on the main handler after ANIMATION_MS. It fires even if the row has scrolled
        // away, which is why it checks the tag.
        MessageBinder.MAIN.postDelayed(() -> {
            if (id.equals(h.getStickerView().getTag())) { // not recycled for another message meanwhile
                h.showResult(content, id);
            }
        }, ANIMATION_MS);
    }
}
