/*
 * Loads the user's saved files once, when onEvent runs, and adds a row for each to a linear
 * layout. Each row's name opens the file's detail screen. Its Send button, shown only when the
 * screen was started with a chatId extra, returns the file's name, path and size to the caller and
 * closes.
 */
package com.dornetra.im.collect;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dornetra.base.activity.BaseActivity;
import com.dornetra.base.http.HttpData;
import com.dornetra.im.chat.activity.CommonFileDetailActivity;
import com.hjq.http.config.IRequestApi;

import java.util.List;

import cn.dornetra.im.databinding.ActivityCollectBinding;
import fast.im.app.R;
import unnamed.CallbackHolder;
import unnamed.HttpCallback;
import unnamed.HttpClient;

/**
 * Stand-in for the saved-items module (not part of this code): the user's saved files, as the
 * server keeps them (/collect/list). A tap on one opens it (CommonFileDetailActivity.startCollect,
 * which downloads and opens it); opened from a chat (chatId), each has a Send that hands it back
 * (RESULT_OK with "name", "path" and "size") for the chat to send as a file message.
 */
public class CollectActivity extends BaseActivity<ActivityCollectBinding> {

    @Override
    public void initView() {
        setTitle(getString(R.string.collect_title));
    }

    @Override
    public void onEvent() {
        // Rows are only ever added, never cleared, so each call appends the whole list again.
        HttpClient.request(this, new ListApi(), new HttpCallback<HttpData<List<SavedFile>>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<List<SavedFile>> result) {
                for (SavedFile file : result.getData()) {
                    show(file);
                }
            }
        });
    }

    private void show(SavedFile file) {
        // Inflated with attachToRoot false so the row takes the list's layout params but is added
        // only once filled.
        View row = getLayoutInflater().inflate(R.layout.item_collect, mBinding.llFiles, false);
        TextView name = row.findViewById(R.id.tv_name);
        name.setText(file.name);
        click(name, v -> CommonFileDetailActivity.startCollect(this, file.name, file.path, file.size, true));
        View send = row.findViewById(R.id.tv_send);
        // Only the presence of chatId matters; its value is never read here.
        send.setVisibility(getIntent().hasExtra("chatId") ? View.VISIBLE : View.GONE);
        click(send, v -> {
            // The caller reads the file back from these three extras; size stays a long.
            setResult(RESULT_OK, new Intent().putExtra("name", file.name).putExtra("path", file.path).putExtra("size", file.size));
            finish();
        });
        mBinding.llFiles.addView(row);
    }

    /** The caller's saved files. */
    static final class ListApi implements IRequestApi {
        @NonNull
        @Override
        public String getApi() {
            return "/collect/list";
        }
    }

    static final class SavedFile {
        String name;
        String path;
        long size;
    }
}
