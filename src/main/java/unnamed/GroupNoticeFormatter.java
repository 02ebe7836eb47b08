/*
 * Picks which text of a group notice to show. It parses the notice's translateContent JSON into a
 * map from language key to text and walks a fallback chain. A parse error is logged and treated as
 * no translations, so the plain content still shows.
 */
package unnamed;

import android.text.TextUtils;

import com.dornetra.imsdk.db.greendao.GroupEntity;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.Locale;
import java.util.Map;

/**
 * A group notice's text as the signed-in user reads it: the translation for the device's language,
 * or its alternate key (lb: lbb, no: nor), or English, or else the original text.
 */
public final class GroupNoticeFormatter {
    /**
     * Second keys, tried only when a language's own key has no text.
     */
    private static final Map<String, String> ALTERNATES = Map.of("lb", "lbb", "no", "nor");

    private GroupNoticeFormatter() {
    }

    public static String getContent(GroupEntity.GroupNoticeDTO notice) {
        if (notice == null) {
            return "";
        }
        String text = null;
        try {
            // A null or empty translateContent makes Gson return null, which skips the lookup.
            Map<String, String> translations = GsonProvider.get().fromJson(notice.getTranslateContent(),
                    new TypeToken<Map<String, String>>() {
                    }.getType());
            if (translations != null) {
                Locale locale = Locale.getDefault();
                // Chinese is keyed from the full language tag, such as zh-Hant-TW. Other languages
                // are keyed from country and language.
                String key = "zh".equals(locale.getLanguage()) ? LanguageUtils.getLanguageKeyByTag(locale.toLanguageTag())
                        : LanguageUtils.getLanguageKey(locale.getCountry(), locale.getLanguage());
                text = translations.get(key);
                // For example, a device key "no" with no text falls to "nor", then to "en" below.
                if (TextUtils.isEmpty(text) && ALTERNATES.containsKey(key)) {
                    text = translations.get(ALTERNATES.get(key));
                }
                if (TextUtils.isEmpty(text)) {
                    text = translations.get("en");
                }
            }
        } catch (JsonParseException e) {
            LogUtils.log("bad notice translations: " + e);
        }
        // An empty translation counts as missing. A null content gives "", so callers never
        // receive null.
        return !TextUtils.isEmpty(text) ? text : notice.getContent() == null ? "" : notice.getContent();
    }

    /** The same text as getContent, under the name the group settings use. */
    public static String format(GroupEntity.GroupNoticeDTO notice) {
        return getContent(notice);
    }
}
