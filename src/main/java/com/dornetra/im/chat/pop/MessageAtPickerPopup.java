/*
 * Keeps the full member list in items and rebuilds the shown list through filter whenever the
 * members, the search keyword or the @all permission change. filter applies two tests in turn: the
 * "-1" entry is dropped unless allowAtAll is set, then each member must pass AtMember.matches.
 * allowAtAll starts false and is set only when the asynchronous group lookup answers, so the @all
 * row appears late, or never if the lookup fails. The adapter is a field initialised at
 * construction, so filter can fill it from the constructor before onCreate attaches it to the
 * list.
 */
package com.dornetra.im.chat.pop;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornetra.im.chat.R;
import com.dornetra.im.chat.adapter.MessageAtPickerPopupAdapter;
import com.dornetra.imsdk.db.greendao.GroupEntity;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ChatHistoryManager;
import unnamed.GroupInfoCallback;

/**
 * The @-mention picker: the members that can be mentioned under a search field that filters them
 * by name. The "@all" entry (uid "-1") is kept only for the group's owner and admins, by the role
 * the server gives for chatId; a tap closes the picker and hands the member to the listener.
 */
public class MessageAtPickerPopup extends BasePopupView {
    /**
     * Every member passed in, unfiltered; setItems replaces the whole list.
     */
    private final List<AtMember> items = new ArrayList<>();
    private final MessageAtPickerPopupAdapter adapter = new MessageAtPickerPopupAdapter(true);
    private final OnMemberPickListener listener;
    private boolean allowAtAll;
    /**
     * Lower-cased and trimmed search text. It stays empty until the user types, and an empty
     * keyword matches every member.
     */
    private String keyword = "";

    public MessageAtPickerPopup(Context context, List<AtMember> members, String chatId, OnMemberPickListener listener) {
        super(context);
        this.listener = listener;
        setItems(members);
        // With no chatId there is no lookup, so allowAtAll stays false and @all stays hidden.
        if (!TextUtils.isEmpty(chatId)) {
            ChatHistoryManager.getInstance().getGroupInfo(chatId, new GroupInfoCallback() {
                @Override
                public void onGroupLoaded(GroupEntity group, int source) {
                    // Role 1 or 2 turns on @all and any other role leaves it off; filter then
                    // applies the rule again with the current keyword.
                    allowAtAll = group.getUserGroupRole() == 1 || group.getUserGroupRole() == 2;
                    filter();
                }

                // On failure allowAtAll stays false, so @all is not offered.
                @Override
                public void onFail(int code, String message) {
                }
            });
        }
    }

    /**
     * Copies the members into items, so later changes to the caller's list are not seen until
     * setItems is called again.
     */
    public void setItems(List<AtMember> members) {
        items.clear();
        items.addAll(members);
        filter();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_message_at_picker;
    }

    @Override
    protected void onCreate() {
        RecyclerView list = findViewById(R.id.rv_members);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            dismiss();
            // The member comes from the adapter, so position refers to the filtered list, not to
            // items.
            listener.onMemberPicked(adapter.getItem(position));
        });
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Locale.ROOT lower-casing matches the way matches() lowers names, so the search
                // ignores case; for example, typing " Ann " gives "ann".
                keyword = s.toString().trim().toLowerCase(Locale.ROOT);
                filter();
            }
        });
    }

    private void filter() {
        List<AtMember> shown = new ArrayList<>();
        for (AtMember member : items) {
            // Example: with allowAtAll false and an empty keyword, a list of "-1" plus two members
            // shows only the two members; with allowAtAll true all three show.
            if ((allowAtAll || !"-1".equals(member.userId)) && member.matches(keyword)) {
                shown.add(member);
            }
        }
        adapter.setList(shown);
    }

    public interface OnMemberPickListener {
        void onMemberPicked(AtMember member);
    }

    /** A member that can be mentioned; the remark is the user's own name for a friend, set as the row shows it. */
    public static class AtMember {
        private final String userId;
        private final String avatar;
        private final String nickname;
        private final String realSendName;
        private final String groupNickname;
        private final String roleName;
        private final String roleNameEn;
        private final String headWearUrl;
        /**
         * Not final and not set by any constructor; it stays null until setRemarks is called, and
         * matches skips null names.
         */
        private String remarks;

        public AtMember(String userId, String avatar, String nickname) {
            this(userId, avatar, nickname, null, null, null, null, null);
        }

        public AtMember(String userId, String avatar, String nickname, String roleName, String roleNameEn, String headWearUrl) {
            this(userId, avatar, nickname, null, null, roleName, roleNameEn, headWearUrl);
        }

        /**
         * Any argument may be null; the shorter constructors pass null for the names and roles
         * they don't take.
         */
        public AtMember(String userId, String avatar, String nickname, String realSendName, String groupNickname,
                        String roleName, String roleNameEn, String headWearUrl) {
            this.userId = userId;
            this.avatar = avatar;
            this.nickname = nickname;
            this.realSendName = realSendName;
            this.groupNickname = groupNickname;
            this.roleName = roleName;
            this.roleNameEn = roleNameEn;
            this.headWearUrl = headWearUrl;
        }

        /** Whether any of the member's names contains the keyword (lower case); an empty keyword matches all. */
        boolean matches(String keyword) {
            // Tries nickname, sender name, group nickname and remark in that order, and the first
            // one that contains the keyword wins. Example: keyword "an" and nickname "Anna" gives
            // "anna".contains("an"), which is true.
            for (String name : new String[]{nickname, realSendName, groupNickname, remarks}) {
                if (name != null && name.toLowerCase(Locale.ROOT).contains(keyword)) {
                    return true;
                }
            }
            // Reached when no non-null name contains the keyword, so a member whose names are all
            // null still matches an empty keyword here.
            return keyword.isEmpty();
        }

        public String getUserId() {
            return userId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getGroupNickname() {
            return groupNickname;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getRoleNameEn() {
            return roleNameEn;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }
    }
}
