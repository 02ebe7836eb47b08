package com.dornetra.imsdk.netty.model;

/** One chat message. */
public class MsgBean {
    private String sMsgId;

    public String getsMsgId() {
        return sMsgId;
    }

    public void setsMsgId(String sMsgId) {
        this.sMsgId = sMsgId;
    }
}
