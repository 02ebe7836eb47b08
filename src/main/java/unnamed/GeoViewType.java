/*
 * Binds a location message by reading three string fields from its JSON content and passing them
 * to the holder. The name and address become the two text lines, and the cover string goes to
 * loadCover, which shows the map picture.
 */
package unnamed;

import com.dornetra.im.chat.viewholder.MessageGeoHolder;
import com.google.gson.JsonObject;

/** Fills location rows from the content {name, address, cover (a map picture's address)}. */
public final class GeoViewType extends MessageViewType {

    public GeoViewType(int viewType) {
        super(viewType);
    }

    @Override
    public void bind(MessageBinder b) {
        MessageGeoHolder h = (MessageGeoHolder) b.holder;
        JsonObject content = MessageBinder.json(b.message);
        h.setLocationName(MessageBinder.string(content, "name"));
        h.setLocationDetail(MessageBinder.string(content, "address"));
        h.loadCover(MessageBinder.string(content, "cover"));
    }
}
