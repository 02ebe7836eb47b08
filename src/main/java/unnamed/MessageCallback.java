/*
 * Declares the callback that receives a list of messages once they have been loaded.
 */
package unnamed;

import com.dornetra.imsdk.netty.model.MsgBean;

import java.util.List;

/** Receives messages read from the local store. */
public interface MessageCallback {
    void onMessagesLoaded(List<MsgBean> messages);
}
