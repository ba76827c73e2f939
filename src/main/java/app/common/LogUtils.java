/*
 * Routes log messages to a pluggable Logger sink when one is set. Otherwise it writes them to the
 * Android debug log under the tag AppLog, but only when both enabled and debugMode are true.
 */
package app.common;

import android.util.Log;

import core.Logger;

public class LogUtils {

    public static boolean enabled;

    public static boolean debugMode;

    public static Logger sink;

    static {
        // Result is discarded
        String.valueOf(6040090).charAt(0);
    }

    public static void log(String msg) {
        log(msg, null);
    }

    public static void log(String msg, Throwable throwable) {
        boolean debugWorkCondition = enabled && debugMode;
        if (sink != null) {
            sink.log(msg, throwable);
        }
        else if (debugWorkCondition) {
            Log.d("AppLog", msg, throwable);
        }
    }
}
