package n2;

import helper.AdPrefs;

/** Notes the time of an ad click; an APK downloaded soon after it is offered as an install task. */
public class AdClickHandler {
    public static void onAdClicked() {
        AdPrefs.edit().putLong("TT_CLICK_TIME", System.currentTimeMillis()).apply();
    }
}
