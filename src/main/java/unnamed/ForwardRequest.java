/*
 * Request body for forwarding messages, sent as JSON built from its fields by HttpClient's Gson.
 * So the message items, the targets, the group flag and the remark are exactly what the endpoint
 * receives. The constructor reads each message's type and content once, so later changes to those
 * MsgBeans do not alter a built request.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.dornetra.imsdk.netty.model.MsgBean;
import com.hjq.http.config.IRequestApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards messages to target chats: each target gets a copy of each message, in order, from the
 * signed-in user. isGroupMsg tells whether they come from a group chat.
 */
public class ForwardRequest implements IRequestApi {
    /**
     * Kept in the same order as the msgs passed in, which the forwarded copies follow.
     */
    private final List<Item> messages = new ArrayList<>();
    /**
     * Held by reference, so changes to the caller's list before sending reach the request.
     */
    private final List<Target> targets;
    private final boolean isGroupMsg;
    private final String remark;

    public ForwardRequest(List<MsgBean> msgs, List<Target> targets, boolean isGroupMsg, String remark) {
        for (MsgBean msg : msgs) {
            messages.add(new Item(msg.getMessageType(), msg.getContent()));
        }
        this.targets = targets;
        this.isGroupMsg = isGroupMsg;
        this.remark = remark;
    }

    @NonNull
    @Override
    public String getApi() {
        // HttpClient appends this path to the server host to form the URL.
        return "/message/forward";
    }

    /** A target chat: a user, or a group. */
    public static class Target {
        private final String peerUid;
        private final boolean group;

        public Target(String peerUid, boolean group) {
            this.peerUid = peerUid;
            this.group = group;
        }

        public String getPeerUid() {
            return peerUid;
        }

        public boolean isGroup() {
            return group;
        }
    }

    /**
     * Only the type and content of a message are sent; the sender, time and other MsgBean fields
     * are left out.
     */
    private static final class Item {
        final int msgType;
        final String content;

        Item(int msgType, String content) {
            this.msgType = msgType;
            this.content = content;
        }
    }
}
