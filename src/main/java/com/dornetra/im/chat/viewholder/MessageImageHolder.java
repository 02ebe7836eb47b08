/*
 * Shows an image message. The constructor finds the header views and the image, and registers an
 * ImageViewType once per view type. Both listeners go on the image itself. bindImage passes the
 * URI and the display size to the base loadImageAnimated helper.
 */
package com.dornetra.im.chat.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.dornetra.im.chat.R;
import com.dornetra.im.chat.view.CornerImageView;

import unnamed.ImageViewType;
import unnamed.ViewTypeRegistry;

/**
 * @desciption: 图片
 */
public class MessageImageHolder extends BaseMessageHolder {

    public CornerImageView imageView;

    public MessageImageHolder(@NonNull View itemView, boolean checkableEnabled, int viewType) {
        super(itemView, checkableEnabled);

        timeText = itemView.findViewById(R.id.item_message_image_time_tv);
        readTimeText = itemView.findViewById(R.id.tv_time);
        nicknameText = itemView.findViewById(R.id.item_message_text_nickname_tv);
        roleLabel = itemView.findViewById(R.id.item_message_text_role);
        roleNameText = itemView.findViewById(R.id.tv_role_name);
        imageView = itemView.findViewById(R.id.item_message_image_iv);
        avatarView = itemView.findViewById(R.id.item_message_image_avatar);
        statusIcon = itemView.findViewById(R.id.item_message_image_status_iv);

        if (!ViewTypeRegistry.isRegistered(viewType)) {
            ViewTypeRegistry.register(viewType, new ImageViewType(viewType));
        }
    }

    @Override
    public void bindListeners(int position) {
        super.bindListeners(position);
        bindLongClick(imageView, position);
        bindClickListener(imageView, position);
    }

    public void bindImage(String uri, float imgWidth, float imgHeight, boolean isGif) {
        // The negated check also catches NaN. A missing or non-positive size falls back to
        // maxBubbleWidth, e.g. width 0 and height 300 become maxBubbleWidth by 300.
        if (!(imgWidth > 0)) {
            imgWidth = maxBubbleWidth;
        }
        if (!(imgHeight > 0)) {
            imgHeight = maxBubbleWidth;
        }
        loadImageAnimated(uri, imageView, null, imgWidth, imgHeight, isGif);
    }
}
