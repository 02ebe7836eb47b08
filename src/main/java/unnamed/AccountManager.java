/*
 * Holds session state for the whole process in one instance, with most getters and setters
 * synchronized on it. Some calls keep nothing here and pass data on instead: role rights go to
 * UserManager and AppConfig, the profile also goes to UserManager, and per-chat translation
 * settings go to TranslateManager. The user's default translation is read as JSON from the
 * key-value store, under a key built from the uid.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;
import com.dornetra.base.http.api.GroupActiveConfigurationApi;
import com.dornetra.base.http.api.UserRoleAuthorityApi;
import com.dornetra.base.http.model.LoginModel;

import android.text.TextUtils;

import com.dornetra.base.http.api.GetTranslateConfigApi;
import com.dornetra.base.http.api.UserInfoApi;
import com.dornetra.base.racing.models.BootInfo;
import com.dornetra.base.translate.TranslateEntity;
import com.dornetra.base.translate.TranslateManager;
import com.dornetra.imsdk.proto.message.UserTranslateConfigUploadMessage;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import fast.im.app.R;

/**
 * The account this device is signed in with, and the server it talks to. The server address is
 * the api_server_url setting unless the sign-in named another.
 */
public final class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();
    private LoginModel loginModel;
    private String serverUrl;
    private GroupActiveConfigurationApi.Result groupActiveConfig;

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public synchronized String getServerUrl() {
        // A null override falls back to the resource string, so setting null again restores the
        // built-in address.
        return serverUrl != null ? serverUrl : Utils.getApp().getString(R.string.api_server_url);
    }

    public synchronized void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    /** Keeps the rights the server gave the signed-in user's role with the user (UserManager's switches). */
    public void setUserRoleAuthority(UserRoleAuthorityApi.UserRoleAuthorityBean authority) {
        // Each right is optional in the server's answer. A missing one is passed to UserManager as
        // null instead of throwing.
        UserManager.getInstance().setSwitches(
                authority.getUpFile() == null ? null : authority.getUpFile().getConfigValue(),
                authority.getUpImageVideoFile() == null ? null : authority.getUpImageVideoFile().getConfigValue());
        UserManager.getInstance().setGroupSendPermission(authority.getGroupSend() == null ? null : authority.getGroupSend().getConfigValue());
        // Only the exact string "true" turns a switch on. A missing entry, "TRUE" or "1" all leave
        // it off.
        AppConfig.translateEnabled = authority.getTranslateSwitch() != null && "true".equals(authority.getTranslateSwitch().getConfigValue());
        AppConfig.fileHelperEnabled = authority.getFileHelperSwitch() != null && "true".equals(authority.getFileHelperSwitch().getConfigValue());
    }

    public synchronized LoginModel getLoginModel() {
        return loginModel;
    }

    public synchronized void setLoginModel(LoginModel loginModel) {
        this.loginModel = loginModel;
    }

    /** The group activity levels the server gave, or null before they arrive. */
    public synchronized GroupActiveConfigurationApi.Result getGroupActiveConfig() {
        return groupActiveConfig;
    }

    public synchronized void setGroupActiveConfig(GroupActiveConfigurationApi.Result config) {
        this.groupActiveConfig = config;
    }

    /**
     * Guarded by the same lock as its getter and setter.
     */
    private long groupMessageInterval;

    /** The least time, in seconds, between two of a member's messages to one group (0 for none). */
    public synchronized long getGroupMessageInterval() {
        return groupMessageInterval;
    }

    public synchronized void setGroupMessageInterval(long seconds) {
        this.groupMessageInterval = seconds;
    }

    // ---- home: what the home screen keeps at start-up ----

    private UserInfoApi.UserInfo userInfo;
    /**
     * Keys are the uid followed by "/newMsg", "/voice" or "/shake", for example "u1/voice". A
     * later call replaces the earlier value.
     */
    private final Map<String, Boolean> notifySettings = new HashMap<>();

    /** The start-up configuration, or null before it arrived. */
    public BootInfo getBootInfo() {
        // Not synchronized, because the value is kept in UserManager, not here.
        return UserManager.getInstance().getBootInfo();
    }

    /** The signed-in user's profile as the server last gave it, or null. */
    public synchronized UserInfoApi.UserInfo getUserInfo() {
        return userInfo;
    }

    public synchronized void setUserInfo(UserInfoApi.UserInfo userInfo) {
        this.userInfo = userInfo;
        // The profile also becomes UserManager's current user. saveTranslateConfig later reads the
        // uid from there.
        UserManager.getInstance().setCurrentUser(userInfo);
    }

    /** The language the user writes in: the device's. */
    public String getTranslateSourceLanguage(String uid) {
        // The uid is not used. On an English-language device this gives "en".
        return Locale.getDefault().getLanguage();
    }

    /** The language received messages are translated into by default, or null. */
    public String getTranslateTargetLanguage(String uid) {
        JsonObject config = defaultTranslateConfig(uid);
        return config == null || !config.has("receiveTargetLang") ? null : config.get("receiveTargetLang").getAsString();
    }

    /** Whether received messages are translated by default: a default receive channel is set. */
    public boolean getAutoTranslate(String uid) {
        JsonObject config = defaultTranslateConfig(uid);
        // An empty channel string counts as no channel, so the result is false.
        return config != null && config.has("receiveChannel") && !TextUtils.isEmpty(config.get("receiveChannel").getAsString());
    }

    /** The user's default translation as kept at start-up (TranslateDefaultConfig_<uid>), or null. */
    private static JsonObject defaultTranslateConfig(String uid) {
        // For example, uid "42" reads the key "TranslateDefaultConfig_42".
        String json = KeyValueStore.getInstance().getString("TranslateDefaultConfig_" + uid);
        return json == null ? null : GsonProvider.getGson().fromJson(json, JsonObject.class);
    }

    /** The longest voice message, in milliseconds. */
    public int getMaxRecordDuration() {
        // 60 000 ms is one minute.
        return 60_000;
    }

    /** How voice is turned into text: 0, on the server. */
    public int getSpeechToTextType() {
        return 0;
    }

    public synchronized void setNewMsgNotify(String uid, boolean on) {
        notifySettings.put(uid + "/newMsg", on);
    }

    public synchronized void setVoiceNotice(String uid, boolean on) {
        notifySettings.put(uid + "/voice", on);
    }

    public synchronized void setShakeNotice(String uid, boolean on) {
        notifySettings.put(uid + "/shake", on);
    }

    /** Keeps the per-chat translation settings the server gave (TranslateManager holds them). */
    public void saveTranslateConfigs(List<GetTranslateConfigApi.Bean> configs) {
        // Each entry is saved on its own, so an empty list changes nothing.
        for (GetTranslateConfigApi.Bean c : configs) {
            saveTranslateConfig(c.getDialogId(), c.getTranslateSwitch(), c.getChannel(), c.getChannelName(), c.getTargetLang(), c.getTargetLangName(),
                    c.getReceiveTranslateSwitch(), c.getReceiveChannel(), c.getReceiveChannelName(), c.getReceiveTargetLang(), c.getReceiveTargetLangName());
        }
    }

    /** Keeps a chat's translation setting the user saved on another device. */
    public void updateTranslateConfig(UserTranslateConfigUploadMessage m) {
        // Messages without a dialog id are dropped, because every setting is keyed by the dialog
        // id.
        if (m != null && !TextUtils.isEmpty(m.getDialogId())) {
            saveTranslateConfig(m.getDialogId(), m.getTranslateSwitch(), m.getChannel(), m.getChannelName(), m.getTargetLang(), m.getTargetLangName(),
                    m.getReceiveTranslateSwitch(), m.getReceiveChannel(), m.getReceiveChannelName(), m.getReceiveTargetLang(), m.getReceiveTargetLangName());
        }
    }

    private static void saveTranslateConfig(String dialogId, long send, String channel, String channelName, String lang, String langName,
                                            long receive, String receiveChannel, String receiveChannelName, String receiveLang, String receiveLangName) {
        // A current user must already be set, normally through setUserInfo. All settings are
        // stored under that user's uid.
        String uid = UserManager.getInstance().getCurrentUser().getUserUid();
        TranslateManager translate = TranslateManager.getInstance();
        // On the sending side, channel and language are written first, and the on/off switch is
        // written in a separate call.
        translate.updateChatTranslateSetting(uid, dialogId, channel, channelName, lang, langName);
        // Switches arrive as numbers, and only 1 means on. For example, 0 or 2 both mean off.
        translate.updateChatTranslateSetting(uid, dialogId, send == 1);
        // The receiving side is stored as one TranslateEntity, which is the chat's auto-translate
        // setting.
        TranslateEntity auto = new TranslateEntity();
        auto.setTranslateChannelCode(receiveChannel);
        auto.setTranslateChannelName(receiveChannelName);
        auto.setTranslateLanguageCode(receiveLang);
        auto.setTranslateLanguageName(receiveLangName);
        auto.setOpenTranslate(receive == 1);
        translate.updateAutoTranslateSetting(uid, dialogId, auto);
    }
}
