/*
 * Shares a single Gson, built when the class loads, through the static instance getInstance
 * returns.
 */
package app.core.common.util;

import com.google.gson.Gson;

/** One Gson for the app. */
public final class GsonUtil {
    private static final GsonUtil INSTANCE = new GsonUtil();
    private final Gson gson = new Gson();

    public static GsonUtil getInstance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return gson;
    }
}
