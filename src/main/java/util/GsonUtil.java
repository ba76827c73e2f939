/*
 * Shares one Gson instance, built at class load, with all callers.
 */
package util;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
