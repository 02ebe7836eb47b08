/*
 * One class serves two modes fixed at construction. With isChannel set, the list shows every
 * channel with the current channelId marked, and a tap closes the popup and reports that channel.
 * Without it, the list shows the languages of channel channelId as toggles, and OK reports the
 * ticked ones. Both modes fill the list through load, which asks the server for the user's
 * channels with their language tables. callback must be set before any tap or OK, because both
 * call it directly.
 */
package com.dornetra.im.chat.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornetra.base.http.HttpData;
import com.dornetra.base.http.api.TranslateGetChannelAndLanguageListApi;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.adapter.TranslateModifyRvNoticeAdapter;
import com.google.gson.internal.LinkedTreeMap;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CallbackHolder;
import unnamed.HttpCallback;
import unnamed.HttpClient;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * Picks a notice's translate channel (one, chosen by a tap) or the languages of the channel to
 * translate it into (ticked, then OK). Languages start ticked where the notice already has a
 * translation, or else English alone.
 */
public class NoticeTranslatePopup extends BasePopupView {
    /**
     * True for picking a channel, false for ticking languages; it also hides OK in channel mode.
     */
    private final boolean isChannel;
    private String channelId;
    /**
     * Maps a language slug to its translated text; null means no translations are known, and then
     * only English starts ticked.
     */
    private LinkedTreeMap<String, String> translateMap;
    private SelectCallback callback;
    private TranslateModifyRvNoticeAdapter adapter;

    public NoticeTranslatePopup(Context context, boolean isChannel, String channelId, LinkedTreeMap<String, String> translateMap) {
        super(context);
        this.isChannel = isChannel;
        this.channelId = channelId;
        this.translateMap = translateMap;
    }

    public void setOnClickListener(SelectCallback callback) {
        this.callback = callback;
    }

    /** Shows another channel's languages, English alone ticked. */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
        // Dropping the map makes load tick English alone among the new channel's languages.
        translateMap = null;
        // Before onCreate the adapter is null, so no request is made here; the load in onCreate
        // will use the new channelId.
        if (adapter != null) {
            load();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_notice_translate;
    }

    @Override
    protected void onCreate() {
        RecyclerView list = findViewById(R.id.rv);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TranslateModifyRvNoticeAdapter();
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            TranslateModifyRvNoticeAdapter.Item item = adapter.getItem(position);
            if (isChannel) {
                dismiss();
                callback.onItemSelected(item);
            } else {
                // In language mode a tap toggles the row in place, and nothing is reported until
                // OK.
                item.selected = !item.selected;
                adapter.notifyItemChanged(position);
            }
        });
        View confirm = findViewById(R.id.tv_confirm);
        confirm.setVisibility(isChannel ? View.GONE : View.VISIBLE);
        confirm.setOnClickListener(v -> {
            // Collects the ticked items in list order; if none are ticked, an empty list is still
            // reported.
            List<TranslateModifyRvNoticeAdapter.Item> chosen = new ArrayList<>();
            for (TranslateModifyRvNoticeAdapter.Item item : adapter.getData()) {
                if (item.selected) {
                    chosen.add(item);
                }
            }
            dismiss();
            callback.onItemsSelected(chosen);
        });
        load();
    }

    private void load() {
        HttpClient.request(new TranslateGetChannelAndLanguageListApi().setUserUid(UserManager.getInstance().getCurrentUser().getUserUid()),
                new HttpCallback<HttpData<List<TranslateGetChannelAndLanguageListApi.Response>>>(new CallbackHolder<>()) {
                    @Override
                    public void onSucceed(HttpData<List<TranslateGetChannelAndLanguageListApi.Response>> result) {
                        List<TranslateModifyRvNoticeAdapter.Item> items = new ArrayList<>();
                        // A null data list is treated as empty, so the list is cleared instead of
                        // failing.
                        for (TranslateGetChannelAndLanguageListApi.Response channel : result.getData() == null
                                ? new ArrayList<TranslateGetChannelAndLanguageListApi.Response>() : result.getData()) {
                            if (isChannel) {
                                // The third argument marks the channel whose id equals channelId
                                // as selected.
                                items.add(new TranslateModifyRvNoticeAdapter.Item(channel.getId(), channel.getName(),
                                        channel.getId().equals(channelId)));
                            } else if (channel.getId().equals(channelId)) {
                                for (TranslateGetChannelAndLanguageListApi.Response.LangTableDTO lang : channel.getLang_table()) {
                                    // Example: translateMap {"fr": "Bonjour", "de": ""} ticks only
                                    // fr, because empty text counts as no translation; with
                                    // translateMap null, only slug "en" is ticked.
                                    boolean chosen = translateMap != null ? !TextUtils.isEmpty(translateMap.get(lang.getSlug()))
                                            : "en".equals(lang.getSlug());
                                    items.add(new TranslateModifyRvNoticeAdapter.Item(lang.getSlug(), lang.getName(), chosen));
                                }
                            }
                        }
                        adapter.setList(items);
                    }

                    @Override
                    public void onFail(Exception e) {
                        // On failure the list keeps what it showed before and the error message is
                        // shown as a toast.
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    public interface SelectCallback {
        void onItemSelected(TranslateModifyRvNoticeAdapter.Item item);

        void onItemsSelected(List<TranslateModifyRvNoticeAdapter.Item> items);
    }
}
