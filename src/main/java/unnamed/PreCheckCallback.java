/*
 * Returns the forward pre-check's list of blocked chats, or a failure code and message when the
 * check itself fails.
 */
package unnamed;

import com.dornetra.imsdk.http.api.MessageForwardPreCheckApi;

import java.util.List;

/** The forward pre-check's outcome: the chats that may not receive the messages (empty when all may). */
public interface PreCheckCallback {
    void onResult(List<MessageForwardPreCheckApi.Response> response);

    void onFail(int code, String msg);
}
