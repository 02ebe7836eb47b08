/*
 * Describes one request that saves a user's translation setting for a dialog on the server, with
 * the send side's channel, target language and switch next to the receive side's. A caller builds
 * it by chaining the setters, each of which stores one value and returns the same object, and then
 * hands it to the HTTP library, which takes the endpoint from getApi. No field gets a default
 * beyond Java's own, so a switch left unset stays 0, which is not the on value 1.
 */
package com.dornetra.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * Saves a translation setting on the server: level 1 is one dialog's. The send side is how the
 * user's own messages are translated, the receive side how the messages they get are; a switch is
 * 1 for on.
 */
public class UploadTranslateConfigApi implements IRequestApi {
    private String userUid;
    private int level;
    private String dialogId;
    private String id;
    private String channel;
    /**
     * Each channel and target language is carried as a code plus a display name, and the setters
     * never check that the two agree.
     */
    private String channelName;
    private String targetLang;
    private String targetLangName;
    private int translateSwitch;
    private String receiveChannel;
    private String receiveChannelName;
    private String receiveTargetLang;
    private String receiveTargetLangName;
    private int receiveTranslateSwitch;

    @NonNull
    @Override
    public String getApi() {
        // A path rather than a full address, so the server part comes from somewhere other than
        // this class.
        return "/translate/config/upload";
    }

    /**
     * Each setter returns this so one expression can set every field, e.g. new
     * UploadTranslateConfigApi().setUserUid(uid).setLevel(1).setDialogId(dialogId).
     */
    public UploadTranslateConfigApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public UploadTranslateConfigApi setLevel(int level) {
        this.level = level;
        return this;
    }

    public UploadTranslateConfigApi setDialogId(String dialogId) {
        this.dialogId = dialogId;
        return this;
    }

    public UploadTranslateConfigApi setId(String id) {
        this.id = id;
        return this;
    }

    public UploadTranslateConfigApi setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public UploadTranslateConfigApi setChannelName(String channelName) {
        this.channelName = channelName;
        return this;
    }

    public UploadTranslateConfigApi setTargetLang(String targetLang) {
        this.targetLang = targetLang;
        return this;
    }

    public UploadTranslateConfigApi setTargetLangName(String targetLangName) {
        this.targetLangName = targetLangName;
        return this;
    }

    public UploadTranslateConfigApi setTranslateSwitch(int translateSwitch) {
        this.translateSwitch = translateSwitch;
        return this;
    }

    public UploadTranslateConfigApi setReceiveChannel(String receiveChannel) {
        this.receiveChannel = receiveChannel;
        return this;
    }

    public UploadTranslateConfigApi setReceiveChannelName(String receiveChannelName) {
        this.receiveChannelName = receiveChannelName;
        return this;
    }

    public UploadTranslateConfigApi setReceiveTargetLang(String receiveTargetLang) {
        this.receiveTargetLang = receiveTargetLang;
        return this;
    }

    public UploadTranslateConfigApi setReceiveTargetLangName(String receiveTargetLangName) {
        this.receiveTargetLangName = receiveTargetLangName;
        return this;
    }

    public UploadTranslateConfigApi setReceiveTranslateSwitch(int receiveTranslateSwitch) {
        this.receiveTranslateSwitch = receiveTranslateSwitch;
        return this;
    }
}
