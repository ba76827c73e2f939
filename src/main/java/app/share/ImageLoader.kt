package app.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import app.common.IoUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.wy.hlxxx.application.App
import java.io.File
import java.io.FileOutputStream

/**
 * Images for the share card: pictures through Glide, and QR codes of links kept as files.
 */
class ImageLoader private constructor() {

    interface ImageCallback {
        fun onResult(result: Bitmap?)
    }

    fun loadImage(context: Context, url: String?, target: SimpleTarget<Bitmap>) {
        Glide.with(context).asBitmap().load(url).into(target)
    }

    /** The image at [width]x[height], or null when there is none or it fails. */
    fun loadHeadImage(url: String?, width: Int, height: Int, callback: ImageCallback) {
        Glide.with(App.getContext()).asBitmap().load(url).into(object : CustomTarget<Bitmap>(width, height) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = callback.onResult(resource)

            override fun onLoadFailed(errorDrawable: Drawable?) = callback.onResult(null)

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /**
     * The file of the QR code for [url] at [width]x[height], drawn once and then kept in the cache;
     * null when it can't be made.
     */
    fun cachedPath(url: String, width: Int, height: Int): String? {
        val file = File(File(App.getContext().cacheDir, "qr"), "${url.hashCode()}_${width}x$height.png")
        if (file.exists()) return file.path
        return try {
            val matrix = QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, width, height, mapOf(EncodeHintType.MARGIN to 1))
            val pixels = IntArray(width * height) { if (matrix[it % width, it / width]) Color.BLACK else Color.WHITE }
            val bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
            file.parentFile?.mkdirs()
            val out = FileOutputStream(file)
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            } finally {
                IoUtils.close(out)
            }
            file.path
        } catch (e: Exception) {
            file.delete()
            null
        }
    }

    companion object {
        @JvmField
        val instance = ImageLoader()
    }
}
