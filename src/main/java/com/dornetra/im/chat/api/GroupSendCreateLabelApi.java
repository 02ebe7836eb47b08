/*
 * A label names its owner through userUid and its members through two lists: friends' uids in
 * userUidList and group uids in groupUidList. A list that is never set stays null, and every
 * setter chains.
 */
package com.dornetra.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/** Creates a mass-send label: a named set of friends and groups to send to; answers the label's id. */
public class GroupSendCreateLabelApi implements IRequestApi {
    private String label;
    private String userUid;
    private List<String> userUidList;
    private List<String> groupUidList;

    @NonNull
    @Override
    public String getApi() {
        return "/groupSend/label/create";
    }

    public GroupSendCreateLabelApi setLabel(String label) {
        this.label = label;
        return this;
    }

    public GroupSendCreateLabelApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public GroupSendCreateLabelApi setUserUidList(List<String> userUidList) {
        this.userUidList = userUidList;
        return this;
    }

    public GroupSendCreateLabelApi setGroupUidList(List<String> groupUidList) {
        this.groupUidList = groupUidList;
        return this;
    }
}
