/*
 * Binds a mixed list of selectable groups, contacts and conversations into rows with an avatar, a
 * name, an optional section title, an optional role label and a checkbox. The checkbox state comes
 * from the shared selectedItems list. Section titles appear only at the first item of a run of
 * groups or of contacts, so same-type items must sit next to each other in the data. For
 * one-to-one conversations, the friend record from the contact database overwrites the
 * conversation's avatar and name and supplies a disabled flag and a role name.
 */
package com.dornetra.im.chat.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornetra.im.chat.R;
import com.dornetra.imsdk.contact.db.ContactDaoManager;
import com.dornetra.imsdk.contact.model.ContactEntity;
import com.dornetra.imsdk.contact.model.GroupEntity;
import com.dornetra.imsdk.db.greendao.ConversationEntity;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import unnamed.ImageLoader;

/**
 * <p>description：
 * 选择联系人列表适配器
 */
public class ContactsSelectAdapter extends BaseQuickAdapter<ContactsSelectAdapter.SelectItem, BaseViewHolder> {

    /**
     * Must be assigned before rows are bound, because convert calls contains on it with no null
     * check.
     */
    public List<SelectItem> selectedItems;
    /**
     * Chooses the role text: 1 or 2 use getRoleName, 0 uses getRoleName only when the default
     * locale language is "zh" and otherwise getRoleNameEn, and any other value such as 3 uses
     * getRoleNameEn.
     */
    public int roleType;

    protected ContactsSelectAdapter() {
        super(0);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, SelectItem item) {
        ImageView imageView = holder.getView(R.id.item_contacts_select_avatar);
        // Clears the bitmap so a recycled view does not show the previous row's avatar while the
        // new one loads.
        imageView.setImageBitmap(null);
        int defIcon = R.mipmap.default_avatar;
        String nick = "";
        String avatar = "";
        boolean disabled = false;
        boolean isTitleVisible = false;
        String title = "";
        // Hidden by default on every bind, since only the conversation branch may show the role
        // label.
        holder.setVisible(R.id.tv_role_name, false);

        // The position is looked up so the title rule can compare this item with the one before
        // it.
        int position = getItemPosition(item);

        if (item.itemType == 305) {
            // The title shows at position 0 or when the previous item has another type. For data
            // [group, group, contact], titles show at positions 0 and 2.
            isTitleVisible = position == 0 || getData().get(position - 1).itemType != item.itemType;
            title = getContext().getString(R.string.contact_group_chat);
            nick = item.group.getGroupName();
            avatar = item.group.getGroupAvatar();
        } else if (item.itemType == 306) {
            isTitleVisible = position == 0 || getData().get(position - 1).itemType != item.itemType;
            title = getContext().getString(R.string.chat_contacts_select_contacts);
            nick = item.contact.getNickNameOrRemark();
            avatar = item.contact.getAvatar();
            disabled = item.contact.isStatusDisabled();
            if (item.contact.isUserFileHelper()) {
                defIcon = R.mipmap.ic_file_helper;
            }
        } else {
            // dialog type 1 is a group conversation
            boolean isGroup = item.conversation.getDialogType() == 1;
            if (!isGroup) {
                // The friend record is looked up by the conversation's own id and peer uid, and
                // its avatar and name are written into the conversation object, so the item keeps
                // them after this bind.
                ContactEntity contactInfo = ContactDaoManager.getInstance().getFriendInfo(item.conversation.getMyId(), item.conversation.getPeerUid());
                if (contactInfo != null) {
                    item.conversation.setAvatar(contactInfo.getAvatar());
                    item.conversation.setUserName(contactInfo.getNickNameOrRemark());
                    disabled = contactInfo.isStatusDisabled();
                    String roleName;
                    if (roleType != 1 && roleType != 2) {
                        if (roleType == 0) {
                            if ("zh".equals(Locale.getDefault().getLanguage())) {
                                roleName = contactInfo.getRoleName();
                            } else {
                                roleName = contactInfo.getRoleNameEn();
                            }
                        } else {
                            roleName = contactInfo.getRoleNameEn();
                        }
                    } else {
                        roleName = contactInfo.getRoleName();
                    }
                    // A file helper contact gets its own default icon and no role label, even when
                    // a role name exists.
                    if (contactInfo.isUserFileHelper()) {
                        holder.setVisible(R.id.tv_role_name, false);
                        defIcon = R.mipmap.ic_file_helper;
                    } else if (!TextUtils.isEmpty(roleName)) {
                        holder.setVisible(R.id.tv_role_name, true);
                        holder.setText(R.id.tv_role_name, roleName);
                    } else {
                        holder.setVisible(R.id.tv_role_name, false);
                    }
                }
            }
            // Group conversations, and peers with no friend record, show the avatar and name
            // stored on the conversation.
            avatar = item.conversation.getAvatar();
            nick = item.conversation.getUserName();
        }
        holder.setGone(R.id.tv_title, !isTitleVisible);
        holder.setText(R.id.tv_title, title);
        // The flag is written back to the item so code holding the item can read it after binding.
        item.disabled = disabled;
        if (disabled) {
            // Disabled rows show a fixed icon, and no avatar load is started.
            imageView.setImageResource(R.drawable.ic_contact_disabled);
        } else {
            ImageLoader.getInstance()
                    .load(avatar)
                    .placeholder(defIcon)
                    .error(defIcon)
                    .into(holder.getView(R.id.item_contacts_select_avatar));
        }
        holder.setText(R.id.item_contacts_select_nickname_tv, nick);
        // The checkbox is disabled, and its look is set only through its background, so the
        // checked state comes only from selectedItems.
        holder.getView(R.id.checkBox).setEnabled(false);
        // contains uses SelectItem.equals, so an item matches a selected one with the same id even
        // when it is a different instance.
        if (selectedItems.contains(item)) {
            holder.setBackgroundResource(R.id.checkBox, R.drawable.ic_checkbox_checked);
        } else {
            holder.setBackgroundResource(R.id.checkBox, R.drawable.ic_check_box_uncheck);
        }
    }

    /**
     * Each item fills only the field that matches its itemType: group for 305, contact for 306,
     * and conversation for any other value.
     */
    public static class SelectItem {
        public GroupEntity group;

        // 305: group, 306: contact, anything else: conversation
        public int itemType;
        public ContactEntity contact;
        public ConversationEntity conversation;
        public boolean disabled;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            SelectItem that = (SelectItem) o;
            String id1 = "";
            // The id is taken from the field that matches each side's own type. itemType itself is
            // not compared, so items of different types with equal id strings are equal.
            if (itemType == 305) {
                id1 = group.getGroupId();
            } else if (itemType == 306) {
                id1 = contact.getFriendUserUID();
            } else {
                id1 = conversation.getPeerUid();
            }
            String id2 = "";
            if (that.itemType == 305) {
                id2 = that.group.getGroupId();
            } else if (that.itemType == 306) {
                id2 = that.contact.getFriendUserUID();
            } else {
                id2 = that.conversation.getPeerUid();
            }
            return Objects.equals(id1, id2);
        }

        @Override
        public int hashCode() {
            return Objects.hash(group, contact, conversation);
        }
    }

    public interface OnSelectStatusListener {
    }

    public void setOnSelectStatusListener(OnSelectStatusListener onSelectStatusListener) {
    }
}
