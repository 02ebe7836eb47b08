package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/** The app's own key-value settings, in the store PreferenceUtil reads (e.g. TranslateDefaultConfig_<uid>). */
public final class KeyValueStore {
    private static final KeyValueStore INSTANCE = new KeyValueStore();

    private KeyValueStore() {
    }

    public static KeyValueStore getInstance() {
        return INSTANCE;
    }

    public void putString(String key, String value) {
        Utils.getApp().getSharedPreferences("app", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return Utils.getApp().getSharedPreferences("app", Context.MODE_PRIVATE).getString(key, null);
    }
}
