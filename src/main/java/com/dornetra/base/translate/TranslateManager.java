/*
 * Stores each chat's translation settings in one SharedPreferences file as JSON, under a key built
 * from the side, the user and the chat. Each update reads the stored entity, changes only the
 * fields it is responsible for, and writes the whole entity back, so the switch and the
 * channel-language pair can change separately without either losing the other. A missing key reads
 * as null, while an update on a missing key starts from a new entity that is switched off.
 */
package com.dornetra.base.translate;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

import unnamed.GsonProvider;

/**
 * Each user's per-chat translation settings, kept on the device: the auto setting translates the
 * messages received in the chat, the chat setting the user's own before they are sent.
 */
public final class TranslateManager {
    private static final TranslateManager INSTANCE = new TranslateManager();

    private TranslateManager() {
    }

    public static TranslateManager getInstance() {
        return INSTANCE;
    }

    /** The setting for received messages, or null when none was saved. */
    public TranslateEntity getAutoTranslateSetting(String uid, String chatId) {
        return read(key("auto", uid, chatId));
    }

    /**
     * Replaces the whole stored setting with the given entity, including its switch and id.
     */
    public void updateAutoTranslateSetting(String uid, String chatId, TranslateEntity entity) {
        write(key("auto", uid, chatId), entity);
    }

    /** Turns translation of received messages on or off, keeping the channel and language. */
    public void updateAutoTranslateSetting(String uid, String chatId, boolean open) {
        switchOn(key("auto", uid, chatId), open);
    }

    /** The setting for the user's own messages, or null when none was saved. */
    public TranslateEntity getChatTranslateSetting(String uid, String chatId) {
        return read(key("chat", uid, chatId));
    }

    /**
     * Returns the entity as written, so the caller can use the new state without reading it again.
     */
    public TranslateEntity updateChatTranslateSetting(String uid, String chatId, boolean open) {
        return switchOn(key("chat", uid, chatId), open);
    }

    /** Sets the channel and language of the user's own messages, keeping whether it is on. */
    public TranslateEntity updateChatTranslateSetting(String uid, String chatId, String channelCode, String channelName,
                                                      String languageCode, String languageName) {
        String key = key("chat", uid, chatId);
        TranslateEntity entity = read(key);
        entity = entity == null ? new TranslateEntity() : entity;
        entity.setTranslateChannelCode(channelCode);
        entity.setTranslateChannelName(channelName);
        entity.setTranslateLanguageCode(languageCode);
        entity.setTranslateLanguageName(languageName);
        write(key, entity);
        return entity;
    }

    private TranslateEntity switchOn(String key, boolean open) {
        TranslateEntity entity = read(key);
        entity = entity == null ? new TranslateEntity() : entity;
        entity.setOpenTranslate(open);
        write(key, entity);
        return entity;
    }

    private static String key(String side, String uid, String chatId) {
        // E.g. side "auto", uid "u1" and chat "c9" give "auto_u1_c9", so the two sides of one chat
        // never share a key.
        return side + "_" + uid + "_" + chatId;
    }

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences("translate", Context.MODE_PRIVATE);
    }

    private static TranslateEntity read(String key) {
        String json = prefs().getString(key, null);
        // An absent key gives null rather than an empty entity, and the get methods pass that null
        // on.
        return json == null ? null : GsonProvider.getGson().fromJson(json, TranslateEntity.class);
    }

    private static void write(String key, TranslateEntity entity) {
        // apply writes to disk in the background, while a read right afterwards already sees the
        // new value in memory.
        prefs().edit().putString(key, GsonProvider.getGson().toJson(entity)).apply();
    }
}
