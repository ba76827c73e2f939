/*
 * Turns seconds into mm:ss and gives today's date as yyyy-MM-dd in the device time zone; minutes
 * are not capped, so 3725 seconds gives "62:05".
 */
package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {
    /** Seconds as minutes and seconds, e.g. 125 gives "02:05". */
    public static String format(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
