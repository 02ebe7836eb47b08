/*
 * Result is one page of requests with a total count, and each RecordsBean is filled from the
 * reply. Only groupName, beStatus and the two role names have setters, so those are the only
 * fields a loaded row can change in place; everything else stays as parsed.
 */
package com.dornetra.im.chat.api;

import java.util.List;

/** The reply shape of a join-request list. */
public class GroupApplyListApi {

    public static class Result {
        private List<RecordsBean> records;
        /**
         * Reported by the server separately from this page's records, so it can differ from the
         * records' size.
         */
        private int total;

        /**
         * Null when the reply has no records field, because Gson leaves absent fields unset.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        public int getTotal() {
            return total;
        }

        /**
         * One join request: the applicant (beInvite*), who invited them (user*), and its status
         * (1 pending, 4 agreed, any other refused).
         */
        public static class RecordsBean {
            /**
             * Together with groupId, this names the request in a verify call's MemReq.
             */
            private String memreqUuid;
            private String groupId;
            private String groupName;
            private String userUid;
            private String userNickName;
            private String beInviteUserId;
            private String beInviteNickname;
            private String beUserAvatarFileName;
            private String beDesc;
            /**
             * An int here, while the verify reply's Result carries beStatus as a String.
             */
            private int beStatus;
            private int roleId;
            private String roleName;
            private String roleNameEn;

            public String getMemreqUuid() {
                return memreqUuid;
            }

            public String getGroupId() {
                return groupId;
            }

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public String getUserUid() {
                return userUid;
            }

            public String getUserNickName() {
                return userNickName;
            }

            public String getBeInviteUserId() {
                return beInviteUserId;
            }

            public String getBeInviteNickname() {
                return beInviteNickname;
            }

            public String getBeUserAvatarFileName() {
                return beUserAvatarFileName;
            }

            public String getBeDesc() {
                return beDesc;
            }

            public int getBeStatus() {
                return beStatus;
            }

            /**
             * Lets a row take a new status without reloading the list.
             */
            public void setBeStatus(int beStatus) {
                this.beStatus = beStatus;
            }

            public int getRoleId() {
                return roleId;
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
        }
    }
}
