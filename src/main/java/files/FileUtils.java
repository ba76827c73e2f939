/*
 * notExists is true for a null path as well as for a missing file.
 */
package files;

import java.io.File;

public class FileUtils {
    public static boolean notExists(String path) {
        return path == null || !new File(path).exists();
    }
}
