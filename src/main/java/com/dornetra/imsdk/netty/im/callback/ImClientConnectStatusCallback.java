/*
 * A listener with one method for each link event.
 */
package com.dornetra.imsdk.netty.im.callback;

/** Hears the IM link's state: connecting, connected or lost, a refused token, a failed attempt. */
public interface ImClientConnectStatusCallback {
    void onConnecting();

    /**
     * isConnect tells connected (true) from lost (false), so one method covers both.
     */
    void onConnected(boolean isConnect);

    void onTokenExpired();

    void onConnectFailed();
}
