/*
 * The caller hands over the failed targets as one JSON string in an intent extra. initView turns
 * that string back into a typed list, builds a table from business code to message text, and gives
 * both to the list adapter. onEvent registers nothing, so the screen has no handlers of its own.
 */
package com.dornetra.im.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dornetra.base.activity.BaseActivity;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.adapter.ForwardErrorAdapter;
import com.dornetra.im.chat.databinding.ActivityForwardErrorBinding;
import com.dornetra.imsdk.http.api.MessageForwardPreCheckApi;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import unnamed.GsonProvider;

/** Lists the chats a forward could not go to, each with why. */
public class ForwardErrorActivity extends BaseActivity<ActivityForwardErrorBinding> {

    /** Opens the list of the pre-check's failures, given as their JSON. */
    public static void start(Context context, String json) {
        // The extra key "json" must match the one read back in initView.
        context.startActivity(new Intent(context, ForwardErrorActivity.class).putExtra("json", json));
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.chat_forward_error_list_title));
        // The TypeToken keeps the element type, which a plain List class would lose to erasure, so
        // each entry comes back as a Response and not as a map.
        List<MessageForwardPreCheckApi.Response> failures = GsonProvider.getGson().fromJson(getIntent().getStringExtra("json"),
                new TypeToken<List<MessageForwardPreCheckApi.Response>>() {
                }.getType());
        // Business codes mapped to their texts, handed whole to the adapter; a SparseArray holds
        // the int keys without boxing them.
        SparseArray<String> errorMessages = new SparseArray<>();
        errorMessages.put(41002, getString(R.string.business_code_41002));
        errorMessages.put(41003, getString(R.string.business_code_41003));
        errorMessages.put(-9999, getString(R.string.chat_forward_error_sending_frequency_too_fast));
        errorMessages.put(99999, getString(R.string.business_code_99999));
        mBinding.rv.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rv.setAdapter(new ForwardErrorAdapter(failures, errorMessages));
    }

    @Override
    public void onEvent() {
    }
}
