package util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.common.IoUtils;

public class AppUtil {
    /** The app's version name, or "" when the package can't be read. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static void prepareDir(File dir) {
        if (!dir.exists()) dir.mkdirs();
    }

    /** The file's text, or null when it can't be read. */
    public static String readText(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Writes the text over the file; false when it can't be written. */
    public static boolean writeText(File file, StringBuffer text) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(text.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            IoUtils.close(out);
        }
    }
}
