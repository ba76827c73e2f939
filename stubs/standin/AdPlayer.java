// Stand-in support shared by the ad network stand-ins: fills ad requests and plays shown ads.
package standin;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Every request gets one ad after its load delay unless its position id is in noFill. A shown ad
 * plays on the main thread: it starts, the user taps it at 1 s when userClicks, skips at 5 s when
 * userSkips or else watches to the end at 15 s, and closes it 1 s later.
 */
public class AdPlayer {
    public static final Set<String> noFill = new HashSet<>();
    public static final Map<String, Long> loadDelayMs = new HashMap<>();
    /** eCPM of every filled ad, in cents as the networks report it. */
    public static String ecpm = "0";
    public static boolean userClicks;
    public static boolean userSkips;
    public static final long VIDEO_MS = 15000;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void reset() {
        noFill.clear();
        loadDelayMs.clear();
        ecpm = "0";
        userClicks = false;
        userSkips = false;
    }

    public static long delay(String posId) {
        Long delay = loadDelayMs.get(posId);
        return delay == null ? 0 : delay;
    }

    public static void load(String posId, Runnable onLoad, Runnable onFail) {
        MAIN.postDelayed(noFill.contains(posId) ? onFail : onLoad, delay(posId));
    }

    public static void post(Runnable runnable, long delayMs) {
        MAIN.postDelayed(runnable, delayMs);
    }

    /** Plays a shown ad; a null step is left out. */
    public static void play(Runnable start, Runnable click, Runnable skip, Runnable end, Runnable close) {
        post(start, 0);
        if (userClicks && click != null) post(click, 1000);
        long closeAt;
        if (userSkips) {
            if (skip != null) post(skip, 5000);
            closeAt = 6000;
        } else {
            if (end != null) post(end, VIDEO_MS);
            closeAt = VIDEO_MS + 1000;
        }
        if (close != null) post(close, closeAt);
    }
}
