/*
 * Shows a group notice whose text is chosen for the device language. The constructor finds the
 * header views and the notice view, puts an EmojiResources filter on it, and registers a
 * GroupNoticeViewType once per view type. bindNotice displays what getNoticeContent resolves. That
 * method parses the message content with Gson and, when a translation map exists, picks the entry
 * for the current locale, falling back to English.
 */
package com.dornetra.im.chat.viewholder;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.dornetra.im.chat.R;
import com.dornetra.imsdk.netty.model.GroupNoticeExtBean;
import com.dornetra.imsdk.netty.model.MsgBean;

import java.util.Locale;

import unnamed.EmojiResources;
import unnamed.GroupNoticeViewType;
import unnamed.LanguageUtils;
import unnamed.ViewTypeRegistry;

/**
 * @desciption: 自定义消息-群组公告
 */
public class MessageGroupNoticeHolder extends BaseMessageHolder {

    public TextView noticeView;
    public View longClickArea;

    public MessageGroupNoticeHolder(@NonNull View itemView, boolean checkableEnabled, int viewType) {
        super(itemView, checkableEnabled);

        timeText = itemView.findViewById(R.id.item_message_text_time_tv);
        readTimeText = itemView.findViewById(R.id.tv_time);
        nicknameText = itemView.findViewById(R.id.item_message_text_nickname_tv);
        roleLabel = itemView.findViewById(R.id.item_message_text_role);
        roleNameText = itemView.findViewById(R.id.tv_role_name);
        statusIcon = itemView.findViewById(R.id.item_message_text_status_iv);
        noticeView = itemView.findViewById(R.id.tv_notice_content);
        longClickArea = itemView.findViewById(R.id.area_long_click);
        avatarView = itemView.findViewById(R.id.item_message_text_avatar);

        noticeView.setFilters(new InputFilter[]{new EmojiResources(itemView.getContext(), 22.0F)});

        if (!ViewTypeRegistry.isRegistered(viewType)) {
            ViewTypeRegistry.register(viewType, new GroupNoticeViewType(viewType));
        }
    }

    @Override
    public void bindListeners(int position) {
        super.bindListeners(position);
        bindClickListener(longClickArea, position);
    }

    public final String getNoticeContent(MsgBean msg) {
        String notice = "";
        if (null == msg) {
            return "";
        }
        String translateContent;
        try {
            // A null or empty content makes Gson return null, so the accessor call throws and
            // control lands in the catch below as well.
            GroupNoticeExtBean.GroupNoticeExtInnerBean extBean = new Gson().fromJson(msg.getContent(), GroupNoticeExtBean.GroupNoticeExtInnerBean.class);
            if (TextUtils.isEmpty(extBean.getTranslateContent())) {
                // Without translation text, the notice's own content is returned untranslated.
                return extBean.getContent();
            }
            translateContent = extBean.getTranslateContent();
        } catch (Exception e) {
            // 内容不是公告扩展结构时，使用消息自带的翻译
            if (TextUtils.isEmpty(msg.getContentTranslate())) {
                return msg.getContent();
            }
            translateContent = msg.getContentTranslate();
        }
        try {
            // The translation text is read as a map from language key to notice text.
            LinkedTreeMap<String, String> hashMap = new Gson().fromJson(translateContent, new TypeToken<LinkedTreeMap<String, String>>() {
            }.getType());
            if (hashMap != null) {
                String country = Locale.getDefault().getCountry();
                String language = Locale.getDefault().getLanguage();
                String key = LanguageUtils.getLanguageKey(country, language);
                // For Chinese the key is built from the full language tag instead, cut to at most
                // seven characters. For example, "zh-Hant-TW" becomes "zh-Hant", while the shorter
                // "zh-CN" is kept whole.
                if ("zh".equals(language)) {
                    String languageTag = Locale.getDefault().toLanguageTag();
                    key = languageTag.length() >= 7 ? languageTag.substring(0, 7) : languageTag;
                    key = LanguageUtils.getLanguageKeyByTag(key);
                }
                if (!TextUtils.isEmpty(key)) {
                    notice = hashMap.get(key);
                    // Two keys have an alternate spelling tried when their own entry is empty:
                    // "lb" falls back to "lbb" and "no" to "nor".
                    switch (key) {
                        case "lb":
                            if (TextUtils.isEmpty(notice)) {
                                notice = hashMap.get("lbb");
                            }
                            break;
                        case "no":
                            if (TextUtils.isEmpty(notice)) {
                                notice = hashMap.get("nor");
                            }
                            break;

                    }
                }
                // A key with no text, or an empty key, ends with the English entry.
                if (TextUtils.isEmpty(notice)) {
                    notice = hashMap.get("en");
                }
            }
        } catch (Exception e) {
            // A failure here is swallowed, and the method returns notice as it stood, which is ""
            // when the map itself could not be parsed.
            e.getMessage();
        }
        return notice;
    }

    public void bindNotice(MsgBean msgBean) {
        noticeView.setText("" + getNoticeContent(msgBean));
    }
}
