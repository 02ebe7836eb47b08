/*
 * Single callback for a forward, with a success flag and the raw reply.
 */
package unnamed;

import com.dornetra.base.http.HttpData;

/** The outcome of a forward: the server's reply, or null when none came. */
public interface ForwardCallback {
    void onResult(boolean success, HttpData response);
}
