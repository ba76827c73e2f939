package provider

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import app.rewardvideo.InsertAd
import com.wy.hlxxx.remote.model.VmConf

/**
 * Shows the image ad of one kind in a box of the game screen and takes it away again. The kinds are
 * numbered as AdManager.getAdProvider and AdImp take them: 1 insert, 2 static, 3 banner. All of
 * them fill the configured image ad position.
 */
abstract class AdProvider {
    private var insertAd: InsertAd? = null
    private var box: FrameLayout? = null

    abstract fun type(): Int

    /** Inserts that wait their turn say false; see InsertAd.show(showNow, type). */
    open fun showNow(): Boolean = true

    open fun gravity(): Int = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL

    /**
     * width and height in px, 0 leaves the size to the ad; null when no image ad position is
     * configured.
     */
    @JvmOverloads
    fun show(activity: Activity, parent: ViewGroup, page: String, width: Int, height: Int, bottomMargin: Int = 0): InsertAd? {
        close()
        val requestPosId = VmConf.adConf?.staticImage?.toIntOrNull() ?: return null
        val adBox = FrameLayout(activity)
        val size = { px: Int -> if (px > 0) px else FrameLayout.LayoutParams.WRAP_CONTENT }
        parent.addView(adBox, FrameLayout.LayoutParams(size(width), size(height), gravity()).also { it.bottomMargin = bottomMargin })
        box = adBox
        return InsertAd.load(activity, page, type(), adBox, requestPosId, width, height).also {
            insertAd = it
            it.setHideCallback { close() }
            it.show(showNow(), type())
        }
    }

    fun close() {
        insertAd?.release()
        insertAd = null
        box?.let { (it.parent as? ViewGroup)?.removeView(it) }
        box = null
    }
}

class InsertAdProvider : AdProvider() {
    override fun type(): Int = 1

    override fun showNow(): Boolean = false

    override fun gravity(): Int = Gravity.CENTER
}

class InsertNowAdProvider : AdProvider() {
    override fun type(): Int = 1

    override fun gravity(): Int = Gravity.CENTER
}

class StaticAdProvider : AdProvider() {
    override fun type(): Int = 2
}

class BannerAdProvider : AdProvider() {
    override fun type(): Int = 3
}
