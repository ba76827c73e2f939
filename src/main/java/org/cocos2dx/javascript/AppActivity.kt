package org.cocos2dx.javascript

import ad.AdManager
import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.ad.AdSizeConfig
import app.weldadex.InsertAdManager
import app.weldadex.RealNameVerifier
import com.dreamlin.base.ui.BaseActivity
import org.cocos2dx.javascript.imp.AdImp
import org.cocos2dx.lib.Cocos2dxGLSurfaceView
import provider.AdProvider

/**
 * The game's activity: the cocos2d-x game view fills the screen, and the game's static, insert and
 * banner ads are laid over it. Sizes from the game are in its units, a screen 1334 high.
 */
class AppActivity : BaseActivity(), AdImp {
    private lateinit var gameScreen: FrameLayout
    private var staticAd: AdProvider? = null
    private var insertAd: AdProvider? = null
    private var bannerAd: AdProvider? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppActivityObserver.cocosActivity = this
        gameScreen = FrameLayout(this)
        gameScreen.addView(Cocos2dxGLSurfaceView(this))
        setContentView(gameScreen)
        RealNameVerifier.checkRealNameStatus(this)
        // Waiting inserts show once the game is in front: inside onResume the lifecycle is not RESUMED yet.
        lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_RESUME) InsertAdManager.showPendingInserts() })
    }

    private fun gameUnits(value: Int): Int = value * resources.displayMetrics.heightPixels / 1334

    private fun adWidth(): Int = (AdSizeConfig.instance.width() * resources.displayMetrics.density).toInt()

    override fun showStaticAd(width: Int, height: Int, page: String?) {
        closeStaticAd()
        staticAd = AdManager.getAdProvider(2)?.also {
            it.show(this, gameScreen, page ?: "static", gameUnits(width), gameUnits(height), gameUnits(AdSizeConfig.instance.staticBottomMargin()))
        }
    }

    override fun closeStaticAd() {
        staticAd?.close()
        staticAd = null
    }

    override fun showInsertAd(showNow: Boolean, type: Int) {
        insertAd?.close()
        insertAd = AdManager.getAdProvider(type, showNow)?.also {
            it.show(this, gameScreen, "insert", adWidth(), AdSizeConfig.instance.height())
        }
    }

    override fun showBannerAd() {
        bannerAd?.close()
        bannerAd = AdManager.getAdProvider(3)?.also {
            it.show(this, gameScreen, "banner", resources.displayMetrics.widthPixels, AdSizeConfig.instance.height())
        }
    }
}
