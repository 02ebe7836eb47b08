/*
 * Shows the recipients picked for a group send as a grid of at most twelve tiles, each a contact
 * or group avatar, with an optional add tile at the end. setContacts stores the list and saves its
 * full size in contactCount. The first tile shows that size as a badge when the list has more than
 * eleven entries, because getItemCount cuts off the rest. onBindViewHolder chooses between the add
 * tile, a contact avatar with a role label, and a group avatar. Each tile passes its click to
 * itemClickListener along with the showAddButton flag.
 */
package com.dornetra.im.chat.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornetra.im.chat.R;
import com.dornetra.im.chat.bean.ContactSelectVO;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AppSettings;
import unnamed.ImageLoader;

public class GroupSendSelectMemberAdapter extends RecyclerView.Adapter<GroupSendSelectMemberAdapter.ViewHolder> {
    public boolean showAddButton;
    public List<ContactSelectVO> contacts;
    /**
     * Read once in the constructor from AppSettings, so a later settings change is not seen unless
     * this field is set again.
     */
    public int roleNameMode;

    /**
     * Returns the stored list itself, or a new empty list when none is set, so callers never get
     * null; anything added to that empty list is not kept.
     */
    public List<ContactSelectVO> getData() {
        if (contacts == null) return new ArrayList<>();
        return contacts;
    }

    public void setContacts(List<ContactSelectVO> contacts) {
        this.contacts = contacts;
        // The full size is saved separately because getItemCount caps the tile count, so the badge
        // can still show the real total.
        this.contactCount = contacts == null ? 0 : contacts.size();
        notifyDataSetChanged();
    }

    public int contactCount;

    public GroupSendSelectMemberAdapter(boolean showAddButton) {
        this.showAddButton = showAddButton;
        roleNameMode = AppSettings.getInstance().getRoleNameMode();
    }

    @Override
    public int getItemCount() {
        // With no contacts, the grid is either a lone add tile or empty.
        if (contacts == null || contacts.isEmpty()) return showAddButton ? 1 : 0;
        int size = contacts.size() + (showAddButton ? 1 : 0);
        // Caps the grid at twelve tiles. For example, 15 contacts plus the add button make 16, so
        // 12 tiles show: contacts 0 to 10 and the add tile at position 11.
        return Math.min(12, size);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_group_send_select_member, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Clears state left by a recycled holder before this tile is filled in.
        holder.avatar.setImageBitmap(null);
        holder.roleNameTv.setVisibility(View.GONE);
        // A count of one with the add button on can only mean the list is null or empty, so this
        // branch is taken before contacts.size() is ever called.
        if (getItemCount() == 1 && showAddButton) {
            holder.avatar.setImageResource(R.drawable.ic_member_add);
            holder.numberTv.setVisibility(View.GONE);
        } else {
            // When the list holds more than eleven entries, only the first tile shows the total
            // count.
            if (contacts.size() > 11) {
                if (position == 0) holder.numberTv.setVisibility(View.VISIBLE);
                else holder.numberTv.setVisibility(View.GONE);
            } else holder.numberTv.setVisibility(View.GONE);
            holder.numberTv.setText(String.valueOf(contactCount));
            // With the add button on, the last visible position is always the add tile, even if
            // more contacts exist.
            if (position == getItemCount() - 1 && showAddButton) {
                holder.avatar.setImageResource(R.drawable.ic_member_add);
            } else {
                ContactSelectVO vo = contacts.get(position);
                // 306: contact entry
                if (vo.type == 306) {
                    ImageLoader.getInstance().load(vo.contact.getAvatar())
                            .placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar).into(holder.avatar);
                    String roleName;
                    // Modes 1 and 2 use getRoleName. Mode 0 uses getRoleName when the device
                    // language is "zh" and getRoleNameEn otherwise. Any other mode uses
                    // getRoleNameEn.
                    switch (roleNameMode) {
                        case 1:
                        case 2:
                            roleName = vo.contact.getRoleName();
                            break;
                        case 0:
                            if ("zh".equals(Locale.getDefault().getLanguage())) {
                                roleName = vo.contact.getRoleName();
                            } else {
                                roleName = vo.contact.getRoleNameEn();
                            }
                            break;
                        default:
                            roleName = vo.contact.getRoleNameEn();
                            break;
                    }
                    if (!TextUtils.isEmpty(roleName)) {
                        holder.roleNameTv.setVisibility(View.VISIBLE);
                        holder.roleNameTv.setText(roleName);
                    } else {
                        holder.roleNameTv.setVisibility(View.GONE);
                    }
                // 305: group entry
                } else if (vo.type == 305) {
                    ImageLoader.getInstance().load(vo.group.getGroupAvatar())
                            .placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar).into(holder.avatar);
                }
            }
        }
        // The click reports the position captured when the tile was bound, not a position looked
        // up at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, showAddButton);
                }
            }
        });
    }

    /**
     * The receiver gets showAddBtn so it can tell whether the last position is the add tile rather
     * than a contact.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, boolean showAddBtn);
    }

    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView numberTv;
        public CircleImageView avatar;
        public TextView roleNameTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            numberTv = itemView.findViewById(R.id.number_tv);
            avatar = itemView.findViewById(R.id.avatar);
            roleNameTv = itemView.findViewById(R.id.tv_role_name);
        }
    }
}
