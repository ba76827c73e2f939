package com.dreamlin.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.ImageView

/**
 * A progress bar drawn with its image: only the part progress / max of the width is shown.
 */
class ImageProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ImageView(context, attrs) {

    var max = 100
        set(value) {
            field = value
            invalidate()
        }

    var progress = 0
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        val fraction = if (max > 0) progress.coerceIn(0, max).toFloat() / max else 0f
        canvas.save()
        canvas.clipRect(0f, 0f, width * fraction, height.toFloat())
        super.onDraw(canvas)
        canvas.restore()
    }
}
