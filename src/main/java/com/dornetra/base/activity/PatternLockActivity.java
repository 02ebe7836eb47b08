/*
 * Shows a titled screen with a fixed pattern-lock text and wires no events.
 */
package com.dornetra.base.activity;

import android.app.Activity;
import android.content.Intent;

import cn.dornetra.im.databinding.ActivityPatternLockBinding;
import fast.im.app.R;

/** Stand-in for the pattern-lock module's screen (the module, which checks the pattern, is not part of this code). */
public class PatternLockActivity extends BaseActivity<ActivityPatternLockBinding> {

    /**
     * Opened for a result under requestCode. No result is set here, so the caller's
     * onActivityResult gets RESULT_CANCELED.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PatternLockActivity.class), requestCode);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.home_pattern_lock_title));
        mBinding.tvText.setText(R.string.home_pattern_lock_text);
    }

    @Override
    public void onEvent() {
    }
}
