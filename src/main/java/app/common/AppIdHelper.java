/*
 * Holds a shared factory that builds an AppContextHolder from a parameter array whose first
 * element must be a Context, plus a reader for the "id" string of a JSON object that gives null
 * for a null object or a missing key.
 */
package app.common;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public final class AppIdHelper {
    public static final String logTag = AppIdHelper.class.getSimpleName()+"#";

    public static ObjectFactory<AppContextHolder> instanceFactory = new ObjectFactory<AppContextHolder>() {
        @Override
        public AppContextHolder create(Object[] params) {
            return new AppContextHolder((Context) params[0]);
        }
    };

    @AnyThread
    @Nullable
    public static String extractId(@Nullable JSONObject pref) {
        return pref == null ? null : pref.optString("id", null);
    }
}
