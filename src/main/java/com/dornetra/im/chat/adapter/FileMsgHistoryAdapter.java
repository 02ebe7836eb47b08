/*
 * Lists file messages from chat history. Each row shows an icon and an extension label derived
 * from the file name, the name with the search keyword highlighted, and one line with size, sender
 * and send time.
 */
package com.dornetra.im.chat.adapter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornetra.im.chat.R;
import com.dornetra.imsdk.netty.model.MsgBean;

import unnamed.FileIconUtils;
import unnamed.HighlightUtils;
import unnamed.MsgUtils;
import unnamed.TimeFormatter;

public class FileMsgHistoryAdapter extends BaseQuickAdapter<MsgBean, BaseViewHolder> {

    /**
     * Takes effect for rows bound after it changes; setKeyword does not refresh the list itself.
     */
    public String keyword;

    public FileMsgHistoryAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MsgBean item) {

        Pair<String, Long> objectPair = MsgUtils.getFileInfo(item);

        String orginName = "";
        // The stored short name is preferred, and the name from MsgUtils.getFileInfo is used when
        // it is empty.
        if (TextUtils.isEmpty(item.getFileSimpleName())) {
            orginName = objectPair.first;
        } else {
            orginName = item.getFileSimpleName();
        }

        holder.setImageResource(R.id.item_file_history_type_icon, FileIconUtils.getIconRes(orginName));

        holder.setText(R.id.item_file_type_text, FileIconUtils.getExtensionText(orginName));
        SpannableStringBuilder spannableString = HighlightUtils.highlightKeyword(getContext(), orginName, keyword);
        holder.setText(R.id.item_file_name_tv, spannableString);

        // The byte count from the same pair is formatted in a fitting unit with two decimal
        // places.
        String fileSize = ConvertUtils.byte2FitMemorySize(objectPair.second, 2);
        String name = item.getFromNickName();

        // Size, sender nickname and formatted send time are joined with two spaces between each.
        holder.setText(R.id.file_content_tv, String.format("%s  %s  %s", fileSize, name, TimeFormatter.formatTime(item.getLocalSendTime())));
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
