// Stand-in for PictureSelector's PictureMimeType (PictureSelector is not served): media types by name.
package com.luck.picture.lib.config;

import java.util.Locale;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    /** Whether the address or path names a GIF. */
    public static boolean isUrlHasGif(String url) {
        return url != null && url.toLowerCase(Locale.ROOT).endsWith(".gif");
    }
}
