package com.android.base.view.radius

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider

/** Clips [view] to a rounded rectangle of [radius] px. */
internal fun roundCorners(view: View, radius: Float) {
    view.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(v: View, outline: Outline) = outline.setRoundRect(0, 0, v.width, v.height, radius)
    }
    view.clipToOutline = true
}

/** A view with rounded corners. */
class RadiusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    init {
        roundCorners(this, 8 * resources.displayMetrics.density)
    }
}
