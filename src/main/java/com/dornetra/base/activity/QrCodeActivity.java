/*
 * Shows a group card from the extras that start puts in the intent. initView reads the group name
 * and avatar URL back and displays them, using the default avatar while loading and when loading
 * fails.
 */
package com.dornetra.base.activity;

import android.content.Context;
import android.content.Intent;

import cn.dornetra.im.databinding.ActivityQrCodeBinding;
import fast.im.app.R;
import unnamed.ImageLoader;

/** Stand-in for the QR module's screen (not part of this code): A group's QR code card: the group's avatar and name. */
public class QrCodeActivity extends BaseActivity<ActivityQrCodeBinding> {

    /**
     * The keys "groupName" and "avatar" must match the ones initView reads, or the card shows no
     * name and the default avatar.
     */
    public static void start(Context context, String chatId, String groupName, String avatar) {
        context.startActivity(new Intent(context, QrCodeActivity.class)
                .putExtra("chatId", chatId).putExtra("groupName", groupName).putExtra("avatar", avatar));
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.qr_code_title));
        mBinding.tvName.setText(getIntent().getStringExtra("groupName"));
        ImageLoader.getInstance().load(getIntent().getStringExtra("avatar")).placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar).into(mBinding.ivAvatar);
    }

    @Override
    public void onEvent() {
    }
}
