/*
 * Converts between a list of MsgBeans and the JSON body of a merged forward. obtain copies six
 * fields of each message into a private Entry, which is the form Gson writes. getMsgBeans turns
 * those entries back into MsgBeans marked sent and caches the result. Fields it does not copy,
 * such as owner, targetId, sMsgId and chatType, do not survive the bundle.
 */
package com.dornetra.imsdk.netty.model;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The body of a merged forward (type 18): a title and the forwarded messages, as ForwardMessage
 * carries them (each entry an IMChatMessage); type 1 when they come from a group chat, 0 otherwise.
 */
public class MergeForwardMessage extends MsgContent {
    private int type;
    private String title;
    private List<Entry> messageList;
    /**
     * transient keeps Gson from writing the cached beans into the JSON body or reading them from
     * it.
     */
    private transient List<MsgBean> msgBeans;

    public static MergeForwardMessage from(String json) {
        MergeForwardMessage content = new Gson().fromJson(json, MergeForwardMessage.class);
        return content == null ? new MergeForwardMessage() : content;
    }

    /** A bundle of the messages, in the order given. */
    public static MergeForwardMessage obtain(int type, String title, List<MsgBean> msgs) {
        MergeForwardMessage content = new MergeForwardMessage();
        content.type = type;
        content.title = title;
        content.messageList = new ArrayList<>();
        // msgs must not be null. An empty list gives a bundle with no entries.
        for (MsgBean msg : msgs) {
            Entry e = new Entry();
            e.fp = msg.getFp();
            e.fromUid = msg.getFromRealUid();
            e.fromNick = msg.getFromNickName();
            e.msgType = msg.getMessageType();
            e.content = msg.getContent();
            e.sendTime = msg.getLocalSendTime();
            content.messageList.add(e);
        }
        return content;
    }

    public String getTitle() {
        return title;
    }

    /** The forwarded messages, oldest first; made once, so each call gives the same objects. */
    public List<MsgBean> getMsgBeans() {
        if (msgBeans != null) {
            return msgBeans;
        }
        // Assigned before the null check, so later calls return this same list even when
        // messageList is null.
        List<MsgBean> list = msgBeans = new ArrayList<>();
        if (messageList == null) {
            return list;
        }
        for (Entry e : messageList) {
            MsgBean msg = new MsgBean();
            msg.setFp(e.fp);
            msg.setFromRealUid(e.fromUid);
            msg.setFromNickName(e.fromNick);
            msg.setMessageType(e.msgType);
            msg.setContent(e.content);
            msg.setLocalSendTime(e.sendTime);
            // Every rebuilt copy gets status 2 (sent), whatever status the original had, because
            // Entry keeps no status.
            msg.setSendStatus(MsgBean.STATUS_SENT);
            list.add(msg);
        }
        return list;
    }

    private static final class Entry {
        String fp;
        String fromUid;
        String fromNick;
        int msgType;
        String content;
        long sendTime;
    }
}
