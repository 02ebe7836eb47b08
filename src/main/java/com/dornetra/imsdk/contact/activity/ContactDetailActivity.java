/*
 * Profile screen for the userId extra. The uid shows at once; onEvent then fetches the user's
 * info, and show fills in the name and avatar and sets the result. The name prefers the signed-in
 * user's remark when the user is a friend in the local contact store. Recommend opens the contact
 * picker by class name with the user's id and shown name.
 */
package com.dornetra.imsdk.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dornetra.base.activity.BaseActivity;
import com.dornetra.base.http.HttpData;
import com.dornetra.base.http.api.UserInfoApi;
import com.dornetra.imsdk.contact.R;
import com.dornetra.imsdk.contact.db.ContactDaoManager;
import com.dornetra.imsdk.contact.model.ContactEntity;

import cn.dornetra.im.databinding.ActivityContactDetailBinding;
import unnamed.CallbackHolder;
import unnamed.HttpCallback;
import unnamed.HttpClient;
import unnamed.ImageLoader;
import unnamed.IntentFactory;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * Stand-in for the contact module's profile screen (not part of this code): A user's profile: avatar, name (the user's remark when the profile is a friend's) and uid. Once
 * loaded it answers RESULT_OK with userId, avatar and nickOrRemark, for the screen that opened it.
 * "Recommend to a friend" opens the target picker (action 276) to send the user as a contact card.
 */
public class ContactDetailActivity extends BaseActivity<ActivityContactDetailBinding> {
    private String userId;

    public static void start(Context context, String userId) {
        context.startActivity(new Intent(context, ContactDetailActivity.class).putExtra("userId", userId));
    }

    @Override
    public void initView() {
        userId = getIntent().getStringExtra("userId");
        setTitle(getString(R.string.contact_detail_title));
        mBinding.tvUid.setText(userId);
        // The name is read at tap time, so before the profile loads it is whatever tvName holds.
        click(mBinding.tvRecommend, v -> startActivity(IntentFactory.create("com.dornetra.im.chat.activity.ContactsSelectActivity")
                .putExtra("action", 276).putExtra("recommendId", userId).putExtra("recommendName", mBinding.tvName.getText().toString())));
    }

    @Override
    public void onEvent() {
        HttpClient.request(this, new UserInfoApi().setUserUid(userId), new HttpCallback<HttpData<UserInfoApi.UserInfo>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<UserInfoApi.UserInfo> result) {
                show(result.getData());
            }

            @Override
            public void onFail(Exception e) {
                // On failure the uid stays shown with no name or avatar.
                ToastUtils.show(e.getMessage());
            }
        });
    }

    private void show(UserInfoApi.UserInfo user) {
        ContactEntity friend = ContactDaoManager.getInstance().getFriend(UserManager.getInstance().getCurrentUser().getUserUid(), userId);
        // The stored remark wins only when the user is a friend and the remark is not empty. For
        // example, a remark "Boss" beats the nickname, while an empty remark falls back to the
        // nickname.
        String name = friend != null && !TextUtils.isEmpty(friend.getNickNameOrRemark()) ? friend.getNickNameOrRemark() : user.getNickName();
        mBinding.tvName.setText(name);
        ImageLoader.getInstance().load(user.getAvatar()).placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar)
                .into(mBinding.ivAvatar);
        // The result is set only after a successful load; leaving earlier, or after a failed
        // request, returns the default RESULT_CANCELED.
        setResult(RESULT_OK, new Intent().putExtra("userId", userId).putExtra("avatar", user.getAvatar()).putExtra("nickOrRemark", name));
    }
}
