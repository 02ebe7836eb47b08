/*
 * Lets the user write a report about a target chosen by start. Submit reads the trimmed text,
 * refuses it when empty, and sends it to the server with the intent's id and type. On success a
 * toast confirms and the screen closes. On failure the error's message is shown and the screen
 * stays open for another try.
 */
package com.dornetra.base.activity.complain;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dornetra.base.activity.BaseActivity;
import com.dornetra.base.http.HttpData;
import com.dornetra.base.http.api.ComplainApi;

import cn.dornetra.im.databinding.ActivityComplainBinding;
import fast.im.app.R;
import unnamed.CallbackHolder;
import unnamed.HttpCallback;
import unnamed.HttpClient;
import unnamed.ToastUtils;

/** Stand-in for the complaint module's screen (not part of this code): Reports a user (type "0") or a group (type "1"): the reason typed is sent, and the screen closes. */
public class ComplainActivity extends BaseActivity<ActivityComplainBinding> {

    public static void start(Context context, String id, String type) {
        context.startActivity(new Intent(context, ComplainActivity.class).putExtra("id", id).putExtra("type", type));
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.complain_title));
    }

    @Override
    public void onEvent() {
        click(mBinding.btSubmit, v -> submit());
    }

    private void submit() {
        String content = mBinding.etContent.getText().toString().trim();
        // Because of the trim above, text of only spaces counts as empty, and no request is sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(R.string.complain_empty);
            return;
        }
        // Id and type come from the extras set by start, so the screen must be opened through
        // start.
        HttpClient.request(this, new ComplainApi().setTargetId(getIntent().getStringExtra("id"))
                .setType(getIntent().getStringExtra("type")).setContent(content), new HttpCallback<HttpData<Object>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<Object> result) {
                ToastUtils.showToast(R.string.complain_sent);
                // Finishes only after the server accepted the report, so a failed send keeps the
                // typed text.
                finish();
            }

            @Override
            public void onFail(Exception e) {
                ToastUtils.show(e.getMessage());
            }
        });
    }
}
