/*
 * Builds the request for the user's per-chat translation settings, with chained setters for the
 * user and the sync point. Bean describes one returned entry. Each entry pairs an outgoing set of
 * switch, channel and language with a matching incoming set.
 */
package com.dornetra.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/** Asks for the translation settings the user saved per chat, all or those changed since lastSyncTime. */
public class GetTranslateConfigApi implements IRequestApi {
    private String userUid;
    /**
     * Kept as a string in the form the server gave. Passing the previous sync's time limits the
     * reply to changes.
     */
    private String lastSyncTime;

    @NonNull
    @Override
    public String getApi() {
        return "/translate/config/list";
    }

    public GetTranslateConfigApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public GetTranslateConfigApi setLastSyncTime(String lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
        return this;
    }

    /** One chat's setting: translating what the user sends (switch, channel, language) and what they receive. */
    public static class Bean {
        /**
         * The chat the entry applies to.
         */
        private String dialogId;
        /**
         * An int flag for translating outgoing messages. receiveTranslateSwitch is the same flag
         * for incoming ones.
         */
        private int translateSwitch;
        /**
         * channel and targetLang are codes, and the matching ...Name fields hold their display
         * names.
         */
        private String channel;
        private String channelName;
        private String targetLang;
        private String targetLangName;
        private int receiveTranslateSwitch;
        private String receiveChannel;
        private String receiveChannelName;
        private String receiveTargetLang;
        private String receiveTargetLangName;

        public String getDialogId() {
            return dialogId;
        }

        public int getTranslateSwitch() {
            return translateSwitch;
        }

        public String getChannel() {
            return channel;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getTargetLang() {
            return targetLang;
        }

        public String getTargetLangName() {
            return targetLangName;
        }

        public int getReceiveTranslateSwitch() {
            return receiveTranslateSwitch;
        }

        public String getReceiveChannel() {
            return receiveChannel;
        }

        public String getReceiveChannelName() {
            return receiveChannelName;
        }

        public String getReceiveTargetLang() {
            return receiveTargetLang;
        }

        public String getReceiveTargetLangName() {
            return receiveTargetLangName;
        }
    }
}
