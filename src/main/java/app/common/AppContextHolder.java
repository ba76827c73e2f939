/*
 * Holds a Context in a final public field, set once by the constructor, next to a shared log tag.
 */
package app.common;

import android.content.Context;

public class AppContextHolder {
    public static final String TAG = "AppLog";

    public final Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }
}
