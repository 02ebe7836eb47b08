/*
 * Describes one grid cell for a multi-type adapter, which picks the cell's layout from
 * getItemType.
 */
package com.dornetra.im.chat.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One cell of an emoji grid: an emoji (item type 1) whose drawable is resId and whose text is
 * EmojiResources.texts[index], or a section title (item type 2).
 */
public class EmojiBean implements MultiItemEntity {
    public int itemType;
    public String title;
    public int resId;
    public int index;

    public EmojiBean(int resId, int itemType) {
        // Without an index the cell gets -1, as a title does, since a title has no entry in the
        // texts.
        this(resId, itemType, -1);
    }

    public EmojiBean(int resId, int itemType, int index) {
        this.resId = resId;
        this.itemType = itemType;
        this.index = index;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
