/*
 * Draws the text layout once more before the normal TextView draw, so the outline pass lies under
 * the fill. The shared paint is switched to stroke for that pass and back to fill for super.
 */
package com.wy.hlxxx.views.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Text with an outline: the text is drawn once stroked in [strokeColor], then filled on top. */
class StrokeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    var strokeColor = Color.WHITE

    override fun onDraw(canvas: Canvas) {
        val textLayout = layout
        if (textLayout != null) {
            paint.style = Paint.Style.STROKE
            // An eighth of the text size, so 40px text gets a 5px outline.
            paint.strokeWidth = textSize / 8
            paint.color = strokeColor
            canvas.save()
            canvas.translate(compoundPaddingLeft.toFloat(), extendedPaddingTop.toFloat())
            textLayout.draw(canvas)
            canvas.restore()
            // The same paint draws the fill in super.onDraw, so leaving it on STROKE would give
            // hollow text.
            paint.style = Paint.Style.FILL
        }
        super.onDraw(canvas)
    }
}
