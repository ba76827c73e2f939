/*
 * Null-tolerant checks: a null list counts as empty, and containsApk is false for a null array.
 */
package util;

import java.io.File;
import java.util.List;

public class FileListUtils {
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(List<?> list) {
        return !isEmpty(list);
    }

    public static boolean containsApk(File[] files) {
        if (files == null) return false;
        for (File file : files) {
            // The suffix match is case-sensitive, so app.APK is not counted.
            if (file.getName().endsWith(".apk")) return true;
        }
        return false;
    }
}
