/*
 * onCreate sets the title for the mode, wires Cancel and the row taps, and starts one request for
 * the user's channels with their language tables. In channel mode every channel becomes a row; in
 * language mode only the languages of the channel whose id equals channelCode do, so a code with
 * no match gives an empty list. The mode, the user and the channel are fixed at construction, and
 * the list is loaded once each time the popup is created.
 */
package com.dornetra.im.chat.pop;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornetra.base.http.HttpData;
import com.dornetra.base.http.api.TranslateGetChannelAndLanguageListApi;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.adapter.TranslateModifyRvAdapter;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CallbackHolder;
import unnamed.HttpCallback;
import unnamed.HttpClient;
import unnamed.ToastUtils;

/**
 * Picks a translate channel, or a language of the channel channelCode, from the server's list; a
 * tap closes it and hands the pick to the listener (the other argument null). Cancel closes it.
 */
public class TranslatSelectPopup extends BasePopupView {
    private final String userUid;
    private final boolean showChannel;
    private final String channelCode;
    /**
     * Required: a tap calls it without a null check.
     */
    private final OnSelectListener listener;

    public TranslatSelectPopup(Context context, String userUid, boolean showChannel, String channelCode, OnSelectListener listener) {
        super(context);
        this.userUid = userUid;
        this.showChannel = showChannel;
        this.channelCode = channelCode;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_translate_select;
    }

    @Override
    protected void onCreate() {
        ((TextView) findViewById(R.id.tv_title)).setText(showChannel ? R.string.chat_translate_setting_channel
                : R.string.chat_translate_setting_language);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        TranslateModifyRvAdapter adapter = new TranslateModifyRvAdapter();
        RecyclerView list = findViewById(R.id.rv);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            dismiss();
            TranslateModifyRvAdapter.Item item = adapter.getItem(position);
            // Example: in channel mode a tap calls onSelect(item, null); in language mode it calls
            // onSelect(null, item).
            listener.onSelect(showChannel ? item : null, showChannel ? null : item);
        });
        HttpClient.request(new TranslateGetChannelAndLanguageListApi().setUserUid(userUid),
                new HttpCallback<HttpData<List<TranslateGetChannelAndLanguageListApi.Response>>>(new CallbackHolder<>()) {
                    @Override
                    public void onSucceed(HttpData<List<TranslateGetChannelAndLanguageListApi.Response>> result) {
                        List<TranslateModifyRvAdapter.Item> items = new ArrayList<>();
                        // A null data list is treated as empty, which leaves the list blank.
                        for (TranslateGetChannelAndLanguageListApi.Response channel : result.getData() == null
                                ? new ArrayList<TranslateGetChannelAndLanguageListApi.Response>() : result.getData()) {
                            if (showChannel) {
                                items.add(item(channel.getId(), channel.getName()));
                            } else if (channel.getId().equals(channelCode)) {
                                for (TranslateGetChannelAndLanguageListApi.Response.LangTableDTO lang : channel.getLang_table()) {
                                    items.add(item(lang.getSlug(), lang.getName()));
                                }
                            }
                        }
                        adapter.setList(items);
                    }

                    @Override
                    public void onFail(Exception e) {
                        // On failure the list stays empty and the error text is shown as a toast.
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    /**
     * code holds the channel id or the language slug, and name holds the text shown in the row.
     */
    private static TranslateModifyRvAdapter.Item item(String code, String name) {
        TranslateModifyRvAdapter.Item item = new TranslateModifyRvAdapter.Item();
        item.setCode(code);
        item.setName(name);
        return item;
    }

    public interface OnSelectListener {
        void onSelect(TranslateModifyRvAdapter.Item channel, TranslateModifyRvAdapter.Item language);
    }
}
