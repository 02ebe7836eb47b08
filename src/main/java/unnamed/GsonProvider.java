/*
 * Holds one shared Gson behind two getters that return the same object. HttpClient builds and uses
 * its own Gson instead.
 */
package unnamed;

import com.google.gson.Gson;

/** The one Gson the app parses and writes JSON with. */
public final class GsonProvider {
    private static final Gson GSON = new Gson();

    private GsonProvider() {
    }

    public static Gson get() {
        return GSON;
    }

    public static Gson getGson() {
        return GSON;
    }
}
