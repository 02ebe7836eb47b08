/*
 * Shows a group notice's original text with one row per target language, requests a translation
 * for every row as soon as the screen opens, and lets the user retry or edit rows before
 * publishing. Each translation callback writes its result into the shared LanguageItem, redraws
 * that row and bumps translatedCount. The publish button stays disabled until that count reaches
 * the number of languages. Publishing opens an action popup, then builds a JSON map of the channel
 * id plus every successful translation, and either updates the existing notice or publishes a new
 * one, depending on whether an old notice text was passed in.
 */
package com.dornetra.im.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.utils.UiModeUtil;
import com.dornetra.base.activity.BaseActivity;
import com.dornetra.base.http.HttpData;
import com.dornetra.base.http.api.TranslateToApi;
import com.dornetra.base.http.ResultException;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.adapter.GroupNoticeTranslateAdapter;
import com.dornetra.im.chat.adapter.TranslateModifyRvNoticeAdapter;
import com.dornetra.im.chat.databinding.ActivityGroupNoticeTranslateBinding;
import com.dornetra.im.chat.pop.GroupNoticeActionPop;
import com.dornetra.im.chat.pop.GroupNoticeTranslateEditPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ChatHistoryManager;
import unnamed.AppConfig;
import unnamed.HttpClient;
import unnamed.CallbackHolder;
import unnamed.Popups;
import unnamed.ErrorMessageHelper;
import unnamed.StringResultCallback;
import unnamed.ResultCallback;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import unnamed.HttpCallback;
import unnamed.EventBus;
import unnamed.ToastUtils;

public class GroupNoticeTranslateActivity extends BaseActivity<ActivityGroupNoticeTranslateBinding> {

    public GroupNoticeTranslateAdapter adapter;
    /**
     * Rows shown by the adapter, parsed from the "languages" JSON extra in initView and changed in
     * place by the translation callbacks and the edit popup. An item's code is 0 after a
     * successful translation or confirmed edit, and positive after a failed request.
     */
    public List<TranslateModifyRvNoticeAdapter.LanguageItem> languages = new ArrayList<>();

    public String chatId;

    /**
     * Text of the notice being replaced; an empty value makes publishNotice create a new notice
     * instead of updating the one identified by noticeId.
     */
    public String groupNotice;

    public String noticeId;
    public String channelId;
    public String originalText;

    /**
     * Number of finished translation requests, successful or failed, compared with
     * languages.size() in countTranslated to enable publishing.
     */
    public AtomicInteger translatedCount = new AtomicInteger();

    /**
     * The languages argument must be a JSON array of LanguageItem objects, since initView parses
     * it with Gson; the channel id travels under the key "mChannelId".
     */
    public static void start(Context context, String chatId, String groupNotice, String id, String channelId, String originalText, String languages) {
        Intent intent = new Intent(context, GroupNoticeTranslateActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("groupNotice", groupNotice);
        intent.putExtra("noticeId", id);
        intent.putExtra("mChannelId", channelId);
        intent.putExtra("originalText", originalText);
        intent.putExtra("languages", languages);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.group_notice_translate));
        chatId = getIntent().getStringExtra("chatId");
        groupNotice = getIntent().getStringExtra("groupNotice");
        noticeId = getIntent().getStringExtra("noticeId");
        // Turning null into "" lets publishNotice choose between update and new publish with a
        // single emptiness test.
        if (groupNotice == null) {
            groupNotice = "";
        }
        channelId = getIntent().getStringExtra("mChannelId");
        originalText = getIntent().getStringExtra("originalText");
        String ls = getIntent().getStringExtra("languages");
        Gson gson = new Gson();
        languages = gson.fromJson(ls, new TypeToken<List<TranslateModifyRvNoticeAdapter.LanguageItem>>() {
        }.getType());
        // Publishing starts disabled and is enabled only by countTranslated once every row has a
        // result.
        mBinding.noticePublish.setBackgroundResource(R.drawable.bg_title_right_btn_disable);
        mBinding.noticePublish.setEnabled(false);
        mBinding.tvOriginal.setText(originalText);
        mBinding.recList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupNoticeTranslateAdapter();
        mBinding.recList.setAdapter(adapter);
        adapter.setList(languages);
        // Sends one request per language at once; they finish in any order and each updates only
        // its own row.
        translateAll();
    }

    @Override
    public void onEvent() {
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                if (view.getId() == R.id.ll_edit) {
                    if (languages.get(position).editable) {
                        new Popups.Builder(GroupNoticeTranslateActivity.this)
                                .dismissOnTouchOutside(false)
                                .dismissOnBackPressed(false)
                                .asCustom(new GroupNoticeTranslateEditPop(GroupNoticeTranslateActivity.this, languages.get(position), new GroupNoticeTranslateEditPop.OnConfirmListener() {
                                    @Override
                                    public void onConfirm(String getTranText) {
                                        // A non-empty edit marks the row as a success (code 0) so
                                        // publishNotice includes it. An empty edit keeps the
                                        // previous code, so a failed row stays failed while a row
                                        // that had succeeded is sent with empty content.
                                        if (!TextUtils.isEmpty(getTranText)) {
                                            languages.get(position).setCode(0);
                                        }
                                        languages.get(position).setContent(getTranText);
                                        baseQuickAdapter.notifyItemChanged(position);
                                    }
                                }))
                                .show();
                    }
                } else if (view.getId() == R.id.ll_content) {
                    // Tapping a failed row retries it, except for code 40422, which has its own
                    // failure message and is not retried; rows with code 0 are left alone.
                    if (languages.get(position).getCode() > 0 && languages.get(position).getCode() != 40422) {
                        translateItem(languages.get(position));
                    }
                }
            }
        });
        click(mBinding.noticePublish, this::onPublishClick);

        // Closes the screen if translation is switched off elsewhere in the app while it is open.
        EventBus.getInstance().with("translate_switch").observe(this, this::onTranslateSwitch);
    }

    private void onTranslateSwitch(Object dat) {
        if (!AppConfig.translateEnabled) {
            finish();
        }
    }

    public final void translateAll() {
        languages.forEach(this::translateSingle);
    }

    private void translateSingle(TranslateModifyRvNoticeAdapter.LanguageItem a) {
        translateItem(a);
    }

    /**
     * Translates originalText into the item's language for the current user and channel. Either
     * outcome makes the item editable, stores a code and a text, and redraws the row found by
     * indexOf, so the item must be one the adapter holds.
     */
    public final void translateItem(TranslateModifyRvNoticeAdapter.LanguageItem l) {
        HttpClient.request(new TranslateToApi()
                .setContent(originalText)
                .setChannelCode(channelId)
                .setTo(l.getLanguage())
                .setUserUid(ChatHistoryManager.getInstance().getLoginUser().getUserUid()), new HttpCallback<HttpData<String>>(new CallbackHolder<>()) {

            @Override
            public void onFail(Exception e) {
                String showText = getString(R.string.chat_notice_translate_failed);
                l.setEditable(true);
                // Default failure code for network errors and other non-server exceptions; a
                // ResultException replaces it with the server's own code, and 40422 also swaps in
                // a different message.
                l.setCode(1);
                if (e instanceof ResultException) {
                    ResultException resultException = (ResultException) e;
                    if (resultException.getHttpData().getCode() == 40422) {
                        showText = getString(R.string.chat_notice_translate_failed_characters);
                    }
                    l.setCode(resultException.getHttpData().getCode());
                }
                l.setContent(showText);
                adapter.notifyItemChanged(adapter.getData().indexOf(l));
                countTranslated();
            }

            @Override
            public void onSucceed(HttpData<String> result) {
                if(result.getData() != null){
                    l.setContent(result.getData());
                    l.setCode(0);
                    l.setEditable(true);
                    adapter.notifyItemChanged(adapter.getData().indexOf(l));
                    countTranslated();
                }else{
                    // A success with no data is handled as a failure with code 1, so the row shows
                    // the generic failure text and still counts as finished.
                    onFail(new IllegalArgumentException("result.getData() == null"));
                }

            }

        });
    }

    /**
     * Called once per completed request, retries included. With three languages, the button is
     * enabled when the third callback arrives, whatever the mix of successes and failures.
     */
    public final void countTranslated() {
        translatedCount.set(translatedCount.get() + 1);
        if (translatedCount.get() == languages.size()) {
            mBinding.noticePublish.setBackgroundResource(R.drawable.bg_title_right_btn_enable);
            mBinding.noticePublish.setEnabled(true);
        }
    }


    /**
     * Posts "updateGroupNotice" so notice screens can refresh, then closes GroupNoticeActivity and
     * this screen.
     */
    public final void onPublishSuccess(String msg) {
        ToastUtils.show(msg);
        EventBus.getInstance().with("updateGroupNotice").setValue(true);

        ActivityUtils.finishActivity(GroupNoticeActivity.class);

        finish();
    }


    private void onPublishClick(View view) {
        showPublishOptions(originalText);
    }

    public final void showPublishOptions(String content) {
        // The check runs on originalText, not on the translations; a blank original shows a tip
        // and opens no popup.
        if(TextUtils.isEmpty(content.trim())){
            ToastUtils.showToast(R.string.chat_group_notice_tips_empty);
            return;
        }
        // The three choices map to the originalPublish and translatePublish flags: original only
        // is (true, false), translation only is (false, true), and both is (true, true).
        GroupNoticeActionPop pop = new GroupNoticeActionPop(this)
                .setOnActionListener(new GroupNoticeActionPop.OnActionListener() {
                    @Override
                    public void onPublishOriginal() {
                        publishNotice(content, true, false);
                    }

                    @Override
                    public void onPublishTranslation() {
                        publishNotice(content, false, true);
                    }

                    @Override
                    public void onPublishBoth() {
                        publishNotice(content, true, true);
                    }
                });
        new Popups.Builder(this)
                .lightStatusBar(!UiModeUtil.isDarkMode(this))
                .dismissOnTouchOutside(false)
                .darkTheme(UiModeUtil.isDarkMode(this))
                .asCustom(pop)
                .show();
    }

    /**
     * Only the English row can block publishing: if it failed or its content is empty, a toast
     * names it and nothing is sent. Other rows are simply left out of the map when their code is
     * not 0. For example, en "Hello" with code 0 and fr with code 1 give {"channelId": ..., "en":
     * "Hello"}.
     */
    public final void publishNotice(String content, boolean originalPublish, boolean translatePublish) {
        Map<String, String> map = new HashMap<>();
        map.put("channelId", channelId);

        TranslateModifyRvNoticeAdapter.LanguageItem first = null;
        for (int i = 0; i < adapter.getData().size(); i++) {
            //只要英文有调用没完成的就不允许发布
            if("en".equals(adapter.getData().get(i).getLanguage())){
                //翻译失败
                if(adapter.getData().get(i).getCode() > 0){
                    first = adapter.getData().get(i);
                }
                //或者转译内容为空
                else if(TextUtils.isEmpty(adapter.getData().get(i).getContent())){
                    first = adapter.getData().get(i);
                }
            }
            if (adapter.getData().get(i).getCode() == 0) {
                map.put(adapter.getData().get(i).getLanguage(), adapter.getData().get(i).getContent());
            }
        }
        if (first != null) {
            String showText = getString(R.string.group_notice_translateing_empty_tips, first.getLanguageName());
            ToastUtils.show(showText);
            return;
        }
        String toJson = new Gson().toJson(map);
        if (!TextUtils.isEmpty(content)) {
            // A non-empty old notice means this is an edit: notice noticeId is updated and the
            // notice detail screen is closed as well. Otherwise a new notice is published for
            // chatId.
            if(!TextUtils.isEmpty(groupNotice)){
                ChatHistoryManager.getInstance().updateGroupNotice(chatId, noticeId, content, toJson, originalPublish, translatePublish, new ResultCallback() {
                    @Override
                    public void onFail(int code, String msg) {
                        // Server errors are turned into display text by ErrorMessageHelper, and
                        // the screen stays open so the user can try again.
                        ToastUtils.show(ErrorMessageHelper.getInstance().getMessage(code, msg));
                    }

                    @Override
                    public void onSuccess() {
                        ActivityUtils.finishActivity(GroupNoticeDetailActivity.class);
                        onPublishSuccess(getString(R.string.chat_link_toast_modify_success));
                    }
                });
            }else{
                ChatHistoryManager.getInstance().publishGroupNotice(chatId, content, toJson, originalPublish, translatePublish, new StringResultCallback() {
                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(ErrorMessageHelper.getInstance().getMessage(code, msg));
                    }

                    @Override
                    public void onSuccess(String msg) {
                        onPublishSuccess(getString(R.string.publish_success));
                    }
                });
            }


        }
    }
}
