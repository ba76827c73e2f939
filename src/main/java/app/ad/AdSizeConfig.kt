package app.ad

import android.content.res.Resources

/**
 * Sizes of the app's native and static ads.
 */
class AdSizeConfig private constructor() {
    private val metrics get() = Resources.getSystem().displayMetrics

    /** Native ad width in dp: the screen less 24dp on each side. */
    fun width(): Int = (metrics.widthPixels / metrics.density).toInt() - 48

    /** 0: the ad takes the height its width calls for. */
    fun height(): Int = 0

    /** Space under the static ad, in the game's units (a screen 1334 high). */
    fun staticBottomMargin(): Int = 20

    companion object {
        @JvmField
        val instance = AdSizeConfig()
    }
}
