/*
 * Turns a red envelope's JSON body into an object with Gson. The JSON key redPacketRemark fills
 * remark, and type and exclusiveUserName are read under their own names.
 */
package com.dornetra.imsdk.netty.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/** A red envelope's body: type 0 is a lucky-draw envelope, 1 one for a named member. */
public class RedPackMsgContent extends MsgContent {
    @SerializedName("redPacketRemark")
    private String remark;
    private int type;
    private String exclusiveUserName;

    public static RedPackMsgContent from(String json) {
        RedPackMsgContent content = new Gson().fromJson(json, RedPackMsgContent.class);
        // For null or empty JSON text Gson gives null, so a blank object comes back instead, with
        // null strings and type 0.
        return content == null ? new RedPackMsgContent() : content;
    }

    /** The greeting written on it. */
    public String getRemark() {
        return remark;
    }

    public int getType() {
        return type;
    }

    /** Who an envelope of type 1 is for. */
    public String getExclusiveUserName() {
        return exclusiveUserName;
    }
}
