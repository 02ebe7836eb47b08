/*
 * Gives out, through the single INSTANCE, a new listener each time getCallAbilityListener is
 * called. Each listener keeps the source and app id it was made with and only writes every call
 * signal it hears to the log, together with the sender, source, app id and content.
 */
package com.dornetra.call;

import unnamed.CallAbility;
import unnamed.ImCallListener;
import unnamed.LogUtils;

/**
 * Stand-in for the call module's factory: the listener for the configured call source (the call
 * screens and their media engine are not in this build, so it logs the signals it hears).
 */
public final class CallAbilityFactory {
    public static final CallAbilityFactory INSTANCE = new CallAbilityFactory();

    private CallAbilityFactory() {
    }

    public CallAbility.Listener getCallAbilityListener(String source, long appId) {
        return new Listener(source, appId);
    }

    private static final class Listener implements CallAbility.Listener, ImCallListener {
        private final String source;
        private final long appId;

        Listener(String source, long appId) {
            this.source = source;
            this.appId = appId;
        }

        @Override
        public void onCallSignal(String fromUid, String content) {
            LogUtils.log("call signal from " + fromUid + " for source " + source + "/" + appId + ": " + content);
        }
    }
}
