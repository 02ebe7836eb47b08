/*
 * Fills an image or video row's holder from the message. It takes the thumbnail path when there is
 * one, else the file path. It reads the size from the content JSON: cWidth and cHeight for a
 * video, width and height otherwise.
 */
package unnamed;

import android.text.TextUtils;

import com.dornetra.im.chat.viewholder.MessageImageHolder;
import com.dornetra.imsdk.netty.model.MsgBean;
import com.google.gson.JsonObject;

import java.util.Locale;

/** Fills image rows, and video rows with their cover, sized as the content says. */
public final class ImageViewType extends MessageViewType {

    public ImageViewType(int viewType) {
        super(viewType);
    }

    @Override
    public void bind(MessageBinder b) {
        MsgBean msg = b.message;
        boolean video = msg.getMessageType() == MsgBean.TYPE_VIDEO;
        JsonObject content = MessageBinder.json(msg);
        String uri = TextUtils.isEmpty(msg.getThumbPath()) ? msg.getFilePath() : msg.getThumbPath();
        ((MessageImageHolder) b.holder).bindImage(uri, number(content, video ? "cWidth" : "width"),
                number(content, video ? "cHeight" : "height"), uri != null && uri.toLowerCase(Locale.ROOT).endsWith(".gif"));
    }

    private static float number(JsonObject json, String key) {
        try {
            // A missing key, a JSON null or a value that isn't a number all come back as 0,
            // because the failed getAsFloat is caught below.
            return json.has(key) ? json.get(key).getAsFloat() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
