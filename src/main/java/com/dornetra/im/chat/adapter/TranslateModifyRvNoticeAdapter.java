/*
 * convert draws a name and shows the tick only when the item's selected flag is set; selected is a
 * public field, so the caller flips it and then asks for a redraw. LanguageItem carries a language
 * through translation: its id and name have no setters and are filled from JSON, while content,
 * code and editable are set as the answer arrives.
 */
package com.dornetra.im.chat.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornetra.im.chat.R;

/**
 * The rows of the notice's translate picker: channels or languages, each with a tick when chosen.
 * Its nested types are the one language list in its two uses: Item when chosen (JSON id, name,
 * selected), then LanguageItem (the same JSON id and name) when translated.
 */
public class TranslateModifyRvNoticeAdapter extends BaseQuickAdapter<TranslateModifyRvNoticeAdapter.Item, BaseViewHolder> {

    public TranslateModifyRvNoticeAdapter() {
        super(R.layout.item_translate_modify_notice);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Item item) {
        // setGone hides the tick on every row whose item is not selected.
        holder.setText(R.id.tv_name, item.getName()).setGone(R.id.iv_selected, !item.selected);
    }

    /** A channel (id) or a language (id is its slug, e.g. "en"). */
    public static class Item {
        private final String id;
        private final String name;
        /**
         * Public and mutable, unlike id and name, so a choice can change without building a new
         * item.
         */
        public boolean selected;

        public Item(String id, String name, boolean selected) {
            this.id = id;
            this.name = name;
            this.selected = selected;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * A language's row on the translate screen (id is its slug): its translation once the request
     * answered, or with code above 0 the failure's text.
     */
    public static class LanguageItem {
        private String id;
        private String name;
        private String content;
        private int code;
        /** The translation request has answered, so the row may be edited. */
        public boolean editable;

        /**
         * Returns the id, which is the language's slug.
         */
        public String getLanguage() {
            return id;
        }

        public String getLanguageName() {
            return name;
        }

        /**
         * Returns the same value as getLanguageName.
         */
        public String getTitle() {
            return name;
        }

        /**
         * Reads the editable flag, so setEditable(true) is what marks a row as translated.
         */
        public boolean isTranslated() {
            return editable;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setEditable(boolean editable) {
            this.editable = editable;
        }
    }
}
