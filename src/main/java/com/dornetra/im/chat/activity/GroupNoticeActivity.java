/*
 * Screen for viewing, creating or editing a group notice and for choosing its translation channel
 * and target languages. initView reads the intent extras and decodes the notice JSON through
 * parseNoticeContent, which also fills translateMap and channelId. For a non-zero role it then
 * fetches the channel list to restore the channel name and the languages already translated, and
 * onEvent wires the clicks, the character counter and the translate switch. Plain publishing runs
 * from showPublishOptions to publishNotice, which updates when notice text was loaded and creates
 * otherwise; notifyNoticeSaved then posts "updateGroupNotice" and closes the screen. Translated
 * publishing runs through onSubmitTranslateClick and openTranslateSettings to
 * GroupNoticeTranslateActivity.
 */
package com.dornetra.im.chat.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.utils.UiModeUtil;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.dornetra.base.activity.BaseActivity;
import com.dornetra.base.http.HttpData;
import com.dornetra.base.http.api.TranslateGetChannelAndLanguageListApi;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.adapter.TranslateModifyRvNoticeAdapter;
import com.dornetra.im.chat.databinding.ActivityGroupNoticeBinding;
import com.dornetra.im.chat.pop.GroupNoticeActionPop;
import com.dornetra.im.chat.pop.NoticeTranslatePopup;
import com.dornetra.imsdk.db.greendao.GroupEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ChatHistoryManager;
import unnamed.CallbackHolder;
import unnamed.ErrorMessageHelper;
import unnamed.EventBus;
import unnamed.HttpClient;
import unnamed.HttpCallback;
import unnamed.GsonProvider;
import unnamed.LanguageUtils;
import unnamed.Popups;
import unnamed.ResultCallback;
import unnamed.StringResultCallback;
import unnamed.ToastUtils;
import unnamed.AppConfig;

/**
 * State lives in the public fields at the end of the class; groupNotice serves both as the decoded
 * text and as the marker that an existing notice is being edited.
 */
public class GroupNoticeActivity extends BaseActivity<ActivityGroupNoticeBinding> {

    @Override
    public void initView() {
        setTitle(getString(R.string.group_notice));
        chatId = getIntent().getStringExtra("chatId");
        // The role defaults to 0 when absent, and the rest of the screen treats 0 as the
        // non-editing case. It must be read before parseNoticeContent runs below, because that
        // method picks translated or original text by this value.
        groupRole = getIntent().getIntExtra("groupRole",0);
        groupNotice =  getIntent().getStringExtra("groupNotice");
        // A missing extra means a new notice: groupNotice becomes empty, translateMap stays null,
        // and publishNotice later takes the create path.
        if (groupNotice == null) {
            groupNotice = "";
        } else {
            // The extra is JSON for GroupNoticeDTO and is replaced by the text that
            // parseNoticeContent selects.
            GroupEntity.GroupNoticeDTO groupNoticeDTO = GsonProvider.get().fromJson(groupNotice, GroupEntity.GroupNoticeDTO.class);
            groupNotice = parseNoticeContent(groupNoticeDTO);
        }
        noticeId = getIntent().getStringExtra("noticeId");
        // Height 0 collapses the input without removing it, disabling blocks editing, and the
        // publish button is removed as well.
        if (groupRole == 0) {
            mBinding.noticeInput.getLayoutParams().height = 0;
            mBinding.noticeInput.setEnabled(false);
            mBinding.tvPublishOriginal.setVisibility(View.GONE);
        } else {
            mBinding.noticeInput.getLayoutParams().height = SizeUtils.dp2px(268.0F);
            mBinding.noticeInput.setEnabled(true);
            // Restoring the channel name and the languages needs translateMap, which stays null
            // when no notice extra was given.
            if (groupNotice != null && translateMap != null) {
                loadChannelName();
                loadLanguageList(true);
            }
            mBinding.tvPublishOriginal.setVisibility(View.VISIBLE);
        }
        // Runs last so the translate row reflects both the role and the global switch.
        updateTranslateVisibility();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onEvent() {
        click(mIvLeftBack, this::onBackClick);
        click(mBinding.tvPublishOriginal, this::onPublishOriginalClick);
        click(mBinding.llTranslateChannel, this::showChannelPopup);
        click(mBinding.llTranslateLanguage, this::showLanguagePopup);
        click(mBinding.tvSubmitTranslate, this::onSubmitTranslateClick);

        // The counter shows the current length against a fixed 1000; a 12-character notice fills
        // the string resource with "12" and "1000".
        if (!TextUtils.isEmpty(groupNotice) && groupNotice.length() > 0) {
            mBinding.noticeInput.setText(groupNotice);
            mBinding.noticeCount.setText(getResources().getString(R.string.group_notice_count,"" + groupNotice.length(),"1000"));
        } else {
            mBinding.noticeCount.setText(getResources().getString(R.string.group_notice_count,"0","1000"));
        }

        // The counter is revealed on the first focus, and nothing here hides it again.
        mBinding.noticeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && mBinding.noticeCount.getVisibility() != View.VISIBLE) {
                    mBinding.noticeCount.setVisibility(View.VISIBLE);
                }
            }
        });
        mBinding.noticeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Counts the whole text after each change rather than the changed span, so pasting
                // and deleting both give the true length.
                int changeLength = charSequence.toString().length();
                mBinding.noticeCount.setText(getResources().getString(R.string.group_notice_count, "" + changeLength, "1000"));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mBinding.noticeInput.setOnTouchListener(this::onNoticeInputTouch);

        // Any value posted on "translate_switch" re-evaluates the translate controls; the payload
        // itself is ignored.
        EventBus.getDefault().with("translate_switch").observe(this, this::onTranslateSwitchChanged);
    }

    private void onBackClick(View v) {
        finish();
    }
    private void onPublishOriginalClick(View v) {
        // 直接发布原文
        String noticeInput = mBinding.noticeInput.getText().toString();
        // The untrimmed text is what gets published; trimming is used only for the empty check in
        // showPublishOptions.
        showPublishOptions(noticeInput);
    }
    public final void showPublishOptions(String notice) {
        // notice must be non-null; text that is only whitespace is refused with a toast.
        if (TextUtils.isEmpty(notice.trim())) {
            ToastUtils.showShort(R.string.chat_group_notice_tips_empty);
        } else {
            // Each of the three choices maps to a flag pair for publishNotice: all gives (true,
            // true), silent gives (false, true) and no-notify gives (true, false).
            GroupNoticeActionPop actionPop = new GroupNoticeActionPop(this)
                    .setCallback(new GroupNoticeActionPop.ActionCallback() {
                        @Override
                        public void onConfirmAll() {
                            publishNotice(notice, true, true);
                        }

                        @Override
                        public void onConfirmSilent() {
                            publishNotice(notice, false, true);
                        }

                        @Override
                        public void onConfirmNoNotify() {
                            publishNotice(notice, true, false);
                        }

                    });
            // Touching outside does not dismiss the popup, so the user must act inside it; the
            // status bar and theme follow the current dark mode.
            new Popups.Builder(this)
                    .lightStatusBar(!UiModeUtil.isDarkMode(this))
                    .dismissOnTouchOutside(false)
                    .darkTheme(UiModeUtil.isDarkMode(this))
                    .asCustom(actionPop)
                    .show();
        }
    }
    public final void publishNotice(String notice, boolean groupPinned, boolean groupRemind) {
        // Empty text is dropped silently here, so callers check for it first.
        if (!TextUtils.isEmpty(notice)) {
            // A non-empty groupNotice means an existing notice was loaded, so noticeId is used to
            // update it; otherwise a new notice is created. Both calls get the same empty-string
            // argument.
            if (!TextUtils.isEmpty(groupNotice)) {
                // 修改公告内容
                ChatHistoryManager.getInstance().updateGroupNotice(chatId, noticeId, notice, "", groupPinned, groupRemind, new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        // Any open GroupNoticeDetailActivity is finished as well before this
                        // screen closes.
                        ActivityUtils.finishActivity(GroupNoticeDetailActivity.class);
                        notifyNoticeSaved(notice, getString(R.string.chat_link_toast_modify_success));
                    }

                    @Override
                    public void onFail(int i, String s) {
                        // On failure the screen stays open and shows a toast built from the error
                        // code and message.
                        ToastUtils.showShort(ErrorMessageHelper.getInstance().getMessage(i, s));
                    }
                });
            } else {
                // 新建公告内容
                ChatHistoryManager.getInstance().publishGroupNotice(chatId, notice, "", groupPinned, groupRemind, new StringResultCallback() {
                    @Override
                    public void onSuccess(String s) {
                        notifyNoticeSaved(notice, getString(R.string.publish_success));
                    }

                    @Override
                    public void onFail(int i, String s) {
                        ToastUtils.showShort(ErrorMessageHelper.getInstance().getMessage(i, s));
                    }
                });
            }
        }
    }

    public final void notifyNoticeSaved(String notice, String message) {
        ToastUtils.showShort(message);
        // Observers of "updateGroupNotice" receive true, and then the activity finishes.
        EventBus.getDefault().with("updateGroupNotice").setValue(true);
        finish();
    }

    private void showChannelPopup(View view) {
        // The popup is built once with the channelId known at that moment and is reused
        // afterwards.
        if (channelPopup == null) {
            channelPopup = new NoticeTranslatePopup(this, true, channelId,null);
            channelPopup.setOnClickListener(new NoticeTranslatePopup.SelectCallback() {
                @Override
                public void onItemSelected(TranslateModifyRvNoticeAdapter.Item selectedItem) {
                    channelId = selectedItem.getId();
                    mBinding.tvChannel.setText("" + selectedItem.getName());
                    // A channel change invalidates the chosen languages, so the label and
                    // languageList are cleared. An existing language popup is pointed at the new
                    // channel; without one, loadLanguageList(false) preselects English for it.
                    mBinding.tvLanguage.setText("");
                    languageList.clear();
                    if (languagePopup != null) {
                        languagePopup.setChannelId(channelId);
                    } else {
                        loadLanguageList(false);
                    }
                }

                @Override
                public void onItemsSelected(List<TranslateModifyRvNoticeAdapter.Item> selectedItems) {
                }
            });
        }

        // Anchored under the channel row, with no dimmed background, and not closed by outside
        // touches.
        new Popups.Builder(this)
                .dismissOnTouchOutside(false)
                .hasShadowBg(Boolean.FALSE)
                .setPopupCallback(new Popups.SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        super.onShow(popupView);
                    }
                })
                .atView(mBinding.llTranslateChannel)
                .popupPosition(PopupPosition.Bottom)   //手动指定弹窗的位置
                .asCustom(channelPopup)
                .show();
    }
    private void showLanguagePopup(View view) {
        // The check uses the channel label rather than channelId, so a channel restored from the
        // server or picked in the popup must have set that text first.
        if (TextUtils.isEmpty(mBinding.tvChannel.getText())) {
            ToastUtils.showShort(getString(R.string.chat_notice_select_channel_first));
        } else {
            if (languagePopup == null) {
                // Built once with the current channel and translateMap; later channel changes
                // reach it through setChannelId.
                languagePopup = new NoticeTranslatePopup(this, false, channelId, translateMap);
                languagePopup.setOnClickListener(new NoticeTranslatePopup.SelectCallback() {

                    @Override
                    public void onItemSelected(TranslateModifyRvNoticeAdapter.Item selectedItem) {
                    }

                    @Override
                    public void onItemsSelected(List<TranslateModifyRvNoticeAdapter.Item> selectedItems) {
                        applyLanguageNames(selectedItems);
                    }
                });
            }

            new Popups.Builder(this)
                    .dismissOnTouchOutside(false)
                    .hasShadowBg(Boolean.FALSE)
                    .setPopupCallback(new Popups.SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            super.onShow(popupView);
                        }
                    })
                    .atView(mBinding.llTranslateLanguage)
                    .popupPosition(PopupPosition.Bottom)   //手动指定弹窗的位置
                    .asCustom(languagePopup)
                    .show();
        }
    }

    private void onSubmitTranslateClick(View view) {
        String noticeInput = mBinding.noticeInput.getText().toString().trim();
        if (TextUtils.isEmpty(noticeInput)) {
            ToastUtils.showShort(R.string.chat_group_notice_tips_empty);
        } else if (TextUtils.isEmpty(channelId) || languageList == null || languageList.size() == 0) {
            ToastUtils.showShort(getString(R.string.chat_notice_translate_setting_title));
        } else {
            openTranslateSettings();
        }
    }

    public final void updateTranslateVisibility() {
        // The translation controls need the global flag in AppConfig and a non-zero role.
        boolean translateVisible = AppConfig.translateEnabled && groupRole != 0;
        if (translateVisible) {
            mBinding.llTranslate.setVisibility(View.VISIBLE);
            mBinding.tvSubmitTranslate.setVisibility(View.VISIBLE);
        } else {
            mBinding.llTranslate.setVisibility(View.GONE);
            mBinding.tvSubmitTranslate.setVisibility(View.GONE);
        }
    }

    public final String applyLanguageNames(List<TranslateModifyRvNoticeAdapter.Item> selectedItems) {
        // Names are joined with "、": items named A, B and C give "A、B、C", a single item gives just
        // its name, and an empty list gives an empty string.
        String names = "";
        for (int i = 0; i < selectedItems.size(); i++) {
            if (i != selectedItems.size() - 1) {
                names = names + selectedItems.get(i).getName() + "、";
            } else {
                names = names + selectedItems.get(i).getName();
            }
        }
        // The given list replaces languageList itself, so later submits send exactly these items.
        languageList = selectedItems;
        mBinding.tvLanguage.setText(names);
        return names;
    }

    private boolean onNoticeInputTouch(View view, MotionEvent event) {
        if (view.getId() == mBinding.noticeInput.getId()) {
            if (mBinding.noticeCount.getVisibility() != View.VISIBLE) {
                mBinding.noticeCount.setVisibility(View.VISIBLE);
            }
            // While the finger is on the input, the parent is told not to intercept the gesture,
            // so the input can scroll its own text; the request is lifted on ACTION_UP.
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;  // 返回true会导致输入框无法编辑和输入内容
    }

    private void onTranslateSwitchChanged(Object o) {
        updateTranslateVisibility();
    }

    public final void openTranslateSettings() {
        // The label is checked as well, because applyLanguageNames is what fills it from the
        // chosen languages.
        if (TextUtils.isEmpty(mBinding.tvLanguage.getText().toString())) {
            ToastUtils.showShort(getString(R.string.chat_notice_translate_setting_title));
        } else {
            // Sends the original groupNotice, the trimmed edited text and the chosen languages as
            // JSON; this screen is not finished here.
            GroupNoticeTranslateActivity.start(this, chatId, groupNotice, noticeId, channelId, mBinding.noticeInput.getText().toString().trim(), GsonProvider.get().toJson(languageList));
        }
    }
    public final String parseNoticeContent(GroupEntity.GroupNoticeDTO groupNotice1) {
        // A null DTO yields empty text and leaves translateMap untouched.
        if (groupNotice1 == null) {
            return "";
        }
        // The map is reset before parsing, so a decoding exception leaves it empty rather than
        // holding the previous value.
        translateMap = new LinkedTreeMap<>();
        String groupNotice = groupNotice1.getContent();
        try {
            String translateContent = groupNotice1.getTranslateContent();
            Gson gson = new Gson();
            Type type = new TypeToken<LinkedTreeMap<String, Object>>() {
            }.getType();
            // translateContent is a JSON object of language keys to text, plus a "channelId"
            // entry. Gson returns null for null input; the lookup below then throws inside the try
            // and is caught, which leaves translateMap null.
            translateMap = gson.fromJson(translateContent, type);
            channelId = translateMap.get("channelId");
            translateChannel = translateMap.get("channelId");
        } catch (Exception e) {
            e.getMessage();
        }
        // Only role 0 gets a translation; other roles always get the original content, which is
        // the text they edit.
        if (groupRole == 0 && !TextUtils.isEmpty(groupNotice1.getTranslateContent())) {
            if (translateMap != null) {
                // 按系统默认语言获取翻译内容
                String country = Locale.getDefault().getCountry();
                String language = Locale.getDefault().getLanguage();
                // The key comes from country and language; a device set to French in France passes
                // "FR" and "fr".
                String currentLanguage = LanguageUtils.getLanguageKey(country, language);
                // Chinese is resolved from the language tag instead, cut to 7 characters:
                // "zh-Hant-TW" becomes "zh-Hant", while a short tag such as "zh-CN" is kept whole.
                if ("zh".equals(language)) {
                    String languageTag = Locale.getDefault().toLanguageTag();
                    if (languageTag.length() >= 7) {
                        languageTag = languageTag.substring(0, 7);
                    }
                    currentLanguage = LanguageUtils.getLanguageKeyByTag(languageTag);
                }
                if (!TextUtils.isEmpty(currentLanguage)) {
                    // A missing key gives null here, and the alternate-key and English fallbacks
                    // below handle that.
                    groupNotice = translateMap.get(currentLanguage);
                    switch (currentLanguage) {
                        case "lb":
                            // 卢森堡语
                            if (TextUtils.isEmpty(groupNotice)) {
                                groupNotice = translateMap.get("lbb");
                            }
                            break;
                        case "no":
                            // 没有 no 时再用 nor
                            if (TextUtils.isEmpty(groupNotice)) {
                                groupNotice = translateMap.get("nor");
                            }
                            break;
                        default:
                    }
                }
                // When neither the device language nor its alternate key has text, English is
                // used; if that is missing too, the original content is shown.
                if (TextUtils.isEmpty(groupNotice)) {
                    groupNotice = translateMap.get("en");
                }
                if (TextUtils.isEmpty(groupNotice)) {
                    groupNotice = groupNotice1.getContent();
                }
            }
        } else {
            groupNotice = groupNotice1.getContent();
        }
        return groupNotice;
    }

    public final void loadChannelName() {
        // Requests every channel available to the logged-in user and shows the name of the one
        // whose id equals channelId.
        HttpClient.request(this,
                new TranslateGetChannelAndLanguageListApi()
                        .setUserUid(ChatHistoryManager.getInstance().getLoginUser().getUserUid())
                , new HttpCallback<HttpData<List<TranslateGetChannelAndLanguageListApi.Response>>>(new CallbackHolder<HttpData<List<TranslateGetChannelAndLanguageListApi.Response>>>()) {
                    @Override
                    public void onFail(Exception e) {
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onSucceed(HttpData<List<TranslateGetChannelAndLanguageListApi.Response>> data) {
                        if (data.getData() != null) {
                            // The probe Response carries only the id, so indexOf finds a match
                            // through Response.equals; when nothing matches, the label is left as
                            // it is.
                            TranslateGetChannelAndLanguageListApi.Response value = new TranslateGetChannelAndLanguageListApi.Response();
                            value.setId(channelId);
                            int index = data.getData().indexOf(value);
                            if (index >= 0) {
                                TranslateGetChannelAndLanguageListApi.Response response = data.getData().get(index);
                                mBinding.tvChannel.setText("" +response.getName());
                            }
                        }
                    }
                });
    }

    /**
     * Sends the same request as loadChannelName but builds the language selection for channelId.
     */
    public final void loadLanguageList(boolean includeCurrentLanguage) {
        HttpClient.request(this,
                new TranslateGetChannelAndLanguageListApi()
                        .setUserUid(ChatHistoryManager.getInstance().getLoginUser().getUserUid())
                , new HttpCallback<HttpData<List<TranslateGetChannelAndLanguageListApi.Response>>>(new CallbackHolder<HttpData<List<TranslateGetChannelAndLanguageListApi.Response>>>()) {
                    @Override
                    public void onFail(Exception e) {
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onSucceed(HttpData<List<TranslateGetChannelAndLanguageListApi.Response>> data) {
                        List<TranslateModifyRvNoticeAdapter.Item> tempList = new ArrayList<>();
                        if (data.getData() != null) {
                            TranslateGetChannelAndLanguageListApi.Response value = new TranslateGetChannelAndLanguageListApi.Response();
                            value.setId(channelId);
                            int index = data.getData().indexOf(value);
                            if (index >= 0) {
                                TranslateGetChannelAndLanguageListApi.Response response = data.getData().get(index);
                                List<TranslateGetChannelAndLanguageListApi.Response.LangTableDTO> lang_table = response.getLang_table();
                                for (TranslateGetChannelAndLanguageListApi.Response.LangTableDTO langTableDTO : lang_table) {
                                    // On the first load a language is picked only when
                                    // translateMap already holds non-empty text under its slug,
                                    // which restores the languages of the saved translation.
                                    if (includeCurrentLanguage) {// 初始化
                                        if (translateMap != null && !TextUtils.isEmpty(translateMap.get(langTableDTO.getSlug()))) {
                                            tempList.add(new TranslateModifyRvNoticeAdapter.Item(langTableDTO.getSlug(), langTableDTO.getName(), true));
                                        }
                                    } else {
                                        // After a channel change, only English is preselected.
                                        if ("en".equals(langTableDTO.getSlug())) {
                                            tempList.add(new TranslateModifyRvNoticeAdapter.Item(langTableDTO.getSlug(), langTableDTO.getName(), true));
                                        }
                                    }
                                }
                            }
                        }
                        // Runs even when nothing matched, so an unknown channel or a null response
                        // clears both the selection and the label.
                        languageList = tempList;
                        languageSummary = applyLanguageNames(languageList);
                    }
                });
    }

    /**
     * Both popups are created lazily and reused; the language popup follows channel changes
     * through setChannelId.
     */
    public NoticeTranslatePopup channelPopup;
    public NoticeTranslatePopup languagePopup;
    /**
     * The currently selected target languages. The list is replaced by lists from the popup or the
     * server and is sent as JSON to the translate screen.
     */
    public List<TranslateModifyRvNoticeAdapter.Item> languageList = new ArrayList<>();
    public String languageSummary;
    public String chatId;
    public int groupRole;
    public String translateChannel;
    /**
     * The text chosen by parseNoticeContent, or empty for a new notice; when it is non-empty,
     * publishNotice updates instead of creating.
     */
    public String groupNotice;
    public String channelId;
    /**
     * Maps each language key to its translated text, plus the channelId entry; it is null when no
     * notice was given.
     */
    public LinkedTreeMap<String, String> translateMap;
    public String noticeId;

    /**
     * position is stored as the groupRole extra, and the screen is started for a result with
     * request code 107.
     */
    public static void launch(Activity context, String groupChatId, int position, String groupNoticeContent, String groupNoticeId) {
        Intent intent = new Intent(context, GroupNoticeActivity.class);
        intent.putExtra("chatId", groupChatId);
        intent.putExtra("groupRole", position);
        intent.putExtra("groupNotice", groupNoticeContent);
        intent.putExtra("noticeId", groupNoticeId);
        context.startActivityForResult(intent, 107);
    }
}
