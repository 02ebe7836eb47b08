/*
 * Normalizes search input by removing risky characters and collapsing whitespace.
 */
package unnamed;

/** Cleans what a user typed into a search field. */
public final class SearchKeywordUtils {
    private SearchKeywordUtils() {
    }

    /** The text without control and wildcard characters (% _ * ?), runs of spaces made one, trimmed; may be empty. */
    public static String normalize(String text) {
        // Control characters are removed before spaces are merged, so a tab or newline vanishes
        // rather than becoming a space: " a%b<tab>c " gives "abc".
        return text == null ? "" : text.replaceAll("[\\p{Cntrl}%_*?]", "").replaceAll("\\s+", " ").trim();
    }
}
