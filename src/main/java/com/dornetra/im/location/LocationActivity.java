/*
 * Shows a place's name and address in two fields. With no "name" extra the fields are editable and
 * Send returns what was typed. With one, the place is shown read-only and Send is hidden, so the
 * screen returns nothing.
 */
package com.dornetra.im.location;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dornetra.base.activity.BaseActivity;

import cn.dornetra.im.databinding.ActivityLocationBinding;
import fast.im.app.R;

/**
 * Stand-in for the location module's picker and map (not part of this code): the place's name and
 * address as typed, handed back (RESULT_OK with "name" and "address") for the chat to send as a
 * location message. Opened with a place (the same extras) it shows that place.
 */
public class LocationActivity extends BaseActivity<ActivityLocationBinding> {

    @Override
    public void initView() {
        setTitle(getString(R.string.location_title));
        String name = getIntent().getStringExtra("name");
        // Only the name extra picks view mode; a missing address just leaves that field empty.
        if (name != null) {
            mBinding.etName.setText(name);
            mBinding.etAddress.setText(getIntent().getStringExtra("address"));
            mBinding.etName.setEnabled(false);
            mBinding.etAddress.setEnabled(false);
            mBinding.btSend.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEvent() {
        click(mBinding.btSend, v -> {
            String name = mBinding.etName.getText().toString().trim();
            // A blank name (spaces only, after trim) does nothing and the screen stays open; the
            // address may be empty.
            if (!TextUtils.isEmpty(name)) {
                setResult(RESULT_OK, new Intent().putExtra("name", name).putExtra("address", mBinding.etAddress.getText().toString().trim()));
                finish();
            }
        });
    }
}
