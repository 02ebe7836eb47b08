/*
 * Plain data for one chat's translation setting, stored as JSON by TranslateManager; each channel
 * and language carries both a code and a display name. A new entity is switched off and all its
 * texts are null.
 */
package com.dornetra.base.translate;

/** One chat's translation setting for one side: on or off, the channel and the target language. */
public class TranslateEntity {
    /**
     * False by default, so a setting created only by setting the channel and language stays off
     * until it is switched on.
     */
    private boolean openTranslate;
    private String translateChannelCode;
    private String translateChannelName;
    private String translateLanguageCode;
    private String translateLanguageName;
    /** The server's id for the setting, once it gave one. */
    private String translateId;

    public boolean isOpenTranslate() {
        return openTranslate;
    }

    public void setOpenTranslate(boolean openTranslate) {
        this.openTranslate = openTranslate;
    }

    public String getTranslateChannelCode() {
        return translateChannelCode;
    }

    public void setTranslateChannelCode(String translateChannelCode) {
        this.translateChannelCode = translateChannelCode;
    }

    public String getTranslateChannelName() {
        return translateChannelName;
    }

    public void setTranslateChannelName(String translateChannelName) {
        this.translateChannelName = translateChannelName;
    }

    public String getTranslateLanguageCode() {
        return translateLanguageCode;
    }

    public void setTranslateLanguageCode(String translateLanguageCode) {
        this.translateLanguageCode = translateLanguageCode;
    }

    public String getTranslateLanguageName() {
        return translateLanguageName;
    }

    public void setTranslateLanguageName(String translateLanguageName) {
        this.translateLanguageName = translateLanguageName;
    }

    public String getTranslateId() {
        return translateId;
    }
}
