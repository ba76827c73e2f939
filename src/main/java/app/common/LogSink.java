/*
 * Abstracts debug and error logging that takes a tag, a message and a throwable; the nested
 * default implementation sends each call straight to android.util.Log at the matching priority.
 */
package app.common;

import android.util.Log;

public interface LogSink {

    void debug(String tag, String message, Throwable throwable);

    void error(String tag, String message, Throwable throwable);

    class AndroidLogSink implements LogSink {
        @Override
        public void debug(String tag, String message, Throwable throwable) {
            Log.d(tag, message, throwable);
        }

        @Override
        public void error(String tag, String message, Throwable throwable) {
            Log.e(tag, message, throwable);
        }
    }

}
