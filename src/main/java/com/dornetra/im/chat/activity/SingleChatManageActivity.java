/*
 * Settings screen for a one-to-one chat, opened with an intent from createIntent or
 * createFileHelperIntent and filled in by initView from those extras. loadFriendDetail asks the
 * server for the friend record and falls back to the local contact table on failure; both paths
 * end in bindContactState, which sets the pin and do-not-disturb switches. The switch listeners
 * are attached only after that, so each later toggle sends one conversation request, and a failed
 * request puts the switch back with its listener detached. A successful history clear sets
 * dataChanged, which finish turns into RESULT_OK.
 */
package com.dornetra.im.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.dornetra.base.activity.BaseActivity;
import com.dornetra.base.activity.complain.ComplainActivity;
import com.dornetra.base.http.HttpData;
import com.dornetra.base.view.custom.CustomPopup;
import com.dornetra.base.view.custom.button.SwitchButton;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.databinding.ActivitySingleChatManageBinding;
import com.dornetra.imsdk.contact.activity.ContactDetailActivity;
import com.dornetra.imsdk.contact.api.FriendDetailApi;
import com.dornetra.imsdk.contact.db.ContactDaoManager;
import com.dornetra.imsdk.contact.model.ContactEntity;
import com.dornetra.imsdk.db.greendao.ConversationEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AppSettings;
import unnamed.CallbackHolder;
import unnamed.ChatHistoryManager;
import unnamed.ChatManager;
import unnamed.ContactSyncHelper;
import unnamed.ConversationCallback;
import unnamed.ConversationManager;
import unnamed.ConversationNotifier;
import unnamed.ErrorMessageHelper;
import unnamed.GsonProvider;
import unnamed.HttpCallback;
import unnamed.HttpClient;
import unnamed.ImageLoader;
import unnamed.EventBus;
import unnamed.Popups;
import unnamed.IntentFactory;
import unnamed.TimeFormatter;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class SingleChatManageActivity extends BaseActivity<ActivitySingleChatManageBinding> {
    /**
     * Peer id of this chat; it is the friend id in the detail request, the conversation key and
     * the contact key in ContactDaoManager.
     */
    public String chatId;
    public String nickName;
    public String avatar;
    /**
     * When true the avatar becomes the disabled-contact icon and the create-group button is
     * hidden.
     */
    public boolean isDisabled;
    public String userUid;
    /**
     * Written only by ClearHistoryCallback and read only in finish.
     */
    public boolean dataChanged = false;
    /**
     * Comes only from createFileHelperIntent; intents from createIntent lack the extra, so it
     * reads as false.
     */
    public boolean isFileHelper;

    /**
     * The extra keys here must match the ones initView reads.
     */
    public static Intent createIntent(Context context, String chatId, String nickName, String avatar,
                                      boolean isDisabled) {
        Intent intent = new Intent(context, SingleChatManageActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("nickName", nickName);
        intent.putExtra("avatar", avatar);
        intent.putExtra("isDisabled", isDisabled);
        return intent;
    }

    public static Intent createFileHelperIntent(Context context, String chatId, String nickName, String avatar,
                                                boolean isDisabled, boolean isFileHelper) {
        Intent intent = createIntent(context, chatId, nickName, avatar, isDisabled);
        intent.putExtra("isFileHelper", isFileHelper);
        return intent;
    }

    @Override
    public void onEvent() {
        click(mIvLeftBack, this::onBackClick);
        click(mBinding.singleManageAvatar, this::onAvatarClick);
        click(mBinding.chatManagerCreateGroupIv, this::onCreateGroupClick);
        click(mBinding.chatHistoryTv, this::onChatHistoryClick);
        click(mBinding.chatDeleteHistoryTv, this::onDeleteHistoryClick);
        click(mBinding.chatComplaintTv, this::onComplaintClick);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.chat_manage_setting_title));

        chatId = getIntent().getStringExtra("chatId");
        nickName = getIntent().getStringExtra("nickName");
        avatar = getIntent().getStringExtra("avatar");
        isDisabled = getIntent().getBooleanExtra("isDisabled", false);
        isFileHelper = getIntent().getBooleanExtra("isFileHelper", false);

        // The current user's uid is the owner key for every ContactDaoManager read and write on
        // this screen and is sent with the detail request.
        userUid = UserManager.getInstance().getUserInfo().getUserUid();

        mBinding.chatManageNameTv.setText(nickName);

        if (isDisabled) {
            mBinding.singleManageAvatar.setImageResource(R.drawable.ic_contact_disabled);
        } else {
            ImageLoader.getInstance().load(avatar).placeholder(R.mipmap.default_avatar).circleCrop(true)
                    .into(mBinding.singleManageAvatar);
        }
        mBinding.chatManagerCreateGroupIv.setVisibility(isDisabled ? View.GONE : View.VISIBLE);

        // A file-helper chat hides the profile row, the do-not-disturb row and the divider, and
        // gives the pin row the bottom-item background.
        if (isFileHelper) {
            mBinding.singleManageInfoLayout.setVisibility(View.GONE);
            mBinding.singleChatManagerNoPromtLayout.setVisibility(View.GONE);
            mBinding.divider.setVisibility(View.GONE);
            mBinding.singleChatManagerUpTop.setBackgroundResource(R.drawable.bg_item_bottom);
        }
        // The button is hidden only when the value is exactly the string "false"; null or any
        // other value shows it.
        mBinding.chatDeleteHistoryTv.setVisibility(
                "false".equals(UserManager.getInstance().getUpFileEnabled()) ? View.GONE : View.VISIBLE);
        // Applies the same rule again each time an "updateChatUpFile" event is posted; the
        // observer is registered with this activity as its owner.
        EventBus.getInstance().with("updateChatUpFile").observe(this, data -> {
            mBinding.chatDeleteHistoryTv.setVisibility(
                    "false".equals(UserManager.getInstance().getUpFileEnabled()) ? View.GONE : View.VISIBLE);
        });
        // This shows a loading dialog. The dialog is only hidden in bindContactState, so every
        // path of the request must end in bindContactState.
        loadFriendDetail();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onAvatarClick(View view) {
        ContactDetailActivity.start(this, chatId);
    }

    private void onCreateGroupClick(View view) {
        // The invite screen is looked up by class name and gets the single peer id as a JSON
        // array, e.g. ["u42"].
        Intent intent = IntentFactory.createIntent("com.dornetra.imsdk.contact.activity.ContactInviteNewActivity");
        List<String> ids = new ArrayList<>();
        ids.add(chatId);
        intent.putExtra("invitedContactIds", GsonProvider.getGson().toJson(ids));
        startActivity(intent);
    }

    private void onChatHistoryClick(View view) {
        // File-helper history has its own entry point; the other path also passes isDisabled.
        if (isFileHelper) {
            ChatHistoryActivity.startFileHelperHistory(this, chatId, avatar, true);
            return;
        }
        ChatHistoryActivity.startHistory(this, chatId, avatar, false, isDisabled, true);
    }

    private void onDeleteHistoryClick(View view) {
        // The popup has an empty title; only confirming it clears anything, and since outside
        // touches are ignored it must be closed by its own buttons.
        CustomPopup popup = new CustomPopup(this, "", getResources().getString(R.string.chat_manage_delete_history));
        new Popups.Builder(this)
                .setDismissOnTouchOutside(false)
                .setCustomView(popup)
                .show();
        popup.setOnConfirmClickListener(this::onDeleteHistoryClickConfirmed);
    }

    private void onDeleteHistoryClickConfirmed() {
        // The result comes back through ClearHistoryCallback, which shows a toast and records it
        // in dataChanged.
        ChatHistoryManager.getInstance().clearChatHistory(chatId, 0, new ClearHistoryCallback(this));
    }

    private void onComplaintClick(View view) {
        ComplainActivity.start(this, chatId, "0");
    }

    public final void loadFriendDetail() {
        // Shows the loading dialog that bindContactState later hides.
        showLoadingDialog("");
        HttpClient.request(this, new FriendDetailApi()
                .setFriendUserUid(chatId)
                .setUserUid(userUid), new HttpCallback<HttpData<ContactEntity>>(new CallbackHolder<>()) {
            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                ContactEntity contactEntity = ContactDaoManager.getInstance().getFriend(userUid, chatId);
                if (contactEntity != null) {
                    ConversationEntity conversationEntity = ConversationManager.getInstance().getConversation(chatId);
                    if (conversationEntity != null) {
                        contactEntity.setMsgTop(conversationEntity.getPinnedTime() > 0 ? 1 : 0);
                        contactEntity.setMsgNoPromt(conversationEntity.isDnd() ? 1 : 0);
                    }
                }
                bindContactState(contactEntity);
            }

            @Override
            public void onSucceed(HttpData<ContactEntity> data) {
                // A response with null data skips the local update but still binds whatever is
                // stored.
                if (data.getData() != null) {
                    ContactEntity contactEntity = data.getData();
                    // The user type comes from the intent flag (1 for file helper, 0 otherwise),
                    // and a file helper gets the localized file-helper nickname.
                    contactEntity.setUserType(isFileHelper ? 1 : 0);
                    if (contactEntity.isUserFileHelper()) {
                        contactEntity.setNickname(StringUtils.getString(R.string.contact_file_helper));
                    }
                    // Builds the pinyin fields before storing, so the stored record carries them.
                    contactEntity.generatePy();
                    ContactDaoManager.getInstance().insertOrReplace(userUid, contactEntity);

                    // For non-system contacts, a missing subset for the contact's ugUuid starts a
                    // contact sync.
                    if (!contactEntity.isUserTypeSystem()) {
                        boolean hasSubset = ContactDaoManager.getInstance().hasSubset(
                                UserManager.getInstance().getUserInfo().getUserUid(), contactEntity.getUgUuid());
                        if (!hasSubset) {
                            ContactSyncHelper.sync();
                        }
                    }

                    // Server do-not-disturb setting overwrites the local conversation.
                    ConversationManager.getInstance().setDnd(chatId, contactEntity.getMsgNoPromt() == 1);

                    ConversationEntity entity = ConversationManager.getInstance().getConversation(chatId);
                    // Pin time is reconciled with the server: msgTop 1 with local pinnedTime 0
                    // pins at the current time, msgTop 1 with pinnedTime 1700 keeps 1700, and any
                    // other msgTop writes 0, which unpins.
                    if (entity != null) {
                        long time = 0;
                        if (contactEntity.getMsgTop() == 1 && entity.getPinnedTime() <= 0) {
                            time = TimeFormatter.currentTime();
                        } else if (contactEntity.getMsgTop() == 1) {
                            time = entity.getPinnedTime();
                        }
                        ConversationManager.getInstance().setPinnedTime(chatId, time);
                    }
                }
                // Reads the record back from storage, so both the updated and the null-data case
                // bind the stored contact.
                ContactEntity friend = ContactDaoManager.getInstance().getFriend(userUid, chatId);
                bindContactState(friend);
            }
        });
    }

    /**
     * Sets the switches silently (no listener is attached yet), shows or hides the role name, then
     * attaches the listeners.
     */
    public final void bindContactState(ContactEntity contactEntity) {
        if (contactEntity == null) {
            mBinding.singleTopSwitch.setChecked(false);
            mBinding.singleNoPromt.setChecked(false);
            hideDialog();
            return;
        }
        mBinding.singleTopSwitch.setChecked(contactEntity.getMsgTop() == 1);
        mBinding.singleNoPromt.setChecked(contactEntity.getMsgNoPromt() == 1);

        // 获取职称
        String roleName;
        // Mode 1 or 2 always uses getRoleName; mode 0 uses it only when the device language is
        // "zh", else getRoleNameEn; any other mode uses getRoleNameEn.
        int isOpenEn = AppSettings.getInstance().getRoleNameMode();
        if (isOpenEn == 1 || isOpenEn == 2) {
            roleName = contactEntity.getRoleName();
        } else if (isOpenEn == 0) {
            if ("zh".equals(Locale.getDefault().getLanguage())) {
                roleName = contactEntity.getRoleName();
            } else {
                roleName = contactEntity.getRoleNameEn();
            }
        } else {
            roleName = contactEntity.getRoleNameEn();
        }
        // 职称为空时隐藏
        if (!TextUtils.isEmpty(roleName)) {
            mBinding.tvRoleName.setVisibility(View.VISIBLE);
            mBinding.tvRoleName.setText(roleName);
        } else {
            mBinding.tvRoleName.setVisibility(View.GONE);
        }

        // 延迟绑定开关监听，避免上面的 setChecked 触发设置请求
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bindNoPromtListener();
                bindTopSwitchListener();
                hideDialog();
            }
        }, 500);
    }

    /**
     * Sends the pin change chosen on the switch; the loading dialog blocks further toggles until
     * the callback runs.
     */
    public final void updateTopSetting(boolean isChecked) {
        showLoadingDialog("");
        ChatHistoryManager.getInstance().setConversationPinned(chatId, isChecked, new ConversationCallback() {
            @Override
            public void onFail(int code, String message) {
                hideDialog();
                ToastUtils.show(ErrorMessageHelper.getInstance().getMessage(code, message));
                // The listener is removed before the switch is reverted and attached again after,
                // so the revert sends no second request.
                releaseTopSwitchListener();
                ((ActivitySingleChatManageBinding) mBinding).singleTopSwitch.setChecked(!isChecked);
                bindTopSwitchListener();
            }

            @Override
            public void onSucceed(ConversationEntity data) {
                // After the server accepts, the local contact's msgTop is set to 1 or 0 and
                // listeners of conversation changes are notified.
                ContactDaoManager.getInstance().updateMsgTop(userUid, chatId, isChecked ? 1 : 0);
                hideDialog();

                ConversationNotifier.notifyConversationChanged(data);
            }
        });
    }

    public final void releaseTopSwitchListener() {
        ((ActivitySingleChatManageBinding) mBinding).singleTopSwitch.setOnCheckedChangeListener(null);
    }

    public final void bindTopSwitchListener() {
        ((ActivitySingleChatManageBinding) mBinding).singleTopSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                updateTopSetting(isChecked);
            }
        });
    }

    public final void updateNoPromtSetting(boolean isChecked) {
        showLoadingDialog("");
        // Same flow as updateTopSetting, but a success only updates the local contact's msgNoPromt
        // and sends no conversation notification.
        ChatHistoryManager.getInstance().setConversationDnd(chatId, isChecked, new ConversationCallback() {
            @Override
            public void onFail(int code, String message) {
                hideDialog();
                ToastUtils.show(ErrorMessageHelper.getInstance().getMessage(code, message));
                releaseNoPromtListener();
                ((ActivitySingleChatManageBinding) mBinding).singleNoPromt.setChecked(!isChecked);
                bindNoPromtListener();
            }

            @Override
            public void onSucceed(ConversationEntity data) {
                ContactDaoManager.getInstance().updateMsgNoPromt(userUid, chatId, isChecked ? 1 : 0);
                hideDialog();
            }
        });
    }

    public final void releaseNoPromtListener() {
        ((ActivitySingleChatManageBinding) mBinding).singleNoPromt.setOnCheckedChangeListener(null);
    }

    public final void bindNoPromtListener() {
        ((ActivitySingleChatManageBinding) mBinding).singleNoPromt.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                updateNoPromtSetting(isChecked);
            }
        });
    }

    @Override
    public void finish() {
        // RESULT_OK is set only when the latest clear succeeded; otherwise the result is left
        // unchanged.
        if (dataChanged) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    /**
     * Keeps a strong reference to the activity until the clear finishes.
     */
    public static class ClearHistoryCallback implements ChatManager.Callback {

        private final SingleChatManageActivity activity;

        public ClearHistoryCallback(SingleChatManageActivity activity) {
            this.activity = activity;
        }
        @Override
        public void onResult(boolean result) {
            String message = activity.getString(R.string.chat_manage_clear_success);
            if (!result) {
                message = activity.getString(R.string.chat_manage_clear_failure);
            }
            // Each result overwrites the flag, so a failed clear after a successful one leaves it
            // false.
            activity.dataChanged = result;
            ToastUtils.show(message);
        }
    }
}
