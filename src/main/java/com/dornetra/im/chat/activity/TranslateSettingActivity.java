/*
 * Shows and edits one chat's translation settings in two directions: incoming messages (the auto
 * side) and the user's own outgoing messages (the send side, with a realtime switch). Each side
 * keeps a channel Item, a language Item and a switch. On start it reads the stored entities from
 * TranslateManager and fills gaps from a per-user default config kept as JSON in preferences. Each
 * change is written back through TranslateManager, and the combined state of both sides is then
 * uploaded. Picking happens in a popup. A newly picked channel clears that side's language and
 * stores its switch as off. A switch can only be turned on once both channel and language have
 * codes.
 */
package com.dornetra.im.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.dornetra.base.activity.BaseActivity;
import com.dornetra.base.http.HttpData;
import com.dornetra.base.http.api.UploadTranslateConfigApi;
import com.dornetra.base.http.model.LoginModel;
import com.dornetra.base.translate.TranslateEntity;
import com.dornetra.base.translate.TranslateManager;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.adapter.TranslateModifyRvAdapter;
import com.dornetra.im.chat.bean.DefaultTranslateConfigBean;
import com.dornetra.im.chat.databinding.ActivityTranslateSettingBinding;
import com.dornetra.im.chat.pop.TranslatSelectPopup;

import java.util.List;

import unnamed.ChatHistoryManager;
import unnamed.AppConfig;
import unnamed.HttpClient;
import unnamed.ConversationManager;
import unnamed.CallbackHolder;
import unnamed.AccountManager;
import unnamed.Popups;
import unnamed.HttpCallback;
import unnamed.GsonProvider;
import unnamed.EventBus;
import unnamed.PreferenceUtil;
import unnamed.ToastUtils;

/**
 * Both switches are disabled in initView, so every toggle goes through the row click handlers,
 * which check preconditions before writing.
 */
public class TranslateSettingActivity extends BaseActivity<ActivityTranslateSettingBinding> {
    /**
     * userUid is the login model's UID, or an empty string when no login model exists. chatId
     * comes from the "mChatId" extra and is null if the extra is absent.
     */
    public String userUid, chatId;
    public boolean pendingInit = false;

    /**
     * Stores the chat id under "mChatId", the same key initView reads.
     */
    public static void start(Context context, String chatId) {
        Intent mIntent = new Intent(context, TranslateSettingActivity.class);
        mIntent.putExtra("mChatId", chatId);
        context.startActivity(mIntent);
    }

    /**
     * Incoming entity as last loaded from storage. It is null when nothing is stored, and
     * loadDefaults uses that null to decide whether to apply receive defaults.
     */
    public TranslateEntity autoSetting;
    /**
     * Working selection for the incoming side. It is filled from the stored entity, from defaults
     * or from the popup, and is read when the switch turns on.
     */
    public TranslateModifyRvAdapter.Item autoChannel;
    public TranslateModifyRvAdapter.Item autoLanguage;
    /**
     * Parsed from preferences. It stays null when the stored string is empty, and then all default
     * branches in loadDefaults are skipped.
     */
    public DefaultTranslateConfigBean defaultConfig;
    /**
     * Outgoing entity as returned by the most recent TranslateManager read or update.
     */
    public TranslateEntity chatSetting;
    /**
     * Working selection for the outgoing side, kept in step with chatSetting by refreshSendViews
     * and the popup callback.
     */
    public TranslateModifyRvAdapter.Item sendChannel;
    public TranslateModifyRvAdapter.Item sendLanguage;


    /**
     * Every handler is tied to a row layout rather than to the switch widgets themselves.
     */
    @Override
    public void onEvent() {
        // 设置对方 - 频道
        click(mBinding.llTranslateSettingChannel, this::onAutoChannelClick);
        // 设置对方 - 语言
        click(mBinding.llTranslateSettingLanguage, this::onAutoLanguageClick);
        // 设置对方 - 开关
        click(mBinding.llSwitch, this::onAutoSwitchClick);
        // 设置自己 - 频道
        click(mBinding.llTranslateSettingChannelSend, this::onSendChannelClick);
        // 设置自己 - 语言
        click(mBinding.llTranslateSettingLanguageSend, this::onSendLanguageClick);
        // 设置自己 - 实时翻译开关
        click(mBinding.llSwitchRealtime, this::onRealtimeSwitchClick);

        // Any event on "translate_switch" triggers a check of the global flag, so the screen
        // closes when translation is turned off elsewhere.
        EventBus.getInstance().getChannel("translate_switch").observe(this, this::onTranslateSwitchChanged);

    }

    /**
     * Always opens the channel step; the empty string means no channel filter.
     */
    private void onAutoChannelClick(View v) {
        showSelectPopup(false, true, "");
    }

    /**
     * A language list needs a channel code. Without one, the channel step opens instead and a hint
     * is shown.
     */
    private void onAutoLanguageClick(View v) {
        if (autoChannel == null || TextUtils.isEmpty(autoChannel.getCode())) {
            showSelectPopup(false, true, "");
            ToastUtils.showToast(getString(R.string.chat_translate_setting_tips1));
            return;
        }
        showSelectPopup(false, false, autoChannel.getCode());
    }

    /**
     * isChecked is read before any change, so unchecked means the user is turning translation on.
     * Only that direction needs both codes. For example, with a channel set but no language, the
     * popup opens at the language step for that channel and the switch stays off.
     */
    private void onAutoSwitchClick(View v) {
        if (!mBinding.sbAutoTranslate.isChecked()) {
            if (autoChannel == null || TextUtils.isEmpty(autoChannel.getCode())) {
                showSelectPopup(false, true, "");
                ToastUtils.showToast(getString(R.string.chat_translate_setting_tips2));
                return;
            }
            if (autoLanguage == null || TextUtils.isEmpty(autoLanguage.getCode())) {
                showSelectPopup(false, false, autoChannel.getCode());
                ToastUtils.showToast(getString(R.string.chat_translate_setting_tips2));
                return;
            }
        }

        // The widget is not toggled here; updateAutoTranslate ends in loadAutoSettings, which sets
        // the checked state from storage.
        if (mBinding.sbAutoTranslate.isChecked()) {
            updateAutoTranslate(false);
        } else {
            updateAutoTranslate(true);
        }
    }

    /**
     * When opening, it relies on autoChannel and autoLanguage being non-null, which
     * onAutoSwitchClick checks first. It merges them into the stored entity, or into a new one.
     * When closing, it uses the boolean overload, which changes only the switch.
     */
    public final void updateAutoTranslate(boolean open) {
        if (open) {
            TranslateEntity mEntity = TranslateManager.getInstance().getAutoTranslateSetting(userUid, chatId);
            if (mEntity == null) {
                mEntity = new TranslateEntity();
            }
            mEntity.setOpenTranslate(open);
            mEntity.setTranslateChannelCode(autoChannel.getCode());
            mEntity.setTranslateChannelName(autoChannel.getName());
            mEntity.setTranslateLanguageCode(autoLanguage.getCode());
            mEntity.setTranslateLanguageName(autoLanguage.getName());
            TranslateManager.getInstance().updateAutoTranslateSetting(userUid, chatId, mEntity);
            ConversationManager.getInstance().refreshTranslateSetting(userUid, chatId);
        } else {
            TranslateManager.getInstance().updateAutoTranslateSetting(userUid, chatId, open);
            ConversationManager.getInstance().refreshTranslateSetting(userUid, chatId);
        }
        // Runs after the store write because uploadTranslateConfig reads from TranslateManager,
        // not from the fields.
        uploadTranslateConfig();
        loadAutoSettings();
    }

    private void onSendChannelClick(View v) {
        showSelectPopup(true, true, "");
    }

    /**
     * Mirrors onAutoLanguageClick for the outgoing side.
     */
    private void onSendLanguageClick(View v) {
        if (sendChannel == null || TextUtils.isEmpty(sendChannel.getCode())) {
            showSelectPopup(true, true, "");
            ToastUtils.showToast(getString(R.string.chat_translate_setting_tips1));
            return;
        }
        showSelectPopup(true, false, sendChannel.getCode());
    }

    /**
     * Same gating as onAutoSwitchClick, for the realtime switch. Turning it off needs no channel
     * or language.
     */
    private void onRealtimeSwitchClick(View v) {
        if (!mBinding.sbAutoTranslateRealtime.isChecked()) {
            if (sendChannel == null || TextUtils.isEmpty(sendChannel.getCode())) {
                showSelectPopup(true, true, "");
                ToastUtils.showToast(getString(R.string.chat_translate_setting_tips3));
                return;
            }
            if (sendLanguage == null || TextUtils.isEmpty(sendLanguage.getCode())) {
                showSelectPopup(true, false, sendChannel.getCode());
                ToastUtils.showToast(getString(R.string.chat_translate_setting_tips3));
                return;
            }
        }
        // The widget state is reset by refreshSendViews inside updateChatTranslate.
        if (mBinding.sbAutoTranslateRealtime.isChecked()) {
            updateChatTranslate(false);
        } else {
            updateChatTranslate(true);
        }
    }

    /**
     * isSend chooses the side. isShowChannel starts at the channel step. channelCode limits the
     * language list. The callback may deliver a channel, a language or both, and null means that
     * part was not picked. The popup cannot be dismissed by an outside touch or by back.
     */
    public void showSelectPopup(boolean isSend, boolean isShowChannel, String channelCode) {
        TranslatSelectPopup mPop = new TranslatSelectPopup(this, userUid, isShowChannel, channelCode, (mChannel, mLanguage) -> {
            if (isSend) {
                if (mChannel != null) {
                    // A new channel invalidates the old language, so the language is cleared and
                    // the switch is stored as off before anything else.
                    sendChannel = mChannel;
                    mBinding.tvTranslateSettingChannelSend.setText(sendChannel.getName());
                    sendLanguage = null;
                    mBinding.tvTranslateSettingLanguageSend.setText("");
                    chatSetting = TranslateManager.getInstance().updateChatTranslateSetting(userUid, chatId, false);
                    mBinding.sbAutoTranslateRealtime.setChecked(false);
                }
                if (mLanguage != null) {
                    sendLanguage = mLanguage;
                    mBinding.tvTranslateSettingLanguageSend.setText(sendLanguage.getName());
                }
                // Stops when only one half is known. For example, picking just a channel leaves
                // the language blank and the switch off, with nothing uploaded.
                if (sendChannel == null || sendLanguage == null) {
                    return;
                }
                // Stores the pair through the overload that takes codes and names; this branch
                // does not turn the switch on.
                chatSetting = TranslateManager.getInstance().updateChatTranslateSetting(
                        userUid, chatId,
                        sendChannel.getCode(), sendChannel.getName(),
                        sendLanguage.getCode(), sendLanguage.getName()
                );
                uploadTranslateConfig();
                ToastUtils.showToast(R.string.set_success);
                return;
            }
            // Incoming side: a new channel clears the language and stores the switch as off.
            if (mChannel != null) {
                autoChannel = mChannel;
                mBinding.tvTranslateSettingChannel.setText(autoChannel.getName());
                autoLanguage = null;
                mBinding.tvTranslateSettingLanguage.setText("");
                // Same reset as on the send side. The incoming side also refreshes the
                // conversation's translate setting after each store write.
                TranslateManager.getInstance().updateAutoTranslateSetting(userUid, chatId, false);
                ConversationManager.getInstance().refreshTranslateSetting(userUid, chatId);
                mBinding.sbAutoTranslate.setChecked(false);
            }
            if (mLanguage != null) {
                autoLanguage = mLanguage;
                mBinding.tvTranslateSettingLanguage.setText(autoLanguage.getName());
            }
            if (autoChannel == null || autoLanguage == null) return;
            // status true makes the save show the success toast, and the upload follows once the
            // pair is stored.
            saveAutoSettingFromPair(autoChannel, autoLanguage, true);
            uploadTranslateConfig();
        });

        new Popups.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .setCustomView(mPop)
                .show();
    }

    /**
     * The event payload is ignored; only AppConfig.translateEnabled decides whether the screen
     * closes.
     */
    private void onTranslateSwitchChanged(Object o) {
        if (!AppConfig.translateEnabled) {
            finish();
            return;
        }
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.chat_translate_setting));
        LoginModel user = AccountManager.getInstance().getLoginModel();
        // Falls back to an empty UID so that storage and preference keys are still built when no
        // one is logged in.
        userUid = null != user ? user.getUserUID() : "";
        chatId = getIntent().getStringExtra("mChatId");
        mBinding.sbAutoTranslate.setEnabled(false);
        mBinding.sbAutoTranslateRealtime.setEnabled(false);

        // Runs after userUid and chatId are set, because every load is keyed by them.
        loadSettings();
    }

    /**
     * The order matters: autoSetting and chatSetting must be read before loadDefaults, which tests
     * both to decide which defaults to apply.
     */
    public final void loadSettings() {
        loadAutoSettings();
        chatSetting = TranslateManager.getInstance().getChatTranslateSetting(userUid, chatId);
        refreshSendViews();
        loadDefaults();
    }

    public final void loadAutoSettings() {
        autoSetting = TranslateManager.getInstance().getAutoTranslateSetting(userUid, chatId);
        // With nothing stored, the Items and texts are left as they are for loadDefaults to fill.
        if (autoSetting == null) return;

        mBinding.sbAutoTranslate.setChecked(autoSetting != null && autoSetting.isOpenTranslate());
        TranslateModifyRvAdapter.Item item = new TranslateModifyRvAdapter.Item();
        item.setName(autoSetting.getTranslateChannelName());
        item.setCode(autoSetting.getTranslateChannelCode());
        autoChannel = item;
        mBinding.tvTranslateSettingChannel.setText(autoSetting.getTranslateChannelName());

        item = new TranslateModifyRvAdapter.Item();
        item.setName(autoSetting.getTranslateLanguageName());
        item.setCode(autoSetting.getTranslateLanguageCode());
        autoLanguage = item;
        mBinding.tvTranslateSettingLanguage.setText(autoSetting.getTranslateLanguageName());
    }

    public final void loadDefaults() {
        // The key is per user, "TranslateDefaultConfig_" plus the UID; a missing key yields the
        // empty default and no parse.
        String defaultTranslateStr = PreferenceUtil.getPreferences().getString("TranslateDefaultConfig_" + userUid, "");
        if (!TextUtils.isEmpty(defaultTranslateStr)) defaultConfig = new Gson().fromJson(defaultTranslateStr, DefaultTranslateConfigBean.class);

        // No incoming entity is stored yet, so the receive defaults are copied in and saved with
        // status false, which means no toast.
        if (autoSetting == null && defaultConfig != null) {
            TranslateModifyRvAdapter.Item item = new TranslateModifyRvAdapter.Item();
            item.setName(defaultConfig.getReceiveChannelName());
            item.setCode(defaultConfig.getReceiveChannel());
            autoChannel = item;
            mBinding.tvTranslateSettingChannel.setText(defaultConfig.getReceiveChannelName());

            item = new TranslateModifyRvAdapter.Item();
            item.setName(defaultConfig.getReceiveTargetLangName());
            item.setCode(defaultConfig.getReceiveTargetLang());
            autoLanguage = item;
            mBinding.tvTranslateSettingLanguage.setText(defaultConfig.getReceiveTargetLangName());

            saveAutoSettingFromPair(autoChannel, autoLanguage, false);
        }

        // An entity exists but has no language code, so both the channel and the language are
        // replaced by the receive defaults. This cannot follow the branch above in the same call:
        // that one needs autoSetting null, and autoSetting is not reloaded.
        if (autoSetting != null && TextUtils.isEmpty(autoSetting.getTranslateLanguageCode()) && defaultConfig != null && !TextUtils.isEmpty(defaultConfig.getReceiveTargetLang())) {
            TranslateModifyRvAdapter.Item item = new TranslateModifyRvAdapter.Item();
            item.setName(defaultConfig.getReceiveChannelName());
            item.setCode(defaultConfig.getReceiveChannel());
            autoChannel = item;
            mBinding.tvTranslateSettingChannel.setText(defaultConfig.getReceiveChannelName());

            item = new TranslateModifyRvAdapter.Item();
            item.setName(defaultConfig.getReceiveTargetLangName());
            item.setCode(defaultConfig.getReceiveTargetLang());
            autoLanguage = item;
            mBinding.tvTranslateSettingLanguage.setText(defaultConfig.getReceiveTargetLangName());

            saveAutoSettingFromPair(autoChannel, autoLanguage, false);
        }

        //默认设置
        if ((chatSetting == null || (chatSetting != null && TextUtils.isEmpty(chatSetting.getTranslateChannelCode()))) && defaultConfig != null) {
            // Applies the send defaults when no outgoing entity exists or its channel code is
            // empty. The stored entity is replaced, and the Items and texts are set to match.
            chatSetting = TranslateManager.getInstance().updateChatTranslateSetting(
                    userUid, chatId,
                    defaultConfig.getSendChannel(), defaultConfig.getSendChannelName(),
                    defaultConfig.getSendTargetLang(), defaultConfig.getSendTargetLangName()
            );

            TranslateModifyRvAdapter.Item item = new TranslateModifyRvAdapter.Item();
            item.setName(defaultConfig.getSendChannelName());
            item.setCode(defaultConfig.getSendChannel());
            sendChannel = item;
            mBinding.tvTranslateSettingChannelSend.setText(defaultConfig.getSendChannelName());

            item = new TranslateModifyRvAdapter.Item();
            item.setName(defaultConfig.getSendTargetLangName());
            item.setCode(defaultConfig.getSendTargetLang());
            sendLanguage = item;
            mBinding.tvTranslateSettingLanguageSend.setText(defaultConfig.getSendTargetLangName());

            // Each applied default is uploaded straight away, so the server copy reflects the
            // defaulted state.
            uploadTranslateConfig();
        }
        //默认设置
        if (chatSetting != null && TextUtils.isEmpty(chatSetting.getTranslateLanguageCode()) && defaultConfig != null && !TextUtils.isEmpty(defaultConfig.getSendTargetLang())) {
            // Covers an outgoing entity that has a channel but no language, provided the default
            // has a send language. Channel and language are both overwritten from the default.
            chatSetting = TranslateManager.getInstance().updateChatTranslateSetting(
                    userUid, chatId,
                    defaultConfig.getSendChannel(), defaultConfig.getSendChannelName(),
                    defaultConfig.getSendTargetLang(), defaultConfig.getSendTargetLangName()
            );

            TranslateModifyRvAdapter.Item item = new TranslateModifyRvAdapter.Item();
            item.setName(defaultConfig.getSendChannelName());
            item.setCode(defaultConfig.getSendChannel());
            sendChannel = item;
            mBinding.tvTranslateSettingChannelSend.setText(defaultConfig.getSendChannelName());

            item = new TranslateModifyRvAdapter.Item();
            item.setName(defaultConfig.getSendTargetLangName());
            item.setCode(defaultConfig.getSendTargetLang());
            sendLanguage = item;
            mBinding.tvTranslateSettingLanguageSend.setText(defaultConfig.getSendTargetLangName());

            uploadTranslateConfig();
        }
    }

    /**
     * Starts from the stored entity, so fields other than channel and language, such as the
     * switch, keep their stored values. A null Item is stored as empty strings. status only
     * controls the toast.
     */
    public final void saveAutoSettingFromPair(
            TranslateModifyRvAdapter.Item channel,
            TranslateModifyRvAdapter.Item language,
            boolean status
    ) {
        TranslateEntity en = TranslateManager.getInstance().getAutoTranslateSetting(userUid, chatId);
        if (en == null) {
            en = new TranslateEntity();
        }

        en.setTranslateChannelCode(null != channel ? channel.getCode() : "");
        en.setTranslateChannelName(null != channel ? channel.getName() : "");
        en.setTranslateLanguageCode(null != language ? language.getCode() : "");
        en.setTranslateLanguageName(null != language ? language.getName() : "");

        TranslateManager.getInstance().updateAutoTranslateSetting(userUid, chatId, en);
        // Every write to the incoming entity is followed by this refresh.
        ConversationManager.getInstance().refreshTranslateSetting(userUid, chatId);
        if (status) {
            ToastUtils.showToast(R.string.set_success);
        }
    }

    public final void refreshSendViews() {
        // With no outgoing entity, the fields and views are left untouched.
        if (chatSetting == null) return;

        mBinding.sbAutoTranslateRealtime.setChecked(isChatTranslateOpen());

        TranslateModifyRvAdapter.Item item = new TranslateModifyRvAdapter.Item();
        item.setName(chatSetting.getTranslateChannelName());
        item.setCode(chatSetting.getTranslateChannelCode());
        sendChannel = item;
        mBinding.tvTranslateSettingChannelSend.setText(chatSetting.getTranslateChannelName());

        item = new TranslateModifyRvAdapter.Item();
        item.setName(chatSetting.getTranslateLanguageName());
        item.setCode(chatSetting.getTranslateLanguageCode());
        sendLanguage = item;
        mBinding.tvTranslateSettingLanguageSend.setText(chatSetting.getTranslateLanguageName());
    }

    public boolean isChatTranslateOpen() {
        // A null setting counts as off.
        return chatSetting != null && chatSetting.isOpenTranslate();
    }

    /**
     * Changes only the switch through the boolean overload, then resyncs the views from the
     * returned entity and uploads.
     */
    public void updateChatTranslate(boolean open) {
        chatSetting = TranslateManager.getInstance().updateChatTranslateSetting(userUid, chatId, open);
        refreshSendViews();
        uploadTranslateConfig();
    }

    /**
     * Both sides are read fresh from TranslateManager, so the request carries whatever was just
     * stored. The sender UID comes from ChatHistoryManager's login user, not from userUid. Level 1
     * with the dialog id ties the request to this chat.
     */
    public final void uploadTranslateConfig() {
        TranslateEntity mAutoChatSetting = TranslateManager.getInstance().getAutoTranslateSetting(userUid, chatId);
        TranslateEntity mSendChatSetting = TranslateManager.getInstance().getChatTranslateSetting(userUid, chatId);
        UploadTranslateConfigApi mUploadTranalteConfigApi = new UploadTranslateConfigApi();
        mUploadTranalteConfigApi
                .setUserUid(ChatHistoryManager.getInstance().getLoginUser().getUserUid())
                .setLevel(1)
                .setDialogId(chatId);

        // Each switch is sent as 1 or 0. Only the send side carries an id.
        if (null != mSendChatSetting) {
            mUploadTranalteConfigApi
                    .setChannel(mSendChatSetting.getTranslateChannelCode())
                    .setChannelName(mSendChatSetting.getTranslateChannelName())
                    .setId(mSendChatSetting.getTranslateId())
                    .setTargetLangName(mSendChatSetting.getTranslateLanguageName())
                    .setTargetLang(mSendChatSetting.getTranslateLanguageCode())
                    .setTranslateSwitch(mSendChatSetting.isOpenTranslate() ? 1 : 0);
        }else {
            // A missing side is sent as empty strings with the switch at 0.
            mUploadTranalteConfigApi
                    .setChannel("")
                    .setChannelName("")
                    .setTargetLangName("")
                    .setTargetLang("")
                    .setTranslateSwitch(0);
        }

        if (null != mAutoChatSetting) {
            mUploadTranalteConfigApi
                    .setReceiveChannel(mAutoChatSetting.getTranslateChannelCode())
                    .setReceiveChannelName(mAutoChatSetting.getTranslateChannelName())
                    .setReceiveTargetLangName(mAutoChatSetting.getTranslateLanguageName())
                    .setReceiveTargetLang(mAutoChatSetting.getTranslateLanguageCode())
                    .setReceiveTranslateSwitch(mAutoChatSetting.isOpenTranslate() ? 1 : 0);
        }else {
            mUploadTranalteConfigApi
                    .setReceiveChannel("")
                    .setReceiveChannelName("")
                    .setReceiveTargetLangName("")
                    .setReceiveTargetLang("")
                    .setReceiveTranslateSwitch(0);
        }

        // Neither callback changes local state: the settings are already stored before the request
        // is made, so a failed upload leaves them as they are.
        HttpClient.request(this, mUploadTranalteConfigApi, new HttpCallback<HttpData<List<String>>>(new CallbackHolder<>()) {
            @Override
            public void onFail(Exception e) {
                new StringBuilder().append("onFail").append(e.getMessage());
            }

            @Override
            public void onSucceed(HttpData<List<String>> data) {
                new StringBuilder().append("result").append(GsonProvider.getGson().toJson(data));
            }
        });
    }

}
