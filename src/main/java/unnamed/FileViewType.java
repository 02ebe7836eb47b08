/*
 * Binds a file message by reading its JSON content for the name and size. It then decides from the
 * send status and the direction whether the thumb shows upload progress.
 */
package unnamed;

import com.dornetra.im.chat.viewholder.MessageFileHolder;
import com.dornetra.imsdk.netty.model.MsgBean;
import com.google.gson.JsonObject;

/**
 * Fills file rows: name, size and icon; while the user's file is being sent (or its sending
 * failed) the thumb shows the upload progress (or the stopped mark).
 */
public final class FileViewType extends MessageViewType {

    public FileViewType(int viewType) {
        super(viewType);
    }

    @Override
    public void bind(MessageBinder b) {
        MessageFileHolder h = (MessageFileHolder) b.holder;
        MsgBean msg = b.message;
        JsonObject content = MessageBinder.json(msg);
        h.bindFile(msg, MessageBinder.string(content, "name"));
        // A content without "size" shows as 0 bytes.
        h.setFileSize(content.has("size") ? content.get("size").getAsLong() : 0);
        h.setDownloadStatus(false);
        boolean failed = msg.getSendStatus() == MsgBean.STATUS_FAILED;
        // Only messages this user sent show progress. A failed one still counts as uploading, so
        // its stopped mark is drawn; a progress of 40 passes "40%".
        boolean uploading = msg.isMeSend() && (failed || msg.getSendStatus() == MsgBean.STATUS_SENDING);
        h.showUploadProgress(uploading, failed, msg.getProgress() + "%");
    }
}
