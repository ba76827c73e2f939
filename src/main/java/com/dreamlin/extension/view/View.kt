package com.dreamlin.extension.view

import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Small view helpers: dp to pixels by the system's density, not the adapted one AutoSize sets;
 * screen height; visibility setters; and Glide loading with optional rounded corners.
 */
val Int.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density

fun screenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

fun visible(vararg views: View) = views.forEach { it.visibility = View.VISIBLE }

fun invisible(vararg views: View) = views.forEach { it.visibility = View.INVISIBLE }

fun gone(vararg views: View) = views.forEach { it.visibility = View.GONE }

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/** Loads [url] into this view; a [radius] in dp rounds the corners. */
fun ImageView.loadImage(url: String, radius: Int = 0) {
    // The radius goes through dp, so 8 gives 24 px at density 3; 0 or less loads unrounded.
    val request = Glide.with(this).load(url)
    (if (radius > 0) request.transform(RoundedCorners(radius.dp.toInt())) else request).into(this)
}
