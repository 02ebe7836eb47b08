/*
 * Carries the user's default translation settings as read from a reply: a channel and a target
 * language for each direction, each with its id and a display name.
 */
package com.dornetra.im.chat.bean;

/** The user's default translation, for chats without a setting of their own: receive and send sides. */
public class DefaultTranslateConfigBean {
    /**
     * There are no setters: every field is filled reflectively from JSON, and any key missing from
     * the reply leaves its field null.
     */
    private String receiveChannel;
    private String receiveChannelName;
    private String receiveTargetLang;
    private String receiveTargetLangName;
    private String sendChannel;
    private String sendChannelName;
    private String sendTargetLang;
    private String sendTargetLangName;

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

    public String getSendChannel() {
        return sendChannel;
    }

    public String getSendChannelName() {
        return sendChannelName;
    }

    public String getSendTargetLang() {
        return sendTargetLang;
    }

    public String getSendTargetLangName() {
        return sendTargetLangName;
    }
}
