/*
 * Renders broadcast message records with a label, recipient count and names, a body preview chosen
 * by message type, a sending status and an error count. Each record's body is a JSON string,
 * parsed with the shared Gson into the text, image, video or file shape that matches its mtype.
 * Recipient names come from local contact lookups for the ownerUid given to the constructor, so
 * each bind runs those lookups. showSendAgain and swipeLocked set the resend button and the swipe
 * direction for every row.
 */
package com.dornetra.im.chat.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.dornetra.base.view.roundedimageview.RoundedImageView;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.api.GroupSendMessagesApi;
import com.dornetra.imsdk.cache.file.FileUtil;
import com.dornetra.imsdk.contact.db.ContactDaoManager;
import com.dornetra.imsdk.contact.model.ContactEntity;
import com.dornetra.imsdk.contact.model.GroupEntity;

import java.util.List;

import unnamed.FileIconUtils;
import unnamed.GsonProvider;
import unnamed.ImageLoader;

public class GroupSendAdapter extends BaseQuickAdapter<GroupSendMessagesApi.Result.RecordsBean, BaseViewHolder> {

    /**
     * Owner id for every contact and group lookup; the constructor stores an empty string in place
     * of null.
     */
    public String ownerUid;
    public boolean swipeLocked;
    public boolean showSendAgain = true;

    /**
     * Changing this redraws every row so each resend button follows the new value.
     */
    public void setShowSendAgain(boolean showSendAgain) {
        this.showSendAgain = showSendAgain;
        notifyDataSetChanged();
    }

    public GroupSendAdapter(int layoutResId, String ownerUid, boolean swipeLocked, boolean showSendAgain) {
        super(layoutResId);
        this.ownerUid = ownerUid == null ? "" : ownerUid;
        this.swipeLocked = swipeLocked;
        this.showSendAgain = showSendAgain;
        // Taps on these child views, including the remove button, go to the host's child click
        // listener.
        addChildClickViewIds(
                R.id.recipients_all_tv,
                R.id.error_list_tv,
                R.id.send_again_tv,
                R.id.content_iv,
                R.id.file_view,
                R.id.player_iv,
                R.id.bt_remove //删除群发消息
        );
    }

    /**
     * Joins names with a full-width semicolon, each name cut to its first 5 characters. For
     * example, a user list with "Alexander" and a group list with "Team" gives "Alexa；Team". When
     * both lists are null or empty, the result is an empty string.
     */
    public final String buildRecipientNames(List<String> recipientUserUidList, List<String> recipientGroupUidList) {
        if ((recipientUserUidList == null || recipientUserUidList.isEmpty())
                && (recipientGroupUidList == null || recipientGroupUidList.isEmpty())) {
            return "";
        }
        StringBuilder names = new StringBuilder();
        //查询联系人名称
        if (recipientUserUidList != null) {
            for (String uid : recipientUserUidList) {
                try {
                    // A uid in the user list is tried as a friend first and then as a group, and a
                    // uid matching neither adds nothing.
                    ContactEntity contactEntity = ContactDaoManager.getInstance().getFriend(ownerUid, uid);
                    if (contactEntity != null) {
                        String nickName = contactEntity.getNickNameOrRemark();
                        // 截取前5个字
                        if (!TextUtils.isEmpty(nickName) && nickName.length() > 5) {
                            nickName = nickName.substring(0, 5);
                        }
                        names.append(nickName).append("；");
                        continue;
                    }
                    GroupEntity groupEntity = ContactDaoManager.getInstance().getGroup(ownerUid, uid);
                    if (groupEntity != null) {
                        String nickName = groupEntity.getGroupName();
                        // 截取前5个字
                        if (!TextUtils.isEmpty(nickName) && nickName.length() > 5) {
                            nickName = nickName.substring(0, 5);
                        }
                        names.append(nickName).append("；");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        //查询群名称
        if (recipientGroupUidList != null) {
            for (String groupUid : recipientGroupUidList) {
                try {
                    GroupEntity groupEntity = ContactDaoManager.getInstance().getGroup(ownerUid, groupUid);
                    if (groupEntity != null) {
                        String groupName = groupEntity.getGroupName();
                        // 截取前5个字
                        if (!TextUtils.isEmpty(groupName) && groupName.length() > 5) {
                            groupName = groupName.substring(0, 5);
                        }
                        names.append(groupName).append("；");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        //消除最后一个 "；"
        if (!TextUtils.isEmpty(names)) {
            // Drops the single trailing separator, so "Alexa；Team；" becomes "Alexa；Team".
            names = new StringBuilder(names.substring(0, names.length() - 1)).append("");
        }
        return names.toString();
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void convert(@NonNull BaseViewHolder holder, GroupSendMessagesApi.Result.RecordsBean item) {
        // setVisible hides the resend button while keeping its space in the row.
        holder.setVisible(R.id.send_again_tv, showSendAgain);
        SwipeMenuLayout swipeLayout = holder.findView(R.id.swipe_layout);
        // The menu opens with a leftward swipe only when swipeLocked is false.
        swipeLayout.setLeftSwipe(swipeLocked ? false : true);
        holder.setText(R.id.item_label_tv, item.getLabel());
        // With no label, the unnamed placeholder is shown in grey on a transparent background with
        // zero padding. Otherwise the label is white on a blue rounded background.
        if (TextUtils.isEmpty(item.getLabel())) {
            holder.setText(R.id.item_label_tv, getContext().getString(R.string.chat_group_send_unnamed_tag));
            holder.setTextColor(R.id.item_label_tv, ContextCompat.getColor(getContext(), R.color.color_999999));
            holder.setBackgroundColor(R.id.item_label_tv, ContextCompat.getColor(getContext(), R.color.trans));
            ((TextView) holder.findView(R.id.item_label_tv)).setPadding(0, 0, 0, 0);
        } else {
            holder.setTextColor(R.id.item_label_tv, ContextCompat.getColor(getContext(), R.color.color_ffffff_ffffff));
            holder.setBackgroundResource(R.id.item_label_tv, R.drawable.bg_blue_round_4);
        }
        holder.setText(R.id.recipients_num_tv, getContext().getString(R.string.chat_group_send_recept_template, item.getTotalCount()));
        holder.setText(R.id.recipients_tv, buildRecipientNames(item.getUserUidList(), item.getGroupUidList()));
        // This default is replaced further down once the record's status is checked.
        holder.setText(R.id.status_tv, getContext().getString(R.string.chat_group_send_status_sending));


        // mtype picks the preview: 0 is text, 1 an image, 2 a video cover with a play icon, and
        // anything else a file card. Each branch sets the visibility of the same six views, so a
        // recycled row keeps nothing from its previous type.
        if (item.getMtype() == 0) {
            //文本
            holder.setGone(R.id.content_iv, true);
            holder.setGone(R.id.player_iv, true);
            holder.setGone(R.id.file_group, true);
            holder.setGone(R.id.error_group, true);

            holder.setGone(R.id.content_tv, false);
            holder.setGone(R.id.file_view, true);
            GroupSendMessagesApi.TextBody textBody = GsonProvider.get().fromJson(item.getBody(), GroupSendMessagesApi.TextBody.class);
            holder.setText(R.id.content_tv, textBody.getContent());
        } else if (item.getMtype() == 1) {
            holder.setGone(R.id.player_iv, true);
            holder.setGone(R.id.file_group, true);
            holder.setGone(R.id.content_tv, true);

            holder.setGone(R.id.error_group, true);

            holder.setGone(R.id.content_iv, false);
            holder.setGone(R.id.file_view, true);
            //图片
            RoundedImageView ivContent = holder.findView(R.id.content_iv);
            GroupSendMessagesApi.ImageBody imageBody = GsonProvider.get().fromJson(item.getBody(), GroupSendMessagesApi.ImageBody.class);
            // 图片地址为空时改用 name
            String url = imageBody.getiImg();
            // The literal text "null" also counts as missing, and then the body's name is loaded
            // as the image source.
            if (TextUtils.isEmpty(url) || "null".equals(url)) {
                url = imageBody.getName();
            }
            ImageLoader.getInstance()
                    .load(url)
                    .roundCorners(ConvertUtils.dp2px((float) 8))
                    .centerCrop(true)
                    .into(ivContent);
        } else if (item.getMtype() == 2) {

            //隐藏 文件和 内容错误信息
            holder.setGone(R.id.file_group, true);
            holder.setGone(R.id.content_tv, true);
            holder.setGone(R.id.error_group, true);

            //显示视频
            holder.setGone(R.id.content_iv, false);
            holder.setGone(R.id.player_iv, false);
            holder.setGone(R.id.file_view, true);
            RoundedImageView ivContent = holder.findView(R.id.content_iv);
            GroupSendMessagesApi.VideoBody videoBody = GsonProvider.get().fromJson(item.getBody(), GroupSendMessagesApi.VideoBody.class);
            // Only the cover image is loaded here, at the same 8dp rounding and center crop as
            // images.
            ImageLoader.getInstance()
                    .load(videoBody.getcImg())
                    .roundCorners(ConvertUtils.dp2px((float) 8))
                    .centerCrop(true)
                    .into(ivContent);
        } else {

            //隐藏 视频和内容错误信息
            holder.setGone(R.id.content_iv, true);
            holder.setGone(R.id.player_iv, true);
            holder.setGone(R.id.content_tv, true);
            holder.setGone(R.id.error_group, true);

            //显示 文件
            holder.setGone(R.id.file_group, false);
            holder.setGone(R.id.file_view, false);
            //文件
            GroupSendMessagesApi.FileBody fileBody = GsonProvider.get().fromJson(item.getBody(), GroupSendMessagesApi.FileBody.class);
            // The icon is chosen from the file name, the suffix label shows the body's type field,
            // and the size text comes from FileUtil.formatSize.
            holder.setImageResource(R.id.content_file_iv, FileIconUtils.getIconRes(fileBody.getName()));
            holder.setText(R.id.content_file_suffix_tv, fileBody.getType());
            holder.setText(R.id.file_name_tv, fileBody.getName());
            holder.setText(R.id.file_size_tv, FileUtil.formatSize(fileBody.getSize()));
        }

        // Status 1 means still sending, and any other value shows the sent text.
        if (item.getStatus() == 1) {
            holder.setText(R.id.status_tv, getContext().getString(R.string.chat_group_send_status_sending));
        } else {
            holder.setText(R.id.status_tv, getContext().getString(R.string.chat_group_send_status_sent));
        }

        // Every branch above hides error_group, and it reappears only when errorCount is above 0;
        // the count text is filled in either way.
        if (item.getErrorCount() > 0) {
            holder.setGone(R.id.error_group, false);
        } else {
            holder.setGone(R.id.error_group, true);
        }
        holder.setText(R.id.send_error_tv, getContext().getString(R.string.chat_group_send_error_template, item.getErrorCount()));

    }

}
