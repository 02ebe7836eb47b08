/*
 * Builds one row per forward pre-check result, showing the target dialog's nickname and avatar.
 * When the result carries exception info, it also shows a description looked up by error code in
 * the caller's code-to-message table. Codes that are not in the table fall back to the entry
 * stored under 99999.
 */
package com.dornetra.im.chat.adapter;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornetra.im.chat.R;
import com.dornetra.imsdk.http.api.MessageForwardPreCheckApi;

import java.util.List;

import unnamed.ImageLoader;

/**
 * 转发聊天记录时错误的对象
 */
public class ForwardErrorAdapter extends BaseQuickAdapter<MessageForwardPreCheckApi.Response, BaseViewHolder> {

    /**
     * Error-code to message table supplied by the caller. The entry under 99999 serves as the
     * default text.
     */
    public SparseArray<String> errorMessages;
    public ForwardErrorAdapter(@Nullable List<MessageForwardPreCheckApi.Response> data,
                               SparseArray<String> errorMessages) {
        super(R.layout.item_forward_error, data);
        this.errorMessages=errorMessages;

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MessageForwardPreCheckApi.Response item) {
        MessageForwardPreCheckApi.Response.DialogInfoDTO dialogInfoDTO=item.getDialogInfo();
        helper.setText(R.id.tv_name,dialogInfoDTO.getNickname());
        ImageLoader.getInstance().load(dialogInfoDTO.getAvatar())
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .into(helper.getView(R.id.riv_avatar));
        // Only rows with exception info get a description set.
        if(item.getExceptionInfo()!=null){
            helper.setText(R.id.tv_des, getErrorMessage(item.getExceptionInfo().getCode()));
        }
    }

    /**
     * indexOfKey confirms the code is present before reading it. For example, a missing code 5
     * returns the 99999 entry, and SparseArray.get returns null if that default is absent too.
     */
    public String getErrorMessage(int key) {
        if (errorMessages.indexOfKey(key) >= 0) {
            return errorMessages.get(key);
        }else {
            //未匹配的错误码使用默认文案
            return errorMessages.get(99999);
        }
    }
}
