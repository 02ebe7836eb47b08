/*
 * Turns locale parts or a language tag into the key the translation maps are looked up by.
 * getLanguageKeyByTag splits the tag and reuses getLanguageKey for every tag except zh-Hant and
 * zh-Hans.
 */
package unnamed;

import java.util.Locale;

/** Keys of the translation maps (group notices) for the device's language. */
public final class LanguageUtils {
    private LanguageUtils() {
    }

    /**
     * The key for a locale's country and language: Chinese splits into zh-Hant (TW, HK, MO) and
     * zh-Hans; Norwegian Bokmål and Nynorsk are "no"; old ISO codes take their new form.
     */
    public static String getLanguageKey(String country, String language) {
        // A null language becomes "", and the default branch then returns "".
        String lang = language == null ? "" : language.toLowerCase(Locale.ROOT);
        switch (lang) {
            case "zh":
                String c = country == null ? "" : country.toUpperCase(Locale.ROOT);
                // e.g. ("hk", "ZH") gives "zh-Hant" because both parts are case-folded first;
                // ("CN", "zh") or a null country gives "zh-Hans".
                return c.equals("TW") || c.equals("HK") || c.equals("MO") ? "zh-Hant" : "zh-Hans";
            case "nb":
            case "nn":
                return "no";
            case "in":
                return "id";
            case "iw":
                return "he";
            case "ji":
                return "yi";
            default:
                return lang;
        }
    }

    /** The key for a Chinese language tag such as "zh-Hant", "zh-Hans" or "zh-TW". */
    public static String getLanguageKeyByTag(String tag) {
        if (tag == null) {
            return "";
        }
        if (tag.startsWith("zh-Hant") || tag.startsWith("zh-Hans")) {
            // 7 is the length of "zh-Hant", so "zh-Hant-TW" becomes "zh-Hant".
            return tag.substring(0, 7);
        }
        String[] parts = tag.split("-");
        // e.g. "zh-TW" splits to ["zh", "TW"] and gives "zh-Hant"; "pt-BR" gives "pt"; "nb" gives
        // "no".
        return getLanguageKey(parts.length > 1 ? parts[1] : "", parts[0]);
    }
}
