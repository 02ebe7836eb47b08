/*
 * Tells DiffUtil how two favourite-sticker lists differ, so only the rows that moved, appeared,
 * went or changed are redrawn. DiffUtil reads the two sizes, pairs rows with areItemsTheSame, and
 * asks areContentsTheSame only of pairs it has matched.
 */
package com.dornetra.im.chat.utils;

import androidx.recyclerview.widget.DiffUtil;

import com.dornetra.im.chat.bean.StickersBean;

import java.util.List;
import java.util.Objects;

/** The difference between two lists of favourite stickers: the same sticker by id, unchanged while its pictures are. */
public class MyLikeEmojiListDiffCallBack extends DiffUtil.Callback {
    /**
     * Both lists are held by reference, so neither may change while the difference is computed.
     */
    private final List<StickersBean> oldList;
    private final List<StickersBean> newList;

    public MyLikeEmojiListDiffCallBack(List<StickersBean> oldList, List<StickersBean> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        StickersBean before = oldList.get(oldItemPosition);
        StickersBean after = newList.get(newItemPosition);
        // Only the two URLs count: two nulls match, and a change elsewhere in the bean leaves the
        // row as it was drawn.
        return Objects.equals(before.getThumbUrl(), after.getThumbUrl())
                && Objects.equals(before.getContentUrl(), after.getContentUrl());
    }
}
