/*
 * Lists a notice's translations, one row per language. A placeholder "translating" text shows
 * until an item is translated, and an edit icon appears once it is. Taps on the edit area and the
 * content go to the child click listener.
 */
package com.dornetra.im.chat.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornetra.im.chat.R;

public class GroupNoticeTranslateAdapter extends BaseQuickAdapter<TranslateModifyRvNoticeAdapter.LanguageItem, BaseViewHolder> {

    public GroupNoticeTranslateAdapter() {
        super(R.layout.item_group_notice_translate);
        addChildClickViewIds(
                R.id.ll_edit,
                R.id.ll_content
        );
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, TranslateModifyRvNoticeAdapter.LanguageItem item) {
        TextView tv_content = holder.getView(R.id.tv_content);
        // Any code above 0 colors the content in the primary color instead of the normal grey.
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content,
                        item.isTranslated()
                                ? item.getContent()
                                : getContext().getString(R.string.group_notice_translateing)
                )
                .setVisible(R.id.img_edit, item.isTranslated())
                .setTextColorRes(R.id.tv_content, item.getCode() > 0 ? R.color.colorPrimary : R.color.color_666666_cccccc);
        // The refresh icon shows for positive codes except 40422, while a code of 0 or below, or
        // exactly 40422, hides it.
        if (item.getCode() > 0 && item.getCode() != 40422) {
            holder.setGone(R.id.img_refresh,false);
        } else {
            holder.setGone(R.id.img_refresh,true);
        }
    }
}
