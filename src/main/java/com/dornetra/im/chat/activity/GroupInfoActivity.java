/*
 * Shows a group's name and avatar and lets the user change them. initView first fills the views
 * from the intent extras, then refreshes them from ChatHistoryManager.getGroupInfo and registers
 * uploadListener with the shared UploadManager; onDestroy unregisters it. A new avatar goes
 * through MediaPickHelper, then AvatarPickListener, then startAvatarUpload, then uploadListener,
 * then updateGroupAvatar, and finally a reload. A new name goes through GroupNickActivity and
 * comes back in onActivityResult. Each successful change sets infoChanged, and finish turns that
 * flag into RESULT_OK for the caller.
 */
package com.dornetra.im.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.dornetra.base.activity.BaseActivity;
import com.dornetra.base.oss.SimpleUploadListener;
import com.dornetra.base.oss.UploadListener;
import com.dornetra.base.oss.UploadManager;
import com.dornetra.base.oss.core.UploadResult;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.databinding.ActivityGroupInfoBinding;
import com.dornetra.imsdk.db.greendao.GroupEntity;

import java.io.File;

import unnamed.AppLogger;
import unnamed.ChatHistoryManager;
import unnamed.ErrorMessageHelper;
import unnamed.GroupInfoCallback;
import unnamed.ImageLoader;
import unnamed.MediaPickHelper;
import unnamed.ResultCallback;
import unnamed.ToastUtils;

public class GroupInfoActivity extends BaseActivity<ActivityGroupInfoBinding> {
    public String chatId;
    public String groupName;
    public GroupEntity groupEntity;
    public String groupAvatar;
    /**
     * Set only after a name or avatar change succeeds, and never cleared while the screen is open.
     */
    public boolean infoChanged;
    /**
     * Holds the file name of the upload this screen started, or null when none is pending. It is
     * used to filter events from the shared UploadManager.
     */
    private String avatarFileName;

    @Override
    public void initView() {
        setTitle(getString(R.string.group_info));
        chatId = getIntent().getStringExtra("chatId");
        groupName = getIntent().getStringExtra("groupName");
        groupAvatar = getIntent().getStringExtra("groupAvatar");
        if (!TextUtils.isEmpty(groupName)) {
            mBinding.groupName.setText(groupName);
        }
        // An empty avatar extra leaves the placeholder in place until loadGroupInfo possibly
        // supplies a URL.
        if (!TextUtils.isEmpty(groupAvatar)) {
            ImageLoader.getInstance().load(groupAvatar).circle(true).placeholder(R.mipmap.default_avatar).into(mBinding.groupInfoAvatar);
        }
        loadGroupInfo();
        // This registration is paired with unregisterListener in onDestroy.
        UploadManager.getInstance().registerListener(uploadListener);
    }

    @Override
    public void onEvent() {
        click(mIvLeftBack, v -> onBackClicked(v));
        click(mBinding.groupInfoAvatarLayout, v -> onAvatarClicked(v));
        click(mBinding.groupInfoNameLayout, v -> onNameClicked(v));
    }

    @Override
    public void finish() {
        // The result must be set before super.finish to reach the caller; without a change the
        // caller gets Android's default RESULT_CANCELED.
        if (infoChanged) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102 is the request code GroupNickActivity.start uses. infoChanged is set even when data
        // is null, because RESULT_OK means the save already succeeded.
        if (resultCode == RESULT_OK && requestCode == 102) {
            infoChanged = true;
            if (data == null) {
                return;
            }
            String name = data.getStringExtra("content");
            if (!TextUtils.isEmpty(name)) {
                groupName = name;
                mBinding.groupName.setText(name);
            }
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onAvatarClicked(View view) {
        MediaPickHelper.pickImage(this, new AvatarPickListener(this));
    }

    private void onNameClicked(View view) {
        GroupNickActivity.start(this, chatId, groupName, true);
    }

    /**
     * Every screen's listener hears all UploadManager events, so each callback first checks that
     * the file name matches the pending upload.
     */
    public UploadListener uploadListener = new SimpleUploadListener() {
        @Override
        public void onSuccess(String fileName, UploadResult result) {
            // Clearing avatarFileName after a match makes any later event with the same name fall
            // through this check.
            if (avatarFileName == null || !avatarFileName.equals(fileName)) {
                return;
            }
            avatarFileName = null;
            if (result == null) {
                hideDialog();
                ToastUtils.show(getString(R.string.business_code_99999));
            } else {
                // The loading dialog from startAvatarUpload stays up until this server update
                // calls back.
                ChatHistoryManager.getInstance().updateGroupAvatar(chatId, result.getUrl(), new ResultCallback() {
                    @Override
                    public void onFail(int code, String message) {
                        hideDialog();
                        ToastUtils.show(ErrorMessageHelper.getInstance().getMessage(code, message));
                    }

                    @Override
                    public void onSuccess() {
                        hideDialog();
                        ImageLoader.getInstance().load(result.getUrl()).circle(true).placeholder(R.mipmap.default_avatar).into(mBinding.groupInfoAvatar);
                        infoChanged = true;
                        // The reload shows its own loading dialog and replaces groupEntity with
                        // the server's copy.
                        loadGroupInfo();
                    }
                });
            }
        }

        @Override
        public void onFail(String fileName, Exception exception) {
            if (avatarFileName == null || !avatarFileName.equals(fileName)) {
                return;
            }
            avatarFileName = null;
            hideDialog();
            ToastUtils.show(getString(R.string.business_code_99999));
        }
    };

    /**
     * Opens a loading dialog that every callback path closes. onGroupLoaded ignores its source and
     * forwards to onGroupInfo. A null group, an empty name or an empty avatar leaves the current
     * field and view as they were.
     */
    public final void loadGroupInfo() {
        showLoadingDialog("");
        ChatHistoryManager.getInstance().getGroupInfo(chatId, new GroupInfoCallback() {
            @Override
            public void onFail(int code, String message) {
                hideDialog();
                ToastUtils.show(ErrorMessageHelper.getInstance().getMessage(code, message));
            }

            @Override
            public void onGroupLoaded(GroupEntity group, int source) {
                onGroupInfo(group);
            }

            @Override
            public void onGroupInfo(GroupEntity group) {
                hideDialog();
                if (group != null) {
                    groupEntity = group;
                    if (!TextUtils.isEmpty(group.getGroupName())) {
                        groupName = group.getGroupName();
                        mBinding.groupName.setText(group.getGroupName());

                    }
                    if (!TextUtils.isEmpty(group.getGroupAvatar())) {
                        groupAvatar = group.getGroupAvatar();
                        ImageLoader.getInstance().load(group.getGroupAvatar()).circle(true).placeholder(R.mipmap.default_avatar).into(mBinding.groupInfoAvatar);
                    }
                }
            }
        });
    }

    /**
     * avatarFileName is set before upload is called so that a callback arriving at once still
     * matches. The file name is both the match key and the name passed to the upload.
     */
    public final void startAvatarUpload(File file) {
        showLoadingDialog("");
        avatarFileName = file.getName();
        UploadManager.getInstance().upload(file.getPath(), 1, file.getName());
    }

    /**
     * Opens the screen for a result with request code 102; the caller receives RESULT_OK only if
     * infoChanged was set.
     */
    public static void start(Activity activity, String chatId, String groupName, String groupAvatar) {
        Intent intent = new Intent(activity, GroupInfoActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("groupName", groupName);
        intent.putExtra("groupAvatar", groupAvatar);
        activity.startActivityForResult(intent, 102);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UploadManager.getInstance().unregisterListener(uploadListener);
    }
}
