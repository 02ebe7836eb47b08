/*
 * Shows a game sticker of type 1, using the stone drawables, or type 2, using the dice drawables.
 * The constructor finds the header views and the sticker image, stretches the image to its bounds,
 * and registers a GameStickersViewType once per view type. playAnimation runs the looping
 * animation and showResult swaps in the final frame. Both act only when the sticker view's tag
 * equals the given send id, so a recycled holder now showing another message is left alone.
 * Selection is turned off for this holder whatever is requested.
 */
package com.dornetra.im.chat.viewholder;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ResourceUtils;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.view.CornerImageView;
import com.dornetra.imsdk.netty.model.GameStickersMsgContent;

import unnamed.GameStickersViewType;
import unnamed.ViewTypeRegistry;

/**
 * @desciption: 游戏贴图
 */
public class MessageGameStickersHolder extends BaseMessageHolder {

    public CornerImageView stickerView;
    /**
     * Result tables indexed by result minus one: stone results run from 1 to 3 and dice results
     * from 1 to 6.
     */
    public static int[] stoneResIds = new int[]{R.drawable.jsb_s, R.drawable.jsb_j, R.drawable.jsb_b};
    public static int[] diceResIds = new int[]{R.drawable.dice_1, R.drawable.dice_2, R.drawable.dice_3,
            R.drawable.dice_4, R.drawable.dice_5, R.drawable.dice_6};

    public MessageGameStickersHolder(@NonNull View itemView, boolean checkableEnabled, int viewType) {
        super(itemView, checkableEnabled);

        timeText = itemView.findViewById(R.id.item_message_image_time_tv);
        readTimeText = itemView.findViewById(R.id.tv_time);
        nicknameText = itemView.findViewById(R.id.item_message_text_nickname_tv);
        roleLabel = itemView.findViewById(R.id.item_message_text_role);
        roleNameText = itemView.findViewById(R.id.tv_role_name);
        stickerView = itemView.findViewById(R.id.item_message_image_iv);
        stickerView.setScaleType(ImageView.ScaleType.FIT_XY);
        avatarView = itemView.findViewById(R.id.item_message_image_avatar);
        statusIcon = itemView.findViewById(R.id.item_message_image_status_iv);

        if (!ViewTypeRegistry.isRegistered(viewType)) {
            ViewTypeRegistry.register(viewType, new GameStickersViewType(viewType));
        }
    }

    @Override
    public void bindListeners(int position) {
        super.bindListeners(position);
        // Both listeners go on the sticker image itself rather than a separate area.
        bindLongClick(stickerView, position);
        bindClickListener(stickerView, position);
    }

    public CornerImageView getStickerView() {
        return stickerView;
    }

    public void playAnimation(int type, String sendId) {
        if (!stickerView.getTag().equals(sendId)) {
            return;
        }
        // Background and image are cleared first so neither a previous animation nor a result
        // frame shows under the new one.
        stickerView.setBackground(null);
        stickerView.setImageResource(0);
        AnimationDrawable animation = null;
        switch (type) {
            case 1:
                animation = (AnimationDrawable) ResourceUtils.getDrawable(R.drawable.animation_stone);
                break;
            case 2:
                animation = (AnimationDrawable) ResourceUtils.getDrawable(R.drawable.animation_dice);
                break;
            default:
                // Unknown types show the placeholder and leave animation null, so the method
                // returns without animating.
                stickerView.setImageResource(R.drawable.placeholder_default);
                break;
        }
        if (animation == null) {
            return;
        }
        stickerView.setBackground(animation);
        // A running animation is stopped before start so it plays again from its first frame.
        if ((animation != null) && animation.isRunning()) {
            animation.stop();
        }
        animation.start();
    }

    public void showResult(GameStickersMsgContent gameStickersMsgContent, String sendId) {
        String result = gameStickersMsgContent.getResult();
        // Returns when the result is empty or the tag differs, so a recycled holder bound to
        // another message is left alone.
        if (TextUtils.isEmpty(result) || !stickerView.getTag().equals(sendId)) {
            return;
        }
        stickerView.setBackground(null);
        stickerView.setImageResource(0);
        try {
            switch (gameStickersMsgContent.getType()) {
                case 1:
                    // Example: type 2 with result "4" picks diceResIds[3], the dice_4 frame. A
                    // non-numeric or out-of-range result throws, is caught and printed, and leaves
                    // the view cleared.
                    stickerView.setImageResource(stoneResIds[Integer.parseInt(result) - 1]);
                    break;
                case 2:
                    stickerView.setImageResource(diceResIds[Integer.parseInt(result) - 1]);
                    break;
                default:
                    stickerView.setImageResource(R.drawable.placeholder_default);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setCheckable(boolean enabled) {
        // The argument is ignored and false is always passed on, so this holder is never made
        // checkable.
        super.setCheckable(false);
    }
}
