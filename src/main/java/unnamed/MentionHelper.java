/*
 * Writes the text into the content and builds atInfo from the mention maps, one property per uid,
 * serialized as a JSON string.
 */
package unnamed;

import com.dornetra.imsdk.netty.model.TextMsgContent;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;

/** Fills a text message that mentions people: its text, and atInfo as a JSON object of uid to name. */
public final class MentionHelper {
    private MentionHelper() {
    }

    /** Each mention map holds "uid" and "name" (and "start", its place in the text). */
    public static void fill(TextMsgContent content, String text, ArrayList<HashMap<String, Object>> atInfo) {
        JsonObject at = new JsonObject();
        for (HashMap<String, Object> mention : atInfo) {
            Object uid = mention.get("uid");
            Object name = mention.get("name");
            // A mention without a uid is skipped; a repeated uid keeps the last name, since
            // addProperty replaces the earlier value.
            if (uid != null) {
                at.addProperty(uid.toString(), name == null ? "" : name.toString());
            }
        }
        content.setContent(text);
        content.setAtInfo(at.toString());
    }
}
