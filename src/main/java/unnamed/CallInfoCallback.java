/*
 * Answers a lookup of a group's running call: the event with its kind on success, or a code and
 * message.
 */
package unnamed;

import com.dornetra.imsdk.netty.model.call.ICallEvent;

/** Receives a group's call going on: a BizCallEvent when isBiz, else a GroupCallNotifyEvent; null when there is none. */
public interface CallInfoCallback {
    void onCallInfo(boolean isBiz, ICallEvent event);

    void onFail(int code, String message);
}
