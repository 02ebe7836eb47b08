/*
 * Holds the body of a system message that lists affected users plus an extra string, and converts
 * it to and from JSON with Gson. Only operatedUsers and extra travel in the JSON. The display flag
 * and the call and group-notice objects are transient, so Gson skips them and they must be set on
 * each instance after parsing. fromJson returns null for null or empty input, and toJson returns
 * an empty string for a null content.
 */
package com.dornetra.imsdk.netty.model;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.dornetra.imsdk.db.greendao.GroupEntity;
import com.dornetra.imsdk.netty.model.call.GroupCallNotifyEvent;
import com.dornetra.imsdk.netty.model.call.SingleCallEvent;

import io.netty.util.internal.StringUtil;

import java.util.List;

@Keep
public class SystemMsgContent {

    private List<UserInfo> operatedUsers;
    private String extra;
    /**
     * Starts true, and Gson builds instances through the implicit no-argument constructor, so a
     * parsed object also starts displayable.
     */
    private transient boolean needDisplay = true; // 是否显示
    private transient SingleCallEvent extraSingleCall;
    private transient GroupCallNotifyEvent extraGroupCall;

    private transient GroupEntity.GroupNoticeDTO extraGroupNotice;

    public static SystemMsgContent fromJson(String json) {
        // Returns null, not an empty object, so callers must check the result before reading
        // fields.
        if (StringUtil.isNullOrEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, SystemMsgContent.class);
    }

    public static String toJson(SystemMsgContent content) {
        if (content == null) {
            return "";
        }
        return new Gson().toJson(content);
    }

    public String getExtra() {
        return extra;
    }

    public GroupCallNotifyEvent getExtraGroupCall() {
        return extraGroupCall;
    }

    public GroupEntity.GroupNoticeDTO getExtraGroupNotice() {
        return extraGroupNotice;
    }

    public SingleCallEvent getExtraSingleCall() {
        return extraSingleCall;
    }

    public List<UserInfo> getOperatedUsers() {
        return operatedUsers;
    }


    public boolean isNeedDisplay() {
        return needDisplay;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setExtraGroupCall(GroupCallNotifyEvent extraGroupCall) {
        this.extraGroupCall = extraGroupCall;
    }

    public void setExtraGroupNotice(GroupEntity.GroupNoticeDTO extraGroupNotice) {
        this.extraGroupNotice = extraGroupNotice;
    }

    public void setExtraSingleCall(SingleCallEvent extraSingleCall) {
        this.extraSingleCall = extraSingleCall;
    }

    public void setNeedDisplay(boolean needDisplay) {
        this.needDisplay = needDisplay;
    }

    public void setOperatedUsers(List<UserInfo> operatedUsers) {
        this.operatedUsers = operatedUsers;
    }

    /**
     * Prints the transient fields too, so the log shows state that toJson drops.
     */
    @Override
    public String toString() {
        return "SystemMsgContent{" +
                "operatedUsers=" + operatedUsers +
                ", extra='" + extra + '\'' +
                ", extraSingleCall=" + extraSingleCall +
                ", extraGroupCall=" + extraGroupCall +
                ", extraGroupNotice=" + extraGroupNotice +
                ", needDisplay=" + needDisplay +
                '}';
    }

    /**
     * One affected user as it appears in the JSON list; isInquire is serialized too but left out
     * of toString.
     */
    public static class UserInfo {
        private String uid;
        private String name;
        private boolean isInquire;

        /**
         * Gives Gson a no-argument constructor to use when reading the list.
         */
        public UserInfo() {

        }

        public UserInfo(String uid, String name) {
            this.uid = uid;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getUid() {
            return uid;
        }

        public boolean isInquire() {
            return isInquire;
        }

        public void setInquire(boolean inquire) {
            isInquire = inquire;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        @Override
        public String toString() {
            return "UserInfo{" +
                    "uid='" + uid + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}
