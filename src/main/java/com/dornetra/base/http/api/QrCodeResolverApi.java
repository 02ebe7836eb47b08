/*
 * Sends the scanned or opened text and describes a group result as GroupData: the group's basics,
 * the sharer and some members. Every nested class implements Serializable, so GroupData can travel
 * as an Intent or Bundle extra.
 */
package com.dornetra.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import java.io.Serializable;
import java.util.List;

/** What a scanned QR code or an opened link names: for a group's, the group as someone not in it sees it. */
public class QrCodeResolverApi implements IRequestApi {
    /**
     * The raw QR or link text, sent unchanged.
     */
    private String content;

    @NonNull
    @Override
    public String getApi() {
        return "/qrcode/resolve";
    }

    public QrCodeResolverApi setContent(String content) {
        this.content = content;
        return this;
    }

    public static class GroupData implements Serializable {
        private GroupInfo groupInfo;
        /**
         * Kept as a string, as the server sends it.
         */
        private String showGroupCountOfAdm;
        private String shareUserUid;
        /**
         * Each element must stay Serializable too, or serializing GroupData throws
         * NotSerializableException.
         */
        private List<GroupMemberListBean> groupMemberList;

        public GroupInfo getGroupInfo() {
            return groupInfo;
        }

        public String getShowGroupCountOfAdm() {
            return showGroupCountOfAdm;
        }

        public String getShareUserUid() {
            return shareUserUid;
        }

        public List<GroupMemberListBean> getGroupMemberList() {
            return groupMemberList;
        }

        public static class GroupInfo implements Serializable {
            private String gid;
            private String gName;
            private String avatar;
            private int groupMemberCount;
            /**
             * An int flag. When set, joining takes an apply text through JoinGroupApi rather than
             * joining directly.
             */
            private int isNeedVerify;

            public String getGid() {
                return gid;
            }

            /**
             * The getter keeps the field's lowercase-g spelling, getgName.
             */
            public String getgName() {
                return gName;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getGroupMemberCount() {
                return groupMemberCount;
            }

            public int getIsNeedVerify() {
                return isNeedVerify;
            }
        }

        public static class GroupMemberListBean implements Serializable {
            private String userUid;
            private String userAvatarFileName;
            private String nickName;

            public String getUserUid() {
                return userUid;
            }

            public String getUserAvatarFileName() {
                return userAvatarFileName;
            }

            public String getNickName() {
                return nickName;
            }
        }
    }
}
