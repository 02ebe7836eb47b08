/*
 * Shows the language name as the title and the current translation in an editable field. OK closes
 * the popup and passes the trimmed text to the listener; Cancel closes it without a call.
 */
package com.dornetra.im.chat.pop;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.dornetra.im.chat.R;
import com.dornetra.im.chat.adapter.TranslateModifyRvNoticeAdapter;
import com.lxj.xpopup.core.BasePopupView;

/** Edits one language's translation of a notice; OK hands the text to the listener. */
public class GroupNoticeTranslateEditPop extends BasePopupView {
    private final TranslateModifyRvNoticeAdapter.LanguageItem item;
    /**
     * Required: OK calls it without a null check.
     */
    private final OnConfirmListener listener;

    public GroupNoticeTranslateEditPop(Context context, TranslateModifyRvNoticeAdapter.LanguageItem item, OnConfirmListener listener) {
        super(context);
        this.item = item;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_group_notice_translate_edit;
    }

    @Override
    protected void onCreate() {
        ((TextView) findViewById(R.id.tv_title)).setText(item.getLanguageName());
        EditText input = findViewById(R.id.et_content);
        input.setText(item.getContent());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            // The text is trimmed, so a field holding only spaces reaches the listener as an empty
            // string.
            listener.onConfirm(input.getText().toString().trim());
        });
    }

    public interface OnConfirmListener {
        void onConfirm(String text);
    }
}
