/*
 * Shows a card message with a title and a round image. The constructor also binds the status icon,
 * so the base bindMessage shows its send status. It registers a CardActionListener for the chat
 * type in the same CallListenerRegistry that the call holder uses, but only if the type has no
 * listener yet. bindListeners puts both a long press and a tap on one area; the tap reports
 * ITEM_CLICK with the history index.
 */
package com.dornetra.im.chat.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dornetra.im.chat.R;

import unnamed.CallListenerRegistry;
import unnamed.CardActionListener;
import unnamed.ImageLoader;
import unnamed.ImageRequest;

public class MessageCardHolder extends BaseMessageHolder {
    public TextView cardText;
    public ImageView cardImage;
    public View areaLongClick;

    public MessageCardHolder(@NonNull View itemView, boolean checkableEnabled, int chatType) {
        super(itemView, checkableEnabled);
        timeText = itemView.findViewById(R.id.item_message_text_time_tv);
        readTimeText = itemView.findViewById(R.id.tv_time);
        nicknameText = itemView.findViewById(R.id.item_message_text_nickname_tv);
        roleLabel = itemView.findViewById(R.id.item_message_text_role);
        roleNameText = itemView.findViewById(R.id.tv_role_name);
        statusIcon = itemView.findViewById(R.id.item_message_text_status_iv);
        areaLongClick = itemView.findViewById(R.id.area_long_click);
        avatarView = itemView.findViewById(R.id.item_message_text_avatar);
        cardText = itemView.findViewById(R.id.tv_card);
        cardImage = itemView.findViewById(R.id.iv_card);

        // The registry is shared with MessageCallHolder, so if a call listener is already
        // registered for this chat type, no card listener is added, and the reverse also holds.
        if (!CallListenerRegistry.contains(chatType)) {
            CardActionListener impl = new CardActionListener(chatType);
            CallListenerRegistry.register(chatType, impl);
        }
    }

    @Override
    public void bindListeners(int index) {
        super.bindListeners(index);
        bindLongClick(areaLongClick, index);
        // Both listeners sit on the same view: a tap goes through onItemClick and a long press
        // through onItemLongClick.
        bindClickListener(areaLongClick, index);
    }

    public void setCardTitle(String title) {
        if (cardText != null) {
            cardText.setText(title);
        }
    }

    public void setCardImage(String fileName) {
        if (cardImage != null) {
            // Clearing first stops a reused row from showing the previous card's image before the
            // placeholder applies.
            cardImage.setImageBitmap(null);
            // Loaded from cache without the password flag, cropped to a circle, with the default
            // avatar as placeholder and on error.
            ImageRequest imageRequest = ImageLoader.getInstance().loadWithCache(fileName, false);
            imageRequest.placeholder(R.mipmap.default_avatar)
                    .error(R.mipmap.default_avatar)
                    .circleCrop(true)
                    .into(cardImage);
        }
    }

}
