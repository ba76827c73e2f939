/*
 * Reads screen metrics from the context's resources: the resolution as a string with height first,
 * and the density dpi.
 */
package util;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DisplayUtils {
    /** height*width in pixels, as the AppLog URLs carry it. */
    public static String getResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // A 1920x1080 portrait screen gives "1920*1080".
        return metrics.heightPixels + "*" + metrics.widthPixels;
    }

    public static int getDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }
}
