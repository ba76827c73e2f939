package helper;

import android.content.Context;
import android.content.SharedPreferences;

import manager.AdManager;

/**
 * The SDK's key-value store: the app's preferences file "pref", the store the app's Pref writes,
 * so keys written by one are read by the other.
 */
public class AdPrefs {
    private static SharedPreferences prefs() {
        return AdManager.getInstance().getContext().getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor edit() {
        return prefs().edit();
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }
}
