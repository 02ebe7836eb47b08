/*
 * Delivers one page of a chat's messages, with flags that tell the caller whether to page further.
 */
package unnamed;

import com.dornetra.imsdk.netty.model.MsgBean;

import java.util.List;

/** A page of a chat's messages, oldest first; hasMore: older ones may follow; isFirst: the newest page. */
public interface MessagesCallback {
    void onMessages(List<MsgBean> msgs, boolean hasMore, boolean isFirst);
}
