/*
 * One shared wrapper over PreferenceUtil's preferences for string settings. putString uses apply,
 * so the value can be read back at once while it is written to disk later.
 */
package unnamed;

/** The app's own key-value settings, in PreferenceUtil's store (e.g. TranslateDefaultConfig_<uid>). */
public final class KeyValueStore {
    private static final KeyValueStore INSTANCE = new KeyValueStore();

    private KeyValueStore() {
    }

    public static KeyValueStore getInstance() {
        return INSTANCE;
    }

    public void putString(String key, String value) {
        PreferenceUtil.getPreferences().edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // null when the key was never written.
        return PreferenceUtil.getPreferences().getString(key, null);
    }
}
