/*
 * An immutable value; Serializable so it can travel as the EXTRA_ITEM extra to
 * MediaPreviewActivity.
 */
package unnamed;

import java.io.Serializable;

/** An image or a video to show in the viewer: its thumbnail (a video's cover) and its address. */
public class MediaPreviewItem implements Serializable {
    private final String thumb;
    private final String url;
    private final boolean video;

    public MediaPreviewItem(String thumb, String url, boolean video) {
        this.thumb = thumb;
        this.url = url;
        this.video = video;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }

    public boolean isVideo() {
        return video;
    }
}
