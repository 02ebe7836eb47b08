/*
 * Shows a short preview row of group members, which can be followed by add and delete tiles. Each
 * constructor copies at most maxCount members from the list it is given. When showActions is on,
 * getItemCount and getItemViewType put an add tile after the members, and a delete tile after that
 * for managers. Binding a member first updates its role names from the RoleConfigCache entry whose
 * role id matches, then picks the label by role name mode. Add and delete tiles send debounced
 * taps to ActionListener.
 */
package com.dornetra.im.chat.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClickUtils;
import com.dornetra.im.chat.R;
import com.dornetra.imsdk.db.greendao.RoleConfigEntity;
import com.dornetra.imsdk.netty.model.GroupMember;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AppSettings;
import unnamed.ImageLoader;
import unnamed.RoleConfigCache;

public class GroupSettingMemberAdapter extends RecyclerView.Adapter<GroupSettingMemberAdapter.MemberViewHolder> {

    /**
     * Holds only the shortened preview, never more than maxCount members.
     */
    public ArrayList<GroupMember> members = new ArrayList<>();
    public ActionListener actionListener;

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Here maxCount stays at its field value of 5 for non-managers and showActions stays true. For
     * example, 10 members with canManage copies the first 4, while 3 members are all copied.
     */
    public GroupSettingMemberAdapter(List<GroupMember> groupMembers, boolean canManage) {
        this.canManage = canManage;
        this.roleNameMode = AppSettings.getInstance().getRoleNameMode();
        this.roleConfigs = RoleConfigCache.getInstance().getRoleConfigs();
        if (this.canManage) {
            this.maxCount = 4;
        }
        // groupMembers must not be null; an empty list leaves members empty and only the action
        // tiles show.
        if (groupMembers.size() > 0) {
            if (groupMembers.size() >= maxCount) {
                for (int i = 0; i < maxCount; i++) {
                    members.add(groupMembers.get(i));
                }
            } else {
                members.addAll(groupMembers);
            }
        }
    }

    /**
     * The same as the two-argument constructor, except that non-managers get 6 tiles and
     * showActions can be turned off.
     */
    public GroupSettingMemberAdapter(List<GroupMember> groupMembers, boolean canManage, boolean showActions) {
        this.canManage = canManage;
        this.showActions = showActions;
        this.roleNameMode = AppSettings.getInstance().getRoleNameMode();
        this.roleConfigs = RoleConfigCache.getInstance().getRoleConfigs();
        if (this.canManage) {
            this.maxCount = 4;
        } else {
            this.maxCount = 6;
        }
        if (groupMembers.size() > 0) {
            if (groupMembers.size() >= maxCount) {
                for (int i = 0; i < maxCount; i++) {
                    members.add(groupMembers.get(i));
                }
            } else {
                members.addAll(groupMembers);
            }
        }
    }

    // 0: member, 1: add button, 2: delete button
    @Override
    public int getItemViewType(int position) {
        // For managers the last position is delete and the one before it is add. For example, 4
        // members give 6 positions: 0 to 3 are members, 4 is add, 5 is delete. Non-managers only
        // have add at the last position.
        if (showActions) {
            if (canManage) {
                if (position == getItemCount() - 1) {
                    return 2;
                } else if (position == getItemCount() - 2) {
                    return 1;
                } else {
                    return 0;
                }
            } else {
                if (position == getItemCount() - 1) {
                    return 1;
                }
            }
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        if (showActions) {
            if (canManage) {
                return members.size() + 2;
            } else {
                return members.size() + 1;
            }
        } else {
            return members.size();
        }
    }

    @NonNull
    @Override
    public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_member_layout, parent, false);
        return new MemberViewHolder(view);
    }

    /**
     * The value 5 only matters for non-managers built with the two-argument constructor; the other
     * cases overwrite it in the constructor.
     */
    public int maxCount = 5;

    public int roleNameMode;
    public boolean canManage;
    public boolean showActions = true;

    /**
     * A snapshot taken when the adapter is built, used to update role names on each bind.
     */
    public List<RoleConfigEntity> roleConfigs;

    @Override
    public void onBindViewHolder(@NonNull MemberViewHolder holder, int position) {
        // Clears the avatar from a recycled holder before this tile is filled in.
        holder.avatar.setImageBitmap(null);
        int itemViewType = getItemViewType(position);
        if (itemViewType == 0) {
            holder.operateIv.setVisibility(View.GONE);
            holder.avatar.setVisibility(View.VISIBLE);
            GroupMember member = members.get(position);
            ImageLoader.getInstance().load(member.getUserAvatar())
                    .placeholder(R.mipmap.default_avatar)
                    .error(R.mipmap.default_avatar)
                    .centerCrop(true).into(holder.avatar);
            // Changes the GroupMember object itself. A matching config with showRoleName true
            // copies its names onto the member; otherwise the names are blanked so no label shows.
            // A member with no matching config keeps the names it had.
            if (roleConfigs != null && roleConfigs.size() > 0) {
                for (int i = 0; i < roleConfigs.size(); i++) {
                    if (roleConfigs.get(i).getRoleId().intValue() == member.getRoleId()) {
                        if (roleConfigs.get(i).getShowRoleName() != null && roleConfigs.get(i).getShowRoleName()) {
                            member.setRoleName(roleConfigs.get(i).getRoleName());
                            member.setRoleNameEn(roleConfigs.get(i).getEnName());
                        } else {
                            member.setRoleName("");
                            member.setRoleNameEn("");
                        }
                        break;
                    }
                }
            }
            String roleName;
            // Modes 1 and 2 use getRoleName. Mode 0 picks by whether the device language is "zh".
            // Any other mode uses getRoleNameEn.
            switch (roleNameMode) {
                case 1:
                case 2:
                    roleName = member.getRoleName();
                    break;
                case 0:
                    if ("zh".equals(Locale.getDefault().getLanguage())) {
                        roleName = member.getRoleName();
                    } else {
                        roleName = member.getRoleNameEn();
                    }
                    break;
                default:
                    roleName = member.getRoleNameEn();
                    break;
            }
            if (!TextUtils.isEmpty(roleName)) {
                holder.roleNameTv.setVisibility(View.VISIBLE);
                holder.roleNameTv.setText(roleName);
            } else {
                holder.roleNameTv.setVisibility(View.GONE);
            }
        } else if (itemViewType == 1) {
            holder.operateIv.setVisibility(View.VISIBLE);
            holder.avatar.setVisibility(View.GONE);
            holder.operateIv.setImageResource(R.drawable.ic_member_add);
            // The listener goes on operateIv rather than itemView, and applySingleDebouncing
            // ignores taps that come in quick succession.
            ClickUtils.applySingleDebouncing(holder.operateIv, v -> onAddClick(v));
        } else if (itemViewType == 2) {
            holder.operateIv.setVisibility(View.VISIBLE);
            holder.avatar.setVisibility(View.GONE);
            holder.operateIv.setImageResource(R.drawable.ic_member_delete);
            ClickUtils.applySingleDebouncing(holder.operateIv, v -> onDeleteClick(v));
        }
    }

    /**
     * Does nothing when no listener is set.
     */
    private void onAddClick(View view) {
        if (actionListener == null) return;
        actionListener.onAdd();
    }

    private void onDeleteClick(View view) {
        if (actionListener == null) return;
        actionListener.onDelete();
    }

    /**
     * avatar is shown for member tiles and operateIv for action tiles; binding switches the
     * visibility of the two.
     */
    public static class MemberViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView avatar;
        public AppCompatImageView operateIv;
        public TextView roleNameTv;

        public MemberViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.item_message_text_avatar);
            operateIv = itemView.findViewById(R.id.item_operate);
            roleNameTv = itemView.findViewById(R.id.tv_role_name);
        }
    }

    public interface ActionListener {
        void onAdd();

        void onDelete();
    }
}
