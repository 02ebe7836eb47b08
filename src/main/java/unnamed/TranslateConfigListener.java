/*
 * A single callback that receives the pushed UserTranslateConfigUploadMessage as it arrives.
 */
package unnamed;

import com.dornetra.imsdk.proto.message.UserTranslateConfigUploadMessage;

/** Hears a translation setting the user saved on another device, pushed on the IM link. */
public interface TranslateConfigListener {
    void onTranslateConfigUpload(UserTranslateConfigUploadMessage uploadMessage);
}
