/*
 * Builds a one-to-one message from a target id, a JSON body and a type, and hands it to the shared
 * IM client. When no client exists, the call does nothing and reports nothing.
 */
package unnamed;

import com.dornetra.imsdk.netty.model.MsgBean;

import java.util.UUID;

/** Sends a one-to-one message of a given type and JSON body on the IM link (when it is set up). */
public final class MessageSender {
    private static final MessageSender INSTANCE = new MessageSender();

    private MessageSender() {
    }

    public static MessageSender getInstance() {
        return INSTANCE;
    }

    public void send(String uid, String body, int mtype) {
        ImClient client = ImClient.getInstance();
        if (client == null) {
            return;
        }
        MsgBean msg = new MsgBean();
        // A random UUID gives each message its own fp, the id later used to find it again, for
        // example when its send status is set.
        msg.setFp(UUID.randomUUID().toString());
        msg.setTargetId(uid);
        msg.setMessageType(mtype);
        msg.setContent(body);
        msg.setLocalSendTime(System.currentTimeMillis());
        // The sender's own message is stored as already read.
        msg.setIsRead(1);
        client.send(msg);
    }
}
