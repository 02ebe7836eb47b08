/*
 * A single callback for each message event, passing the message together with a status code.
 */
package unnamed;

import com.dornetra.imsdk.netty.model.MsgBean;

/** Hears the messages of one chat as they arrive or change; code is "ok", or why sending failed. */
public interface ChatMessageListener {
    void onMessage(MsgBean message, String code);
}
