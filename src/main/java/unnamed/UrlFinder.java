/*
 * Scans with Android's Patterns.WEB_URL matcher and adds each successive find() match in text
 * order. An address that occurs twice is listed twice.
 */
package unnamed;

import android.util.Patterns;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/** Finds the web addresses in a message's text. */
public final class UrlFinder {
    private UrlFinder() {
    }

    /** The web addresses in text, in order; an empty list for null or plain text. */
    public static List<String> findUrls(String text) {
        List<String> urls = new ArrayList<>();
        if (text == null) {
            return urls;
        }
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            urls.add(matcher.group());
        }
        return urls;
    }
}
