package app.util

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.wy.hlxxx.application.App

object AppHelper {
    /** A bitmap from the app's assets, or null when it can't be read. */
    @JvmStatic
    fun loadAssetBitmap(name: String): Bitmap? =
        runCatching { App.getContext().assets.open(name).use(BitmapFactory::decodeStream) }.getOrNull()

    @JvmStatic
    fun isQqInstalled(): Boolean = try {
        App.getContext().packageManager.getPackageInfo("com.tencent.mobileqq", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
