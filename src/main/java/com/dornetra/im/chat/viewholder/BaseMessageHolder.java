/*
 * Acts as the base RecyclerView holder for chat message rows. It holds the shared views (time,
 * avatar, nickname, role label, status icon, selection checkbox and background), which subclasses
 * look up in their constructors; most setters skip a view that was left null. Clicks go through
 * debounced listeners. Each handler first checks whether the checkbox is visible; if it is, the
 * handler toggles selection through toggleSelected, where a SelectChangeListener can veto the
 * change; otherwise it reports an ActionListener code with the adapter position. bindMessage shows
 * the send status, and setRoleLabel builds the role and activity-level badge. msgId and
 * showReadCount must be set before bindMessage, while listeners are read only when a click
 * happens.
 */
package com.dornetra.im.chat.viewholder;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.dornetra.base.http.api.GroupActiveConfigurationApi;
import com.dornetra.im.chat.R;
import com.dornetra.imsdk.netty.model.MsgBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import unnamed.ChatHistoryManager;
import unnamed.ImageHelper;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.TimeFormatter;

public class BaseMessageHolder extends RecyclerView.ViewHolder {

    /**
     * Bubble width limits in pixels, read from dimension resources each time a holder is created.
     */
    public final float maxBubbleWidth = Utils.getApp().getApplicationContext().getResources().getDimension(R.dimen.dp_200);
    public final float minBubbleWidth = Utils.getApp().getApplicationContext().getResources().getDimension(R.dimen.dp_85);
    public TextView roleLabel;                    //角色标签
    public ImageView statusIcon;                  //发送状态
    public TextView timeText;
    public CircleImageView avatarView;
    public TextView nicknameText;
    public TextView roleNameText;
    public TextView readTimeText;

    /**
     * When true and the checkbox is hidden, onItemClick swallows item taps.
     */
    public boolean selectMode;
    /**
     * Together with showReadCount, decides in setRoleLabel whether the role label is hidden.
     */
    public boolean checkableEnabled;
    public View bgView;
    public CheckBox checkBox;
    public boolean showReadCount;
    public ActionListener actionListener;
    public ItemClickListener itemClickListener;
    public SelectChangeListener selectChangeListener;
    /**
     * When not empty, bindMessage looks up the stored copy of the message by this id and the
     * bean's fp.
     */
    public String msgId;
    public TextCallback textCallback;

    public BaseMessageHolder(@NonNull View itemView, Boolean checkableEnabled) {
        super(itemView);
        bgView = itemView.findViewById(R.id.bg_item);
        checkBox = itemView.findViewById(R.id.checkBox);
        if (bgView != null) {
            // The background starts transparent. Alpha 1 is what marks a selected row.
            bgView.setAlpha(0);
        }
        this.checkableEnabled = checkableEnabled;
    }

    public View getBgView() {
        return bgView;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public final void toggleSelected() {
        // The box is flipped first and the listener is asked afterwards. If the listener returns
        // false, the box is forced unchecked: an unchecked row turned checked but refused ends up
        // unchecked with background alpha 0. With no listener the box still flips, but the
        // background alpha is not updated.
        checkBox.setChecked(!checkBox.isChecked());
        if (selectChangeListener != null) {
            boolean checked = checkBox.isChecked();
            boolean flag = selectChangeListener.onSelectChanged(checked, getBindingAdapterPosition());
            if (!flag) {
                checkBox.setChecked(flag);
            }
            bgView.setAlpha(checkBox.isChecked() ? 1f : 0f);
        }
    }

    /**
     * Sets the state directly without asking the SelectChangeListener, for example when a row is
     * rebound.
     */
    public void setSelected(boolean select) {
        if (checkBox != null) {
            checkBox.setChecked(select);
        }
        if (bgView != null) {
            bgView.setAlpha(select ? 1f : 0f);

        }
    }

    /**
     * The base version wires the avatar tap, the avatar long press and the role label. index is
     * used only by subclass overrides that call bindLongClick or bindClickListener.
     */
    public void bindListeners(int index) {
        bindAvatarClick();
        bindAvatarLongClick();
        bindStatusClick();
    }

    public void bindRootClick() {
        // applySingleDebouncing ignores repeat taps within a short window, so a double tap cannot
        // toggle selection twice.
        ClickUtils.applySingleDebouncing(itemView, this::onContentClick);
    }


    public void bindAvatarClick() {
        if (avatarView == null) return;
        ClickUtils.applySingleDebouncing(avatarView, this::onAvatarClick);
    }

    public void bindMenuClick(View areaMenu) {
        ClickUtils.applySingleDebouncing(areaMenu, this::onMenuClick);
    }


    public void bindAvatarLongClick() {
        if (avatarView == null) return;
        avatarView.setOnLongClickListener(this::onAvatarLongClick);
    }

    public void bindLongClick(View view, int index) {
        // index is captured when the listener is set, so a rebound row must call this again to
        // report its new index.
        view.setOnLongClickListener(v -> onItemLongClick(index, v));
    }

    /**
     * Binds the role label, not the status icon, and reports STATUS_CLICK. The status icon gets
     * its own handler in bindMessage.
     */
    public final void bindStatusClick() {
        if (roleLabel == null) return;
        ClickUtils.applySingleDebouncing(roleLabel, this::onRoleLabelClick);
    }


    public void bindItemClick(View view) {
        // Reports RETRY_CLICK when not in selection mode.
        ClickUtils.applySingleDebouncing(view, v -> onRetryClick(v));
    }

    public void bindClickListener(View v, int index) {
        ClickUtils.applySingleDebouncing(v, v1 -> onItemClick(index, v1));
    }

    private void onContentClick(View view) {
        // A tap on the row only toggles selection. Outside selection mode it does nothing.
        if(checkBox != null && checkBox.getVisibility() == View.VISIBLE){
            toggleSelected();
        }
    }

    private boolean onItemLongClick(int historyIndex, View view) {
        // While selecting, the long press is not consumed and no menu is offered.
        if(checkBox != null && checkBox.getVisibility() == View.VISIBLE){
            return false;
        }
        if (itemClickListener != null) {   //长按
            int bindingAdapterPosition = getBindingAdapterPosition();
            // ItemClickListener.onClick is used for a long press on the content. It passes the
            // history index, the adapter position and this holder.
            itemClickListener.onClick(historyIndex, view, bindingAdapterPosition, this);
        }
        return true;
    }

    private boolean onAvatarLongClick(View view) {
        if(checkBox != null && checkBox.getVisibility() == View.VISIBLE){
            return false;
        }
        if (itemClickListener != null) {
            //长按头像
            int bindingAdapterPosition = getBindingAdapterPosition();
            itemClickListener.onLongClick(avatarView, bindingAdapterPosition);
        }
        return true;
    }

    private void onItemClick(int historyIndex, View view) {
        if(checkBox != null && checkBox.getVisibility() == View.VISIBLE){
            // The order matters: a visible checkbox wins; then selectMode with a hidden checkbox
            // swallows the tap; only otherwise is ITEM_CLICK sent, with historyIndex as the second
            // argument.
            toggleSelected();
        } else if (selectMode) {
            //选择模式下点击事件失效
        } else {
            if (actionListener != null) {
                int bindingAdapterPosition = getBindingAdapterPosition();
                actionListener.onAction(bindingAdapterPosition, historyIndex, ActionListener.ITEM_CLICK, false, null);
            }
        }
    }

    private void onMenuClick(View view) {
        if (checkBox != null && checkBox.getVisibility() == View.VISIBLE) {
            toggleSelected();
        } else if (actionListener != null) {
            int bindingAdapterPosition = getBindingAdapterPosition();
            actionListener.onAction(bindingAdapterPosition, -1, ActionListener.MENU_CLICK, false, null);
        }
    }

    private void onAvatarClick(View view) {
        if(checkBox != null && checkBox.getVisibility() == View.VISIBLE){
            toggleSelected();
        } else if (actionListener != null) {
            int bindingAdapterPosition = getBindingAdapterPosition();
            actionListener.onAction(bindingAdapterPosition, -1, ActionListener.AVATAR_CLICK, false, null);
        }
    }


    private void onSendFailedClick(int historyIndex, View view) {
        if(checkBox != null && checkBox.getVisibility() == View.VISIBLE) {
            toggleSelected();
        } else if (actionListener != null) {
            // Unlike the other handlers, the first argument here is the history index captured in
            // bindMessage, not the adapter position.
            actionListener.onAction(historyIndex, -1, ActionListener.SEND_FAILED_CLICK, false, null);
        }
    }


    private void onStatusCheckClick(View view) {
        if(checkBox != null && checkBox.getVisibility() == View.VISIBLE){
            toggleSelected();
        }
    }

    private void onRoleLabelClick(View view) {
        // With no ActionListener set, even the selection toggle is skipped for the role label.
        if (actionListener != null) {
            if(checkBox != null && checkBox.getVisibility() == View.VISIBLE){
                toggleSelected();
            }else{
                if (actionListener != null) {
                    int bindingAdapterPosition = getBindingAdapterPosition();
                    actionListener.onAction(bindingAdapterPosition, -1, ActionListener.STATUS_CLICK, false, null);
                }
            }
        }
    }

    private void onRetryClick(View view) {
        if (checkBox != null && checkBox.getVisibility() == View.VISIBLE) {
            toggleSelected();
        } else if (actionListener != null) {
            int bindingAdapterPosition = getBindingAdapterPosition();
            actionListener.onAction(bindingAdapterPosition, -1, ActionListener.RETRY_CLICK, false, null);
        }
    }

    private void onSendingClick(View view){
        if(checkBox != null && checkBox.getVisibility() == View.VISIBLE) {
            toggleSelected();
        }
    }
    public void setTime(long time) {
        if (timeText != null) {
            timeText.setText(TimeFormatter.formatTime(time));
        }
    }

    public void setTimeVisible(boolean visible) {
        // No null check here: a subclass must have set timeText before calling this.
        timeText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setNicknameVisible(boolean visible, String name) {
        if (nicknameText == null) return;
        if (visible) {
            nicknameText.setVisibility(View.VISIBLE);
            nicknameText.setText(name);
        } else {
            nicknameText.setVisibility(View.GONE);
        }
    }

    public void setRoleName(boolean visible, String name) {
        if (roleNameText == null) return;
        if (visible) {
            roleNameText.setVisibility(View.VISIBLE);
            roleNameText.setText(name);
        } else {
            roleNameText.setVisibility(View.GONE);
        }
    }

    public void setAvatarResource(int resId) {
        if (avatarView == null) return;
        avatarView.setImageResource(resId);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void bindMessage(int historyIndex, MsgBean msgBean, boolean isHistoryMsg) {
        // Holders without a status icon skip status handling entirely, including the lookup in
        // storage.
        if (statusIcon == null) return;
        // Only sending and failed statuses are refreshed from ChatHistoryManager, because they can
        // change after the bean was built. A stored status overwrites the status on the passed
        // bean, so the caller's object is changed.
        boolean flag = !TextUtils.isEmpty(msgId) &&
                (msgBean.getSendStatus() == MsgBean.STATUS_SENDING || msgBean.getSendStatus() == MsgBean.STATUS_FAILED);
        if (flag) {
            MsgBean dbMsgBean = ChatHistoryManager.getInstance().findMessage(msgId, msgBean.getFp());
            LogUtils.dTag("BaseMessageHolder", "handlerSendStatus: dbMsgBean != null   " + (dbMsgBean != null));
            if (dbMsgBean != null) {
                LogUtils.dTag("BaseMessageHolder", "handlerSendStatus: dbMsgBean != dbMsgBean.getSendStatus()   " + dbMsgBean.getSendStatus());
                msgBean.setSendStatus(dbMsgBean.getSendStatus());
            }
        }
        // Status 4 and the default branch show a checked or an unchecked icon. Any status other
        // than -1, 1 and 4 falls to the default branch.
        switch (msgBean.getSendStatus()) {
            case -1: //发送失败
                statusIcon.clearAnimation();
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(R.drawable.ic_message_send_failed);
                ClickUtils.applySingleDebouncing(statusIcon, v -> this.onSendFailedClick(historyIndex, v));
                break;
            case 1: //发送中
                statusIcon.setVisibility(View.VISIBLE);
                // The sending animation is set only when the current drawable is not null and not
                // already an AnimationDrawable. An animation already running is left alone, and a
                // null drawable is left empty.
                if (statusIcon.getDrawable() != null && statusIcon.getDrawable() instanceof AnimationDrawable == false) {
                    statusIcon.setImageResource(R.drawable.progress_message_sending);
                    AnimationDrawable animationDrawable = (AnimationDrawable) statusIcon.getDrawable();
                    if (animationDrawable.isRunning() == false) {
                        animationDrawable.start();
                    }
                }
                ClickUtils.applySingleDebouncing(statusIcon, v -> this.onSendingClick(v));
                break;
            case 4://选中
                statusIcon.clearAnimation();
                // History messages hide the icon with INVISIBLE rather than GONE, so the row keeps
                // its width.
                if (isHistoryMsg) {
                    statusIcon.setVisibility(View.INVISIBLE);
                } else {
                    statusIcon.setVisibility(View.VISIBLE);
                    if (showReadCount
                            && msgBean.getSendReadCount() < msgBean.getSendTotalCount()) {
                        Bitmap bitmap = ImageHelper.createReadStatusBitmap(itemView.getContext(), msgBean.getSendTotalCount(), msgBean.getSendReadCount());
                        statusIcon.setImageBitmap(bitmap);
                    } else {
                        statusIcon.setImageResource(R.drawable.ic_check_box_checked);
                    }
                }
                ClickUtils.applySingleDebouncing(statusIcon, v -> this.onStatusCheckClick(v));
                break;
            default:
                statusIcon.clearAnimation();
                if (isHistoryMsg) {
                    statusIcon.setVisibility(View.INVISIBLE);
                } else {
                    statusIcon.setVisibility(View.VISIBLE);
                    int sendStatusResId = R.drawable.ic_check_box_uncheck;

                    statusIcon.setImageResource(sendStatusResId);
                }
                // Tapping the icon in this state only toggles selection when the checkbox is
                // visible.
                ClickUtils.applySingleDebouncing(statusIcon, v -> this.onSelectClick(v));
                break;
        }
    }

    private void onSelectClick(View v) {
        if(checkBox != null && checkBox.getVisibility() == View.VISIBLE) {
            toggleSelected();
        }
    }

    public void setShowReadCount(boolean showReadCount) {
        this.showReadCount = showReadCount;
    }

    public void setRoleLabel(int role, long chatScore,
                             boolean showActiveInfo,
                             GroupActiveConfigurationApi.Result activeConfiguration){
        if(roleLabel == null) return;

        // When read counts are off and rows are checkable, the label is hidden for every role.
        if (!showReadCount && checkableEnabled) {
            roleLabel.setText("");
            roleLabel.setVisibility(View.GONE);
            return;
        }
        String activeName = "";
        if (activeConfiguration != null) {
            List<GroupActiveConfigurationApi.Result.LevelsDTO> levels = activeConfiguration.getLevels();
            // A missing configuration or no matching level gives an empty activity name.
            int levelIndex = findLevelIndex(levels, chatScore);
            activeName = levelIndex != -1 ? levels.get(levelIndex).getAlias() : "";
        }

        // Roles 1 and 2 prefix the admin or master string with the activity name and a space when
        // showActiveInfo is set; for example, alias "Gold" with role 1 gives "Gold " followed by
        // the admin string. Role 3 hides the label. Other roles show only the activity name.
        switch (role) {
            case 1:
                roleLabel.setText(String.format("%s%s",
                        showActiveInfo ? activeName + " " : "",
                        StringUtils.getString(R.string.contact_group_admin)));
                roleLabel.setTextColor(ColorUtils.getColor(R.color.white));
                roleLabel.setBackgroundResource(R.drawable.bg_item_message_from_role_admin);
                roleLabel.setVisibility(View.VISIBLE);
                break;
            case 2:
                roleLabel.setText(String.format("%s%s",
                        showActiveInfo ? activeName + " " : "",
                        StringUtils.getString(R.string.contact_group_master)));
                roleLabel.setTextColor(ColorUtils.getColor(R.color.white));
                roleLabel.setBackgroundResource(R.drawable.bg_item_message_from_role_owner);
                roleLabel.setVisibility(View.VISIBLE);
                break;
            case 3:
                roleLabel.setText("");
                roleLabel.setVisibility(View.GONE);
                break;
            default:
                // If showActiveInfo is set but no level matched, the label is shown with empty
                // text.
                if (showActiveInfo) {
                    roleLabel.setText(activeName);
                    roleLabel.setTextColor(ColorUtils.getColor(R.color.white));
                    roleLabel.setBackgroundResource(R.drawable.bg_item_message_from_role_nor);
                    roleLabel.setVisibility(View.VISIBLE);
                } else {
                    roleLabel.setText("");
                    roleLabel.setVisibility(View.GONE);
                }
                break;
        }

    }

    /**
     * Returns the first level whose minScore is at most the score, so the levels must be listed
     * from the highest minScore down. With mins 1000, 500, 0 and a score of 600 it returns 1;
     * listed in ascending order it would return 0. A null list or no match gives -1.
     */
    public int findLevelIndex(List<GroupActiveConfigurationApi.Result.LevelsDTO> levels, long currentScore) {
        if(levels == null) {
            return -1;
        }
        for (int i = 0; i < levels.size(); i++) {
            if (levels.get(i).getMinScore() <= currentScore) {
                return i;
            }
        }
        return -1;
    }

    public void hideStatusIcon() {
        if (statusIcon == null) return;
        // INVISIBLE keeps the icon's space in the layout.
        statusIcon.setVisibility(View.INVISIBLE);
    }

    public void setReadTime(long readTime) {
        if (readTimeText != null) {
            readTimeText.setText(TimeFormatter.formatReadTime(readTime));
        }
    }

    public void setMsgId(String id){
        msgId = id;
    }

    public void setTextCallback(TextCallback textCallback){
        this.textCallback = textCallback;
    }

    public void setOnItemSelectChangeListener(SelectChangeListener selectChangeListener) {
        this.selectChangeListener = selectChangeListener;
    }

    public void setCheckable(boolean checkable) {
        if (checkBox != null) {
            // The checkbox visibility set here is what every click handler tests to choose the
            // selection branch.
            checkBox.setVisibility(checkable ? View.VISIBLE : View.GONE);
        }
        if (bgView != null) {
            // The highlight is cleared only when leaving checkable mode. Entering it keeps any
            // alpha that was set before.
            if (!checkable) bgView.setAlpha(0);
        }
        itemView.setClickable(checkable);
    }

    public void loadImage(String url, ImageView imageView, boolean isPassword) {
        // isPassword chooses how the cached source is read. The error icon is used both as
        // placeholder and on failure.
        ImageRequest imageRequest = ImageLoader.getInstance().loadWithCache(url, isPassword);
        imageRequest.placeholder(R.drawable.error_image_icon)
                .error(R.drawable.error_image_icon)
                .into(imageView);
    }

    public void loadImageAnimated(String url, ImageView imageView, View lottieView, float maxWidth, float maxHeight, boolean isEncrypted) {
        ImageHelper.loadAnimated(imageView, lottieView, url, maxWidth, maxHeight, isEncrypted);
    }


    public void loadImageWithMask(String url, ImageView imageView, View lottieView, float maxWidth, float maxHeight, boolean isEncrypted) {
        ImageHelper.loadWithMask(imageView, lottieView, url, maxWidth, maxHeight, isEncrypted);
    }

    public String getTextContent() {
        // Found by a fixed id, so holders without that view return an empty string.
        TextView tvContent = itemView.findViewById(R.id.item_message_text_content_tv);
        if (tvContent != null) {
            return tvContent.getText().toString();
        }
        return "";
    }

    public String getTranslateText() {
        TextView tvTranslate = itemView.findViewById(R.id.tv_translate);
        if (tvTranslate != null) {
            return tvTranslate.getText().toString();
        }
        return "";
    }

    public void loadAvatar(String url){
        if(avatarView == null) {
            return;
        }
        ImageRequest imageRequest = ImageLoader.getInstance().load(url);
        imageRequest.placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .into(avatarView);
    }

    public interface ItemClickListener {
        /**
         * 长按文本
         */
        void onClick(int historyIndex,View view, int position, BaseMessageHolder messageHolder);
        /**
         * 长按头像
         */
        void onLongClick(View view, int position);
    }

    public interface ActionListener {
        int ITEM_CLICK = 0;
        int AVATAR_CLICK = 4;
        int SEND_FAILED_CLICK = 1;
        int STATUS_CLICK = 9;
        int RETRY_CLICK = 8;
        int MENU_CLICK = 7;

        /**
         * @param position       消息列表的index
         * @param operateCode    item点击时为历史消息index，否则为-1
         * @param subOperateCode 操作类型，见上方常量
         */
        void onAction(int position, int operateCode, int subOperateCode, boolean enable, String data);
    }

    public interface SelectChangeListener {
        /**
         * Return false to refuse a new checked state; toggleSelected then forces the box
         * unchecked.
         */
        boolean onSelectChanged(boolean checked, int position);
    }

    public interface TextCallback {
        void onText(String text);
    }

    public interface Callback {
        void onCallback();
    }

}
