package app.share

import android.webkit.CookieManager
import android.webkit.WebStorage
import com.bumptech.glide.Glide
import com.wy.hlxxx.application.App

/**
 * What the app keeps in memory and in its web pages.
 */
object AppCache {
    /** Drops the images held in memory. */
    @JvmStatic
    fun clearCache() {
        Glide.get(App.getContext()).clearMemory()
    }

    /** Drops the web pages' cookies and stored data. */
    @JvmStatic
    fun clearData() {
        CookieManager.getInstance().removeAllCookies(null)
        WebStorage.getInstance().deleteAllData()
    }
}
