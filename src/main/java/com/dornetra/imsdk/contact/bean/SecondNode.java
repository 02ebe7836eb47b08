/*
 * Leaf of the picker tree, built by Gson from friend, group or recent-chat JSON. One class carries
 * the fields of all three, so only some fields are filled for any node. getPeerUid folds the
 * different ids into one key, which equals and hashCode use. A friend and a recent chat with the
 * same peer therefore count as one entry in sets and lists.
 */
package com.dornetra.imsdk.contact.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * One target in the picker: a friend, a group or a recent chat, made from their JSON (same field
 * names). dialogType 0 is a user, 1 a group. A friend's peer is their friendUserUID; a group's
 * groupId is read as its peerUid. Two nodes are the same target when their peers are.
 */
public class SecondNode extends BaseNode {
    /**
     * Gson reads this from a "peerUid" key or a "groupId" key, whichever the JSON has. Friend JSON
     * carries neither, so the field stays null.
     */
    @SerializedName(value = "peerUid", alternate = {"groupId"})
    private String peerUid;
    private int dialogType;
    private String groupName;
    private String groupAvatar;
    private String userName;
    private String nickname;
    private String remarks;
    private String avatar;
    private String friendUserUID;
    private String roleName;
    private String roleNameEn;
    private int disableStatus;
    private int type;
    private boolean selected;
    private boolean enabled;

    /** A node that only names a target, by its nickname. */
    public SecondNode(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Always null: a target has no children, so the tree stops here.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    /**
     * Example: a friend node with peerUid null and friendUserUID "u1" gives "u1". A node that has
     * a peerUid gives that, whatever its friendUserUID.
     */
    public String getPeerUid() {
        return peerUid != null ? peerUid : friendUserUID;
    }

    public void setPeerUid(String peerUid) {
        this.peerUid = peerUid;
    }

    public int getDialogType() {
        return dialogType;
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupAvatar() {
        return groupAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /** The remark the user gave, else the nickname, else the user name. */
    public String getNickNameOrRemark() {
        // TextUtils.isEmpty treats null and "" alike, so an empty remark falls through to the next
        // choice. The user name is returned as it is and may be null.
        return !TextUtils.isEmpty(remarks) ? remarks : !TextUtils.isEmpty(nickname) ? nickname : userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getFriendUserUID() {
        return friendUserUID;
    }

    public void setFriendUserUID(String friendUserUID) {
        this.friendUserUID = friendUserUID;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Whether the account is disabled (a disable status other than 0). */
    public boolean isStatusDisabled() {
        return disableStatus != 0;
    }

    public void setDisableStatus(int disableStatus) {
        this.disableStatus = disableStatus;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleNameEn() {
        return roleNameEn;
    }

    public void setRoleNameEn(String roleNameEn) {
        this.roleNameEn = roleNameEn;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        // Only the peer decides, not dialogType or the names. Two nodes with no peer at all are
        // also equal, since Objects.equals(null, null) is true.
        return o instanceof SecondNode && Objects.equals(getPeerUid(), ((SecondNode) o).getPeerUid());
    }

    @Override
    public int hashCode() {
        // Kept in step with equals by hashing the same getPeerUid value. A null peer hashes to 0.
        return Objects.hashCode(getPeerUid());
    }
}
