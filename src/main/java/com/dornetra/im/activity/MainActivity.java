package com.dornetra.im.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.dornetra.im.databinding.ActivityMainBinding;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.QueueMod;
import com.arialyy.aria.core.config.DownloadConfig;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.doo.lat.LatM;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dornetra.base.activity.BaseActivity;
import com.dornetra.base.activity.PatternLockActivity;
import com.dornetra.base.entity.ContactIPEntity;
import com.dornetra.base.http.HttpData;
import com.dornetra.base.http.HttpExceptionHandler;
import com.dornetra.base.http.api.AppUpdateApi;
import com.dornetra.base.http.api.CheckWeakPassApi;
import com.dornetra.base.http.api.DiscoveryGetListApi;
import com.dornetra.base.http.api.EncryptApi;
import com.dornetra.base.http.api.GetRoleConfigApi;
import com.dornetra.base.http.api.GetTranslateConfigApi;
import com.dornetra.base.http.api.GroupActiveConfigurationApi;
import com.dornetra.base.http.api.SystemSettingApi;
import com.dornetra.base.http.api.UserInfoApi;
import com.dornetra.base.http.api.UserRoleAuthorityApi;
import com.dornetra.base.http.model.LoginModel;
import com.dornetra.base.oss.UploadManager;
import com.dornetra.base.quickweb.DiscoveryEntity;
import com.dornetra.base.quickweb.QuickWebEntity;
import com.dornetra.base.quickweb.QuickWebManager;
import com.dornetra.base.racing.models.BootInfo;
import com.dornetra.base.service.AppUpdater;
import com.dornetra.base.view.custom.CustomRightBluePopup;
import com.dornetra.base.view.web.WebViewActivity;
import com.dornetra.call.CallAbilityFactory;
import com.dornetra.call.util.PermissionUtils;
import com.dornetra.im.chat.activity.GroupChatActivity;
import com.dornetra.im.chat.activity.SingleChatActivity;
import com.dornetra.im.fragment.ConversationFragment;
import com.dornetra.im.fragment.DiscoveryFragment;
import com.dornetra.im.fragment.MineFragment;
import com.dornetra.im.fragment.NavigationFragment;
import com.dornetra.im.mine.activity.OriginPwdActivity;
import com.dornetra.im.mine.api.GetDefaultTranslateConfigApi;
import com.dornetra.im.chat.bean.DefaultTranslateConfigBean;
import com.dornetra.im.push.PushManager;
import com.dornetra.imsdk.contact.api.ApplyListSyncApi;
import com.dornetra.imsdk.contact.db.ContactDaoManager;
import com.dornetra.imsdk.contact.db.ContactRoleConfigUtil;
import com.dornetra.imsdk.contact.db.FriendApplyUtil;
import com.dornetra.imsdk.contact.fragment.FriendFragment;
import com.dornetra.imsdk.contact.model.FriendApplyEntity;
import com.dornetra.imsdk.db.greendao.ConversationEntity;
import com.dornetra.imsdk.db.greendao.RoleConfigEntity;
import com.dornetra.imsdk.netty.im.callback.ImClientConnectStatusCallback;
import com.dornetra.imsdk.proto.message.FriendDelMessage;
import com.dornetra.imsdk.proto.message.UserTranslateConfigUploadMessage;
import com.dornetra.imsdk.service.MsgPushService;
import com.dornetra.live.LiveAbilityListenerImpl;

import java.util.ArrayList;
import java.util.List;

import fast.im.app.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.AccountManager;
import unnamed.AppConfig;
import unnamed.AppUpdaterFactory;
import unnamed.CallAbility;
import unnamed.CallbackHolder;
import unnamed.ContactSyncHelper;
import unnamed.ConversationListener;
import unnamed.CurrentUser;
import unnamed.DateUtil;
import unnamed.FriendApplyNotifier;
import unnamed.GsonProvider;
import unnamed.HeaderStore;
import unnamed.HttpCallback;
import unnamed.HttpClient;
import unnamed.ImCallListener;
import unnamed.ImClient;
import unnamed.ImConnectionManager;
import unnamed.GsonProvider;
import unnamed.KeyValueStore;
import unnamed.LiveAbility;
import unnamed.EventBus;
import unnamed.LogUtils;
import unnamed.OnlineStatusBus;
import unnamed.OnlineStatusManager;
import unnamed.PatternLockStore;
import unnamed.Popups;
import unnamed.RoleConfigCache;
import unnamed.RtcEngineManager;
import unnamed.StorageUtils;
import unnamed.TimeUtil;
import unnamed.ToastUtils;
import unnamed.TranslateConfigListener;

/**
 * desc   : 信息界面
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {
    //不调用父类方法，不保存 Fragment 状态
    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }

    public ArrayList<Fragment> fragments;

    @Override
    public void initView() {
        password = getIntent().getStringExtra("password");
        configureDownloader();

        PushManager.getInstance().initPush(this);

        LoginModel userInfo = AccountManager.getInstance().getLoginModel();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserUID())) {
            // The pattern lock screen opens with request code 102 only when the lock is enabled
            // for this user.
            if (PatternLockStore.isEnabled(userInfo.getUserUID())) {
                PatternLockActivity.start(ActivityUtils.getTopActivity(), 102);
            }
        }
        if (navigationFragment == null) {
            navigationFragment = new NavigationFragment();
        }
        //    初始化底部导航栏按钮
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.main_bottom_tab, navigationFragment);
        ft.commit();
        initFragments();
//        初始化应用中用到的服务
        BootInfo bootInfo = AccountManager.getInstance().getBootInfo();
        // Login data provides the defaults; non-empty fields from the cached user info below
        // override them.
        String userNumber = (userInfo != null) ? userInfo.getUserName() : "", avatar = (userInfo != null) ? userInfo.getAvatar() : "", username = (userInfo != null) ? userInfo.getNickname() : "", gender = (userInfo != null) ? userInfo.getRoleName() : "";
        String roleNameEn = (userInfo != null) ? userInfo.getRoleNameEn() : "", headWearUrl = (userInfo != null) ? userInfo.getHeadWearUrl() : "";
        String accessToken = (userInfo != null) ? userInfo.getToken() : "";
        userUid = (userInfo != null) ? userInfo.getUserUID() : "";

        UserInfoApi.UserInfo info = AccountManager.getInstance().getUserInfo();
        if (info != null) {
            if (!TextUtils.isEmpty(info.getUserName())) {
                userNumber = info.getUserName();
            }
            if (!TextUtils.isEmpty(info.getAvatar())) {
                avatar = info.getAvatar();
            }
            if (!TextUtils.isEmpty(info.getNickName())) {
                username = info.getNickName();
            }
            if (!TextUtils.isEmpty(info.getUserUid())) {
                userUid = info.getUserUid();
            }
        }
        // ======================================================================
        // 初始化 IM 客户端，失败时先初始化网络配置再重试
        // ======================================================================
        try {
            ImClient.builder(this.getApplicationContext()).setHeaders(HeaderStore.getInstance().getHeaders()).setServerUrl(AccountManager.getInstance().getServerUrl()).setTimeout(30 * 1000).setAppId("YOUR_APP_ID").setDebugMode(true).setToken(accessToken).setUserUid(userUid).setUserName(userNumber).setNickname(username).setAvatar(avatar).setRoleName(gender).setRoleNameEn(roleNameEn).setHeadWearUrl(headWearUrl)
                    .setTranslateSourceLanguage(AccountManager.getInstance().getTranslateSourceLanguage(userUid))   // 消息翻译源语言
                    .setTranslateTargetLanguage(AccountManager.getInstance().getTranslateTargetLanguage(userUid))   // 消息翻译目标语言
                    .setAutoTranslate(AccountManager.getInstance().getAutoTranslate(userUid))   // 消息自动翻译开关
                    .setVoiceDir(StorageUtils.getDirPath(getApplicationContext(), "Cim"))// 语音文件存放目录
                    .setMaxRecordDuration(AccountManager.getInstance().getMaxRecordDuration()) // 录音最大时长
                    .setSpeechToTextType(AccountManager.getInstance().getSpeechToTextType()) //是用什么语音转文字
                    .init(); // 初始化
            CurrentUser.setUserUid(userUid);
        } catch (Exception e) {
            HttpClient.init(this, AccountManager.getInstance().getServerUrl());
            // bootInfo is dereferenced here and again below without a null check, so initView
            // requires boot info to be present.
            AccountManager.getInstance().setGroupMessageInterval(bootInfo.getConfigInfo().getGroupMessageInterval());
            HeaderStore.getInstance().put("token", accessToken);
            ImClient.builder(this.getApplicationContext()).setHeaders(HeaderStore.getInstance().getHeaders()).setServerUrl(AccountManager.getInstance().getServerUrl()).setTimeout(30 * 1000).setAppId("YOUR_APP_ID").setDebugMode(true).setToken(accessToken).setUserUid(userUid).setUserName(userNumber).setNickname(username).setAvatar(avatar).setRoleName(gender).setRoleNameEn(roleNameEn).setHeadWearUrl(headWearUrl)
                    .setTranslateSourceLanguage(AccountManager.getInstance().getTranslateSourceLanguage(userUid))   // 消息翻译源语言
                    .setTranslateTargetLanguage(AccountManager.getInstance().getTranslateTargetLanguage(userUid))   // 消息翻译目标语言
                    .setAutoTranslate(AccountManager.getInstance().getAutoTranslate(userUid))   // 消息自动翻译开关
                    .setVoiceDir(StorageUtils.getDirPath(getApplicationContext(), "Cim"))// 语音文件存放目录
                    .setMaxRecordDuration(AccountManager.getInstance().getMaxRecordDuration()) // 录音最大时长
                    .setSpeechToTextType(AccountManager.getInstance().getSpeechToTextType()) //是用什么语音转文字
                    .init(); // 初始化
            CurrentUser.setUserUid(userUid);
        }
        //更新在线状态
        OnlineStatusManager.getInstance().update(userUid, "");
        ContactSyncHelper.sync();
        // The weak-password check runs only after the update check ends without an update in
        // progress: on failure, on no data, or when update() returns false.
        if (bootInfo.getConfigInfo().isVerifyAppVersion()) {
            HttpClient.post(this, new AppUpdateApi().setVersion(AppUtils.getAppVersionName()), new HttpCallback<HttpData<AppUpdateApi.UpdateResult>>(new CallbackHolder<>()) {
                @Override
                public void onFail(Exception e) {
                    fetchEncryptKeyAndCheck();
                }

                @Override
                public void onSucceed(HttpData<AppUpdateApi.UpdateResult> data) {
                    if (data.getData() != null) {
                        serviceBridge = AppUpdaterFactory.create(MainActivity.this);
                        if (!serviceBridge.update(data.getData())) {
                            fetchEncryptKeyAndCheck();
                        }
                    } else {
                        fetchEncryptKeyAndCheck();
                    }
                }
            });
        } else {
            fetchEncryptKeyAndCheck();
        }

        HttpClient.post(this, new UserInfoApi().setUserUid(userUid), new HttpCallback<HttpData<UserInfoApi.UserInfo>>(new CallbackHolder<>()) {
            @Override
            public void onFail(Exception e) {
            }

            @Override
            public void onSucceed(HttpData<UserInfoApi.UserInfo> data) {
                // 保存头像名词数据
                AccountManager.getInstance().setUserInfo(data.getData());
                UserInfoApi.UserInfo latestInfo = AccountManager.getInstance().getUserInfo();
                if (latestInfo != null) {
                    ImClient.getInstance().updateUserInfo(latestInfo.getUserName(), latestInfo.getNickName(), latestInfo.getAvatar());
                }
                // Runs asynchronously after initView; it relies on initFragments having already
                // filled the list, which happens synchronously earlier in initView.
                ConversationFragment conversationFragment = (ConversationFragment) fragments.get(0);
                conversationFragment.refreshUserInfo();
            }
        });
        //  同步系统配置信息
        HttpClient.post(this, new SystemSettingApi().setUserUid(userUid), new HttpCallback<HttpData<SystemSettingApi.SystemSettingInfo>>(new CallbackHolder<>()) {
            @Override
            public void onFail(Exception e) {
                HttpExceptionHandler.resolveException(e, false);
            }

            @Override
            public void onSucceed(HttpData<SystemSettingApi.SystemSettingInfo> data) {
                if (data.getData() != null) {
                    SystemSettingApi.SystemSettingInfo systemInfo = data.getData();
                    AccountManager.getInstance().setNewMsgNotify(userUid, systemInfo.getIsNewMsgNotify() == 1);
                    AccountManager.getInstance().setVoiceNotice(userUid, systemInfo.getIsVoiceNotice() == 1);
                    AccountManager.getInstance().setShakeNotice(userUid, systemInfo.getIsShakeNotice() == 1);
                    ImClient.getInstance().getSettings().setNewMsgNotify(systemInfo.getIsNewMsgNotify() == 1);
                    ImClient.getInstance().getSettings().setVoiceNotice(systemInfo.getIsVoiceNotice() == 1);
                    ImClient.getInstance().getSettings().setShakeNotice(systemInfo.getIsShakeNotice() == 1);
                }
            }
        });

        // 刷新用户权限状态
        loadUserRoleAuthority();
//      获取翻译配置
        loadTranslateConfig();
//      同步翻译配置
        loadDefaultTranslateConfig();
        // 加载角色配置
        loadRoleConfig();

        // 加载好友申请
        resetPageAndLoadFriendApplies();

        loadGroupActiveConfig();

        // 加载发现列表
        loadDiscoveryList();
        // 更新存储类型
        updateStorageType2();

//        弹出浮窗权限说明
        if (!PermissionUtils.INSTANCE.checkFloatPermissionNoRequest(this)) {
            showFloatPermissionPopup();
        } else {
            // The notification request is made directly only when the float permission is already
            // held; otherwise it follows the float popup.
            requestNotificationPermissionIfNeeded();
        }

        // 初始化通讯引擎 音视频监听
        RtcEngineManager.getInstance().init(this.getApplicationContext(), userUid);
        RtcEngineManager.getInstance().registerListeners();
        RtcEngineManager.getInstance().start();

        //获取onCreate中intent的参数
        openNotifiedChat(getIntent());
    }

    /** A tap on a notification while the home screen runs (singleTask) brings its Intent here, as to onCreate. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openNotifiedChat(intent);
    }

    private void openNotifiedChat(Intent intent) {
        Bundle bundle = intent.getExtras();
        // A launch from a notification carries chatType and sessionId. chatType "0" opens a single
        // chat, and any other value opens a group chat, with all extras forwarded.
        if (intent.hasExtra("chatType") && !TextUtils.isEmpty(bundle.getString("sessionId"))) {
            String chatType = bundle.getString("chatType", "0");
            Intent openintent;
            if (chatType.equals("0")) {
                openintent = new Intent(this, SingleChatActivity.class);
            } else {
                openintent = new Intent(this, GroupChatActivity.class);
            }
            openintent.putExtras(bundle);
            openintent.putExtra("chatId", bundle.getString("sessionId"));
            startActivity(openintent);


        }

    }

    public final void showNotificationPermissionPopup() {
        CustomRightBluePopup customPopup = new CustomRightBluePopup(this, getString(R.string.float_ingore), getString(R.string.float_open), getString(R.string.tip), getString(R.string.notification_permission_tip));
        Popups.Builder builder = new Popups.Builder(this);

        // The popup is shown before its listener is set; the listener must be set before any click
        // can happen.
        builder.asCustom(customPopup).show();

        // 然后在确认按钮点击回调中处理通知权限请求
        customPopup.setOnConfirmClickListener(new CustomRightBluePopup.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                XXPermissions.with(MainActivity.this).permission(Manifest.permission.POST_NOTIFICATIONS).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {

                        if (never) {
                            ToastUtils.showToast(R.string.notification_permission_never);
                        } else {
                            ToastUtils.showToast(R.string.notification_peimission_denied);
                        }

                    }
                });
            }
        });
    }

    /**
     * 更新存储类型
     */
    public final void updateStorageType2() {
        UploadManager.getInstance().updateStorageType();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 在 Activity 可见时启动 MsgPushService
        startMsgPushService();
    }

    /**
     * 在主线程中发送配置更新通知
     */
    public final void postConfigUpdatesOnUiThread() {
        ThreadUtils.runOnUiThread(() -> {
            postConfigUpdates(); // 更新UI
        });
    }

    /**
     * 通知各页面刷新，开关状态有变化时再发送对应的通知
     */
    public static void postConfigUpdates() {
        EventBus.getInstance().with("updateChatUpFile").setValue("");
        EventBus.getInstance().with("showTeam").setValue("");
        // Each applied flag remembers the last value that was broadcast, so these two events fire
        // only when the flag actually changes, while the first two always fire.
        if (AppConfig.fileHelperApplied != AppConfig.fileHelperEnabled) {
            AppConfig.fileHelperApplied = AppConfig.fileHelperEnabled;
            EventBus.getInstance().with("showFileHelper").setValue("");
        }
        if (AppConfig.translateApplied != AppConfig.translateEnabled) {
            AppConfig.translateApplied = AppConfig.translateEnabled;
            EventBus.getInstance().with("translate_switch").setValue("");
        }
    }

    /**
     * Unbinds and also stops the service, because it was started as well as bound and unbinding
     * alone would leave it running.
     */
    public final void unbindMsgPushService() {
        if (serviceBound && msgPushConnection != null) {
            ServiceUtils.unbindService(msgPushConnection);
            ServiceUtils.stopService(MsgPushService.class);
        }
    }

    /**
     * serviceBound guards against starting and binding again on each onResume; it becomes true
     * only once the connection callback arrives.
     */
    public void startMsgPushService() {
        if (!serviceBound && msgPushConnection != null) {
            MsgPushService.setNotificationIcon(R.mipmap.ic_launcher_logo);
            ServiceUtils.startService(MsgPushService.class);
            ServiceUtils.bindService(MsgPushService.class, msgPushConnection, Context.BIND_AUTO_CREATE);
        }
    }

    public ServiceConnection msgPushConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }
    };

    public AppUpdater serviceBridge;
    public boolean serviceBound = false;
    public LiveAbilityListenerImpl liveAbilityListener;

    /**
     * 初始化通话能力
     */
    public final void initCallAbility() {
        long zgAppId = 0L;
        String source = "";
        try {
            BootInfo bootInfo = AccountManager.getInstance().getBootInfo();

            source = bootInfo.getConfigInfo().getVideo_source_config();
            String appId = bootInfo.getConfigInfo().getVideo_source_config_zg_appId();
            // When boot info is missing or the app id is not numeric, the call ability falls back
            // to an empty source and an app id of 0.
            zgAppId = Long.parseLong(appId);
        } catch (Exception e) {
        }

        CallAbility.Listener callAbilityListener = CallAbilityFactory.INSTANCE.getCallAbilityListener(source, zgAppId);
        ImClient.getInstance().setCallListener((ImCallListener) callAbilityListener);
        CallAbility.getInstance().bindOnCallAbilityListener(callAbilityListener);
    }

    /**
     * Index order is a contract: 0 conversations, 1 friends, 2 discovery, 3 mine. Callbacks
     * elsewhere cast fragments.get(n) to these types, so reordering causes ClassCastException.
     */
    public final void initFragments() {
        fragments = new ArrayList<Fragment>(4);
        fragments.add(ConversationFragment.newInstance());
        fragments.add(FriendFragment.newInstance());
        fragments.add(DiscoveryFragment.newInstance());
        fragments.add(MineFragment.newInstance());
        // 初始化选中第一个
        selectTab(0);
    }

    public NavigationFragment navigationFragment = new NavigationFragment();
    public int currentTab = 0;
    public Fragment currentFragment;

    @Override
    public void onEvent() {
        navigationFragment.setOnTabChangeListener(new NavigationFragment.OnTabChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
                dispatchRadioSelection(id);
            }

            @Override
            public void onTabReselected(RadioGroup group, int id) {
                onMsgTabChecked(id);
            }
        });

        registerUnreadListener();
        // 会话变化时注册未读数监听
        ImClient.getInstance().addConversationListener(new ConversationListener() {
            @Override
            public void onConversationRemoved(ConversationEntity conversationEntity) {
            }

            @Override
            public void onConversationChanged(boolean statusChange, boolean lockScreenChange, boolean pwdChange, ConversationEntity conversationEntity) {
                // The unread listener is re-registered only when the lock-screen state of a
                // conversation changes.
                if (lockScreenChange) {
                    registerUnreadListener();
                }
            }
        });

        //好友申请接口
        ImClient.getInstance().setFriendApplyListener(userUid -> {
            // A pushed apply is stored as unread with the current time, and the badge counts are
            // then updated on the UI thread.
            FriendApplyEntity applyEntity = new FriendApplyEntity(userUid, 0, "" + TimeUtil.currentTimeMillis(), 0);
            FriendApplyUtil.getInstance().insert(applyEntity);
            final int unReadFriendApply = FriendApplyUtil.getInstance().getUnReadFriendApply();
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FriendFragment friendFragment = (FriendFragment) fragments.get(1);
                    friendFragment.setUnreadApplyCount(unReadFriendApply);
                    navigationFragment.setUnreadApplyCount(unReadFriendApply);
                }
            });
        });
        //监听上线状态
        ImClient.getInstance().addOnlineStatusListener((online, userUid, ip) -> {
            // 更新到数据库
            LoginModel userInfo = AccountManager.getInstance().getLoginModel();
            if (userInfo != null) {
                if (online) {
                    try {
                        // The ip payload is JSON for ContactIPEntity; a parse failure skips only
                        // the IP update, and the online status is still written.
                        ContactIPEntity ipEntity = GsonProvider.getGson().fromJson(ip, ContactIPEntity.class);
                        ContactDaoManager.getInstance().updateIp(userInfo.getUserUID(), userUid, ipEntity.getIp(), ipEntity.getArea());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Online status is stored as 1 for online and 0 for offline, keyed by the
                // logged-in user's uid.
                ContactDaoManager.getInstance().updateOnlineStatus(userInfo.getUserUID(), userUid, online ? 1 : 0);
            }
            OnlineStatusBus.getInstance().post(online, userUid);
        });
        ImClient.getInstance().setContactChangeListener(() -> ContactSyncHelper.sync());
        //删除好友（被对方删除）
        ImClient.getInstance().setFriendDeleteListener((FriendDelMessage message) -> {
            // 修改数据库
            LoginModel userInfo = AccountManager.getInstance().getLoginModel();
            if (userInfo != null) {
                ContactDaoManager.getInstance().deleteFriend(userInfo.getUserUID(), message.getFUid());
            }
            // 删除会话及聊天记录
            ImClient.getInstance().deleteConversation(message.getFUid());
        });
        // 推送更新权限的消息
        ImClient.getInstance().setRoleAuthorityListener(() -> {
            loadUserRoleAuthority();
            loadRoleConfig();
        });

        ImClient.getInstance().setTranslateConfigListener(new TranslateConfigListener() {
            @Override
            public void onTranslateConfigUpload(UserTranslateConfigUploadMessage uploadMessage) {
                AccountManager.getInstance().updateTranslateConfig(uploadMessage);
                // The stored config is updated for every message, but open chats are notified only
                // when a dialog id is present.
                if (uploadMessage != null && uploadMessage.getDialogId() != null) {
                    // 在主线程中更新UI
                    ThreadUtils.runOnUiThread(() -> {
                        notifyChatSendTranslateConfig(uploadMessage);
                    });
                }
            }

            public static void notifyChatSendTranslateConfig(UserTranslateConfigUploadMessage uploadMessage) {
                EventBus.getInstance().with("updateChatSendTranslateConfig").setValue(uploadMessage.getDialogId());
            }
        });

// 初始化通话能力
        initCallAbility();

        // 1. 创建直播能力监听
        liveAbilityListener = new LiveAbilityListenerImpl();
        // 2. 绑定直播能力
        LiveAbility.getInstance().bindOnLiveAbilityListener(liveAbilityListener);

        // 3.监听好友申请消息
        EventBus.getInstance().withType("updateFriendApplyNum", Boolean.class).observe(this, isUpdate -> {
            // A false value is ignored; only true triggers recounting of unread applies.
            if (isUpdate) {
                final int unReadFriendApply = FriendApplyUtil.getInstance().getUnReadFriendApply();
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FriendFragment friendFragment = (FriendFragment) fragments.get(1);
                        friendFragment.setUnreadApplyCount(unReadFriendApply);
                        navigationFragment.setUnreadApplyCount(unReadFriendApply);
                    }
                });
            }
        });
        //初始化 QuickWeb
        QuickWebManager.getInstance().init();
        ImConnectionManager.getInstance().addConnectStatusCallback(connectStatusCallback);
    }

    public ImClientConnectStatusCallback connectStatusCallback = new ImClientConnectStatusCallback() {
        @Override
        public void onConnecting() {
        }

        @Override
        public void onConnected(boolean isConnect) {
            // The discovery list is reloaded on each successful connection, so it recovers if the
            // first load failed.
            if (isConnect) {
                loadDiscoveryList();
            }
        }

        @Override
        public void onTokenExpired() {
        }

        @Override
        public void onConnectFailed() {
        }
    };

    /**
     * 选择导航项
     */
    public final void selectTab(int tab) {
        currentTab = tab;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // Looks the fragment up by its class-name tag first, so an instance the FragmentManager
        // already holds is reused instead of a second copy being added to main_tab_content.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragments.get(currentTab).getClass().getName());
        if (fragment == null) {
            fragment = fragments.get(tab);
        }
        currentFragment = fragment;
        // Flushes pending transactions so that isAdded() below reflects any add that was committed
        // but not yet executed; without this a fragment could be added twice.
        getSupportFragmentManager().executePendingTransactions();
        if (!fragment.isAdded()) {
            // The tag is the class name, which is the same key the findFragmentByTag lookup above
            // uses; changing one without the other breaks reuse.
            transaction.add(R.id.main_tab_content, fragment, fragment.getClass().getName());
        } else {
            transaction.show(fragment);
        }
        transaction.commit();

    }

    /**
     * 注册未读消息数量监听
     */
    public void registerUnreadListener() {
        ImClient.getInstance().setUnreadCountListener((int msgCount) -> navigationFragment.setUnreadMsgCount(msgCount));
    }

    /**
     * 加载好友申请列表
     */
    public int pageNumber = 1;
    public int pageSize = 100;
    public List<FriendApplyEntity> friendApplyEntities = new ArrayList<>();

    public final void loadFriendApplyList() {
        //获取本地同步时间
        String lastSyncKey = "/biz/friend/syncReqList" + userUid;
        String lastSync = SPUtils.getInstance().getString(lastSyncKey, "");
        // pageStart is the zero-based offset of the page. Example: pageNumber 3 with pageSize 100
        // gives pageStart 200.
        HttpClient.post(this, new ApplyListSyncApi().setPageNumber(pageNumber).setPageSize(pageSize).setPageStart(pageSize * (pageNumber - 1)).setUserUid(userUid).setLastSyncTime(lastSync), new HttpCallback<HttpData<ApplyListSyncApi.ApplyListResult>>(new CallbackHolder<>()) {
            @Override
            public void onFail(Exception e) {
                LogUtils.log("=======Exception=========================" + e);
            }

            @Override
            public void onSucceed(HttpData<ApplyListSyncApi.ApplyListResult> data) {
                Gson gson = new Gson();
                String json = gson.toJson(data);
                if (data.getData() != null && data.getData().getRecords() != null) {
                    for (int i = 0; i < data.getData().getRecords().size(); i++) {
                        data.getData().getRecords().get(i).setIsRead(0);
                    }
                    // Records from every page accumulate here and are written to the database only
                    // once, after the last page arrives, then the buffer is cleared.
                    friendApplyEntities.addAll(data.getData().getRecords());

                    // A page shorter than pageSize marks the last page. Example: with pageSize
                    // 100, 100 records fetch page pageNumber+1, while 37 records stop paging and
                    // store everything. The null and empty checks here cannot be true because the
                    // outer if already requires non-null records.
                    if (data.getData().getRecords() == null || data.getData().getRecords().isEmpty() || data.getData().getRecords().size() < pageSize) {
                        FriendApplyUtil.getInstance().insertAll(friendApplyEntities);
                        friendApplyEntities.clear();
                        // 获取好友申请未读数
                        final int unReadFriendApply = FriendApplyUtil.getInstance().getUnReadFriendApply();
                        FriendApplyNotifier.notifyChanged(userUid);
                        FriendFragment friendFragment = (FriendFragment) fragments.get(1);
                        friendFragment.setUnreadApplyCount(unReadFriendApply);
                        navigationFragment.setUnreadApplyCount(unReadFriendApply);
                        if (data.getData().getRecords().size() > 0) {
                            // Stores the last record's update time as the next sync point; an
                            // empty last page leaves the stored sync time unchanged.
                            SPUtils.getInstance().put(lastSyncKey, data.getData().getRecords().get(data.getData().getRecords().size() - 1).getLatestUpdateTime());
                        }
                    } else {
                        // Recurses through each page until a short page arrives; if a request
                        // fails, paging stops and the records buffered so far stay unsaved in
                        // friendApplyEntities.
                        pageNumber++;
                        loadFriendApplyList();
                    }
                }
            }
        });
    }

    /**
     * The page number must be reset before a fresh load, since it stays where the last paged load
     * ended.
     */
    public void resetPageAndLoadFriendApplies() {
        pageNumber = 1;
        loadFriendApplyList();
    }

    public final List<DiscoveryEntity> discoveryEntities = new ArrayList<>();

    /**
     * 发现列表
     */
    public final void loadDiscoveryList() {
        HttpClient.post(this, new DiscoveryGetListApi(), new HttpCallback<HttpData<List<DiscoveryEntity>>>(new CallbackHolder<>()) {
            @Override
            public void onFail(Exception e) {
                refreshDiscoveryTab();
            }

            @Override
            public void onSucceed(HttpData<List<DiscoveryEntity>> data) {
                // A null response keeps the previous list, but the tab is still refreshed so its
                // visibility follows the current entries.
                if (data.getData() != null) {
                    discoveryEntities.clear();
                    discoveryEntities.addAll(data.getData());
                }
                refreshDiscoveryTab();
            }
        });
    }

    public final void refreshDiscoveryTab() {
        if (navigationFragment != null) {
            // The discovery tab is shown only when at least one entry exists.
            navigationFragment.setDiscoveryVisible(hasDiscoveries());
        }

        DiscoveryFragment discoveryFragment = (DiscoveryFragment) fragments.get(2);
        discoveryFragment.setDiscoveryList(discoveryEntities);
    }

    public String password = null;
    public String userUid;

    public final void checkWeakPassword(String accountPwd, String encryptKey) {
        // 加密密码：密码非空时加密，否则不传密码
        String encryptedPassword = TextUtils.isEmpty(accountPwd) ? null : LatM.getInstance().ep(this, encryptKey + accountPwd);

        HttpClient.post(this, new CheckWeakPassApi().setUserUid(userUid).setPassword(encryptedPassword).setEncryptKey(encryptedPassword == null ? null : encryptKey), new HttpCallback<HttpData<CheckWeakPassApi.WeakPasswordCheckResult>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<CheckWeakPassApi.WeakPasswordCheckResult> data) {
                if (data != null && data.getData() != null && data.getData().isWeakPassword()) {
                    // 判断用户是否是使用登录密码登录 isRequired 是否是强制
                    showWeakPasswordDialog(!TextUtils.isEmpty(accountPwd), data.getData().getType(), data.getData().isForcedPasswordReset());
                }
                // The password is cleared once the check finishes, whether it succeeds or fails,
                // so it is not kept in memory.
                password = null;
            }

            @Override
            public void onFail(Exception e) {
                e.printStackTrace();
                password = null;
            }
        });
    }

    public final void showWeakPasswordDialog(boolean loginCurrentPassword, String type, boolean isRequired) {
        if (TextUtils.isEmpty(userUid)) {
            return;
        }

        // The dialog appears only when the reset is forced or the user signed in with a password.
        // It cannot be cancelled, and its cancel button is shown only when the reset is not
        // forced.
        if (isRequired || loginCurrentPassword) {
            CustomRightBluePopup customPopup;
            // type must be non-null; PASSWORD_EQ_ACCOUNT selects the message for a password equal
            // to the account, and any other value selects the general weak-password message.
            customPopup = new CustomRightBluePopup(this, getString(R.string.cancel), getString(R.string.weak_password_confirm), getString(R.string.weak_password_title), type.equals("PASSWORD_EQ_ACCOUNT") ? getString(R.string.business_code_95302) : getString(R.string.business_code_95301), true, !isRequired);
            Popups.Builder builder = new Popups.Builder(this).cancelable(false);

            builder.asCustom(customPopup).show();
            customPopup.setOnConfirmClickListener(() -> {
                // 跳转到修改密码页面
                openOriginPwdPage(isRequired);
            });
        }
    }

    private void openOriginPwdPage(boolean forcePassword) {
        // 跳转到修改密码页面
        OriginPwdActivity.start(MainActivity.this, userUid, forcePassword);
    }

    /**
     * 获取当前是否有可用发现
     */
    public final boolean hasDiscoveries() {
        return !discoveryEntities.isEmpty();
    }

    /**
     * 点击发现
     */
    public final void openDiscoveryPage() {
        // With exactly one entry, the page opens directly in a WebView, and the tab bar is set
        // back to the current tab so that discovery does not stay selected.
        if (discoveryEntities.size() == 1) { // 有且只有一个时用WebView打开
            if (navigationFragment != null) {
                navigationFragment.checkTab(currentTab);
            }

            QuickWebEntity quickWebEntity = new QuickWebEntity();
            // The discovery_ prefix keeps these ids apart from other quick-web entries.
            quickWebEntity.setQaUuid("discovery_" + discoveryEntities.get(0).getDiscoverUuid());
            quickWebEntity.setQaName(discoveryEntities.get(0).getDiscoverName());
            quickWebEntity.setQaAppPic(discoveryEntities.get(0).getDiscoverIcon());
            quickWebEntity.setQaAppUrl(discoveryEntities.get(0).getDiscoverUrl());
            WebViewActivity.start(ActivityUtils.getTopActivity(), quickWebEntity);
        } else {
            selectTab(2);
        }
    }

    public final void onMsgTabChecked(int id) {
        if (id == R.id.rb_msg && currentTab == 0) {
            ConversationFragment conversationFragment = (ConversationFragment) fragments.get(0);
            conversationFragment.onTabReselected();
        }
    }

    public final void loadUserRoleAuthority() {
        LoginModel userInfo = AccountManager.getInstance().getLoginModel();
        if (userInfo == null) {
            return;
        }
        HttpClient.post(this, new UserRoleAuthorityApi().setUserUid(userInfo.getUserUID()), new HttpCallback<HttpData<UserRoleAuthorityApi.UserRoleAuthorityBean>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<UserRoleAuthorityApi.UserRoleAuthorityBean> data) {
                if (data != null && data.getData() != null) {
                    AccountManager.getInstance().setUserRoleAuthority(data.getData());
                    postConfigUpdatesOnUiThread();
                }
            }

            @Override
            public void onFail(Exception e) {
                LogUtils.log("=======Exception=========================" + e);
                e.getMessage();
                HttpExceptionHandler.resolveException(e, false);
            }
        });
    }

    public final void loadGroupActiveConfig() {
        HttpClient.postGlobal(new GroupActiveConfigurationApi(), new HttpCallback<HttpData<GroupActiveConfigurationApi.Result>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<GroupActiveConfigurationApi.Result> data) {
                if (data != null && data.getData() != null) {
                    GroupActiveConfigurationApi.Result datas = data.getData();
                    AccountManager.getInstance().setGroupActiveConfig(datas);
                }
            }

            @Override
            public void onFail(Exception e) {
            }
        });
    }

    public final void loadDefaultTranslateConfig() {
        HttpClient.post(this, new GetDefaultTranslateConfigApi().setUserUid(userUid), new HttpCallback<HttpData<DefaultTranslateConfigBean>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<DefaultTranslateConfigBean> data) {
                if (data != null && data.getData() != null) {
                    KeyValueStore.getInstance().putString("TranslateDefaultConfig_" + userUid, GsonProvider.getGson().toJson(data.getData()));
                }
            }

            @Override
            public void onFail(Exception e) {
                e.getMessage();
                HttpExceptionHandler.resolveException(e, false);
            }
        });
    }

    public final void loadRoleConfig() {
        HttpClient.get(this, new GetRoleConfigApi(), new HttpCallback<HttpData<List<RoleConfigEntity>>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<List<RoleConfigEntity>> data) {
                if (data == null || data.getData() == null) {
                    return;
                }
                // Caching and the database write run on the IO thread, and the role name shows
                // only when the user's role config allows it.
                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {

                    @Override
                    public Object doInBackground() {
                        // 向表中插入数据
                        RoleConfigCache.getInstance().putAll(data.getData());

                        ContactRoleConfigUtil.getInstance().insertAll(GsonProvider.getGson().toJson(data.getData()));
                        UserInfoApi.UserInfo info = AccountManager.getInstance().getUserInfo();
                        if (info != null) {
                            RoleConfigEntity roleConfigEntity = RoleConfigCache.getInstance().get(info.getRoleId());
                            // When the role is not configured or is hidden, the names are cleared
                            // rather than left at their previous values.
                            if (roleConfigEntity != null && roleConfigEntity.getShowRoleName()) {
                                ImClient.getInstance().getSettings().setRoleName(roleConfigEntity.getRoleName());
                                ImClient.getInstance().getSettings().setRoleNameEn(roleConfigEntity.getEnName());
                            } else {
                                ImClient.getInstance().getSettings().setRoleName("");
                                ImClient.getInstance().getSettings().setRoleNameEn("");
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onSuccess(Object result) {

                    }
                });
            }

            @Override
            public void onFail(Exception e) {
                e.getMessage();
                HttpExceptionHandler.resolveException(e, false);
            }
        });
    }

    /**
     * 获取用户翻译的翻译
     * 获取的是自己配置的翻译
     */
    public final void loadTranslateConfig() {
        LoginModel userInfo = AccountManager.getInstance().getLoginModel();
        if (userInfo == null) {
            return;
        }

        String translateLastSyncKey = userInfo.getUserUID() + "translateLastTime";

        String lastSyncTime = SPUtils.getInstance().getString(translateLastSyncKey, "");

        GetTranslateConfigApi api = new GetTranslateConfigApi();
        api.setUserUid(userInfo.getUserUID());
        // Without a stored time the request is a full sync; after a success the current time
        // becomes the next incremental point.
        if (!TextUtils.isEmpty(lastSyncTime)) {
            // 有本地记录的同步时间时传入
            api.setLastSyncTime(lastSyncTime);
        }

        HttpClient.post(this, api, new HttpCallback<HttpData<ArrayList<GetTranslateConfigApi.Bean>>>(new CallbackHolder<>()) {
            @Override
            public void onFail(Exception e) {
                LogUtils.log("=======Exception=========================" + e);
                e.getMessage();
                HttpExceptionHandler.resolveException(e, false);
            }

            @Override
            public void onSucceed(HttpData<ArrayList<GetTranslateConfigApi.Bean>> data) {
                if (data != null && data.getData() != null) {
                    // 更新
                    AccountManager.getInstance().saveTranslateConfigs(data.getData());
                    SPUtils.getInstance().put(translateLastSyncKey, DateUtil.currentTime());
                }
            }
        });
    }

    public final void configureDownloader() {
        Context applicationContext = this.getApplicationContext();
        // Falls back to the global app when the application context is null.
        DownloadConfig downloadConfig = Aria.get(applicationContext == null ? Utils.getApp() : applicationContext).getDownloadConfig();
        downloadConfig.setUseHeadRequest(false);
        // Here 0 means no speed limit. Five threads, tasks and retries, spaced 1000 ms apart;
        // connect timeout 5 s, IO timeout 10 s, progress updates every 250 ms.
        downloadConfig.setMaxSpeed(0);
        downloadConfig.setUseBlock(true);
        downloadConfig.setThreadNum(5);
        downloadConfig.setMaxTaskNum(5);
        downloadConfig.setReTryNum(5);
        downloadConfig.setReTryInterval(1000);
        downloadConfig.setConnectTimeOut(5000);
        downloadConfig.setIOTimeOut(10 * 1000);
        downloadConfig.setBuffSize(8192);
        downloadConfig.setConvertSpeed(false);
        downloadConfig.setQueueMod(QueueMod.NOW.getTag());
        downloadConfig.setUpdateInterval(250);
    }

    /**
     * 主页按钮点击监听
     */
    public final void dispatchRadioSelection(int checkedId) {
        switch (checkedId) {
            case R.id.rb_msg:
                selectTab(0);
                break;
            case R.id.rb_contact:
                selectTab(1);
                break;
            case R.id.rb_discovery:
                openDiscoveryPage();
                break;
            case R.id.rb_mine:
                selectTab(3);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the updater, for example returning from an install-permission
        // screen, but only after an update has started.
        if (serviceBridge != null && serviceBridge.getActivityResultListener() != null) {
            serviceBridge.getActivityResultListener().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onHandleOnBackPressed() {
        // 模拟点击 Home 键
        try {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            home.addCategory(Intent.CATEGORY_DEFAULT);

            // Sends the app to the home screen instead of finishing, so the main screen and its
            // services stay alive. If no launcher resolves, or an exception is thrown, the task is
            // moved to the back instead.
            if (home.resolveActivity(getPackageManager()) != null) {
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(home);
            } else {
                moveTaskToBack(true);
            }
        } catch (Exception e) {
            // 兜底方案，防止异常导致崩溃
            moveTaskToBack(true);
        }
        // Returning true marks back as handled so the default finish does not run.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbindMsgPushService();
        // Clears the call listener and connection callback, since they hold references to this
        // activity.
        ImClient.getInstance().setCallListener(null);
        ImConnectionManager.getInstance().removeConnectStatusCallback(connectStatusCallback);
    }

    public final void fetchEncryptKeyAndCheck() {
        // The password comes from the launching intent. With no password, the check still runs but
        // sends neither the encrypted password nor the key.
        if (!TextUtils.isEmpty(password)) {
            HttpClient.get(this, new EncryptApi(), new HttpCallback<HttpData<String>>(new CallbackHolder<>()) {
                @Override
                public void onSucceed(HttpData<String> data) {
                    checkWeakPassword(password, data.getData());
                }

                @Override
                public void onFail(Exception e) {
                    e.printStackTrace();
                }
            });
        } else {
            // Even without a password, the server can still report a forced reset.
            checkWeakPassword(null, null);
        }
    }

    public final void showFloatPermissionPopup() {
        CustomRightBluePopup customPopup = new CustomRightBluePopup(this, getString(R.string.float_ingore), getString(R.string.float_open), getString(R.string.tip), getString(R.string.float_permission_tip));
        Popups.Builder builder = new Popups.Builder(this);

        builder.asCustom(customPopup).show();

        // 然后在确认按钮点击回调中处理悬浮窗权限请求
        customPopup.setOnConfirmClickListener(new CustomRightBluePopup.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                // Notification permission is requested only after the float permission grant
                // callback; if the user cancels, the cancel listener below covers it.
                PermissionUtils.INSTANCE.checkFloatPermission(MainActivity.this, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // 悬浮窗权限已授予，检查通知权限
                        requestNotificationPermissionIfNeeded();
                        return null;
                    }
                }, null);
            }
        });

        // 在取消按钮点击回调中也检查通知权限
        customPopup.setOnCancelClickListener(new CustomRightBluePopup.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                // 无论悬浮窗权限是否授予，都检查通知权限
                requestNotificationPermissionIfNeeded();
            }
        });
    }

    /**
     * Runs after the float permission step, so the two permission popups never appear at the same
     * time.
     */
    public final void requestNotificationPermissionIfNeeded() {
        // On older system versions POST_NOTIFICATIONS may not be granted as a permission; this
        // check then shows the popup regardless.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            showNotificationPermissionPopup();
        }
    }
}
