/*
 * The callback set for one chat's history loads, registered per chat id. For each listener, every
 * load ends in exactly one of loaded, finished or error.
 */
package unnamed;

import com.dornetra.imsdk.netty.model.MsgBean;

import java.util.List;

/** Hears the history loads of one chat. */
public interface ChatHistoryListener {
    /** The messages loaded so far, oldest first: those held before and the new page; total is the server's count. */
    void onHistoryLoaded(List<MsgBean> history, int totalCount);

    /** A load found no older messages; remote when the server was asked. */
    void onHistoryFinished(List<MsgBean> messages, boolean remote);

    void onHistoryError();
}
