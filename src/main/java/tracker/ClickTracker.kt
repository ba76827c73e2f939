/*
 * Each method builds one analytics event through EventBuilder and sends it at once.
 */
package tracker

import app.analytics.EventBuilder

/**
 * Ad clicks and finished reward videos, as analytics events.
 */
object ClickTracker {
    @JvmStatic
    fun trackVideoComplete(ecpm: Int, origin: String) {
        // AppStatus carries the calling page and the ecpm, widened to a long; for example, ecpm
        // 120 is sent as 120L.
        EventBuilder.factory.create("AppStatus")
            .putString("element_page", origin)
            .putString("element_name", "视频完成")
            .putLong("ecpm", ecpm.toLong())
            .send()
    }

    @JvmStatic
    fun trackClick() {
        EventBuilder.factory.create("AppClick")
            .putString("element_name", "广告点击")
            .send()
    }
}
