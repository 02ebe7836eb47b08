/*
 * Fills a media history grid with image and video messages, loading each message's file path as a
 * center-cropped thumbnail. Image messages hide the duration label. Any other type shows it,
 * formatted from the video content length.
 */
package com.dornetra.im.chat.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornetra.im.chat.R;
import com.dornetra.imsdk.netty.model.MsgBean;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.TimeFormatter;

public class MediaMsgHistoryAdapter extends BaseQuickAdapter<MsgBean, BaseViewHolder> {
    /**
     * Points to the same list passed to the base adapter.
     */
    public List<MsgBean> items;

    public MediaMsgHistoryAdapter(int layoutResId, List<MsgBean> data) {
        super(layoutResId, data);
        items = data;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MsgBean item) {
        ImageView msg_History_image_view = helper.findView(R.id.chat_history_iv);
        ImageLoader.getInstance().load(item.getFilePath())
                .centerCrop(true).into(msg_History_image_view);
        // message type 1 has no duration label; others show the video length
        if (item.getMessageType() == MsgBean.TYPE_IMAGE) {
            helper.setVisible(R.id.chat_hist_duration_tv, false);
        } else {
            // getVideoMsgContent is read for every message that is not an image; the length is
            // cast to int before formatting.
            helper.setVisible(R.id.chat_hist_duration_tv, true);
            helper.setText(R.id.chat_hist_duration_tv, TimeFormatter.formatDuration((int) item.getVideoMsgContent().getLength()));
        }
    }
}
