/*
 * Wraps MediaPickHelper's multi-picker and drops files above a size limit before the caller's
 * listener sees them. A cancel passes straight through. compressVideo hands the video to
 * VideoThumbnailHelper.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

/** Picks images and videos to send (the system picker, as MediaPickHelper), and makes a video's cover. */
public final class MediaPicker {
    private MediaPicker() {
    }

    /** Lets the user pick images and videos; those over limitMb megabytes are left out of the result. */
    public static void pick(Activity activity, long limitMb, OnResultCallbackListener<LocalMedia> listener) {
        MediaPickHelper.openImageVideoMultiPicker(activity, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                ArrayList<LocalMedia> kept = new ArrayList<>();
                for (LocalMedia media : result) {
                    // limitMb is a long, so the byte limit can't overflow: 10 gives 10,485,760
                    // bytes, and a file of exactly that size is kept.
                    if (new File(media.getPath()).length() <= limitMb * 1024 * 1024) {
                        kept.add(media);
                    }
                }
                // Every file may be dropped, and the listener then gets an empty list rather than
                // onCancel.
                listener.onResult(kept);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }

    /** The video's cover: its first frame as a JPEG; null when no frame can be read. */
    public static File compressVideo(Context context, File video) {
        return VideoThumbnailHelper.getThumbnailFile(context, video, 80);
    }
}
