/*
 * The chainable request shape that callers set up: each setter returns a request, so options can
 * be chained before into is called last to start the load.
 */
package unnamed;

import android.widget.ImageView;

/** One image load being set up: what to show meanwhile and on failure, its shape, and where. */
public abstract class ImageRequest {

    public abstract ImageRequest placeholder(int resId);

    public abstract ImageRequest error(int resId);

    /** Cuts the image to a circle. */
    public abstract ImageRequest circleCrop(boolean circle);

    /** Fills the view, cutting off what overflows. */
    public abstract ImageRequest centerCrop(boolean crop);

    /**
     * Ends the chain and starts the load into the view.
     */
    public abstract void into(ImageView view);
}
