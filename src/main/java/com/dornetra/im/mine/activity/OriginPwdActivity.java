/*
 * Shows a change-password notice for the uid passed to start, with an extra line saying the change
 * is required when isRequired is true; the screen has no actions.
 */
package com.dornetra.im.mine.activity;

import android.app.Activity;
import android.content.Intent;

import cn.dornetra.im.databinding.ActivityOriginPwdBinding;
import com.dornetra.base.activity.BaseActivity;
import fast.im.app.R;

/** Stand-in for the "me" module's change-password screen (that module is not part of this code). */
public class OriginPwdActivity extends BaseActivity<ActivityOriginPwdBinding> {

    public static void start(Activity activity, String userUid, boolean isRequired) {
        activity.startActivity(new Intent(activity, OriginPwdActivity.class).putExtra("userUid", userUid).putExtra("isRequired", isRequired));
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.home_change_password_title));
        // The uid goes into the string resource as its format argument.
        String text = getString(R.string.home_change_password_text, getIntent().getStringExtra("userUid"));
        // A missing isRequired extra counts as false, so only the plain text shows.
        mBinding.tvText.setText(getIntent().getBooleanExtra("isRequired", false)
                ? text + "\n" + getString(R.string.home_change_password_required) : text);
    }

    @Override
    public void onEvent() {
    }
}
