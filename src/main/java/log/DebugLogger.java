/*
 * Passes a tag and a message straight to Android's debug log.
 */
package log;

import android.util.Log;

public final class DebugLogger {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
