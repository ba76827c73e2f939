/*
 * Forwards debug messages to a replaceable static LogSink, dropping them when the sink is null or
 * logLevel exceeds DEBUG.
 */
package app.common;

import android.util.Log;

/**
 * {@link LogSink} 的静态包装类
 */
public final class AppLogger {
    public static int logLevel = Log.VERBOSE;

    public static LogSink logger = new LogSink.AndroidLogSink();

    public static void debug(String tag, String message, Throwable throwable) {
        if (logger != null && logLevel <= Log.DEBUG) {
            logger.debug(tag, message, throwable);
        }
    }
}
