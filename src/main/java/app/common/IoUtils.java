/*
 * Cleanup for finally blocks: an IOException from close is dropped, while other exceptions still
 * propagate.
 */
package app.common;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {
    /** Closes quietly; null is ignored. */
    public static void close(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
