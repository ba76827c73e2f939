/*
 * Builds a SpannableStringBuilder piece by piece. A color is held as pending and applied to the
 * last appended text only when the next piece starts or create() runs. Images go in as placeholder
 * text covered by an image span, and create() also sets the text on the bound view.
 */
package com.android.base.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.annotation.DrawableRes

/**
 * Builds styled text piece by piece: a setter applies to the piece appended last; create() puts the
 * text on the TextView given to [with].
 */
class SpanUtils private constructor(private val textView: TextView) {

    companion object {
        @JvmStatic
        fun with(textView: TextView) = SpanUtils(textView)
    }

    private val builder = SpannableStringBuilder()
    /**
     * Start of the text piece awaiting styling, or -1 when there is none (nothing appended yet, or
     * the last piece was an image).
     */
    private var pieceStart = -1
    private var foregroundColor: Int? = null

    fun append(text: CharSequence): SpanUtils {
        // Closes the previous piece first, so its color covers only its own text.
        applyPiece()
        pieceStart = builder.length
        builder.append(text)
        return this
    }

    fun setForegroundColor(color: Int): SpanUtils {
        // Held until the piece closes; set before any append, it is dropped by that append.
        foregroundColor = color
        return this
    }

    /** [align] is a DynamicDrawableSpan alignment: bottom, baseline or center. */
    @JvmOverloads
    fun appendImage(@DrawableRes resourceId: Int, align: Int = DynamicDrawableSpan.ALIGN_BOTTOM): SpanUtils {
        applyPiece()
        val start = builder.length
        // Placeholder characters that the image span draws over.
        builder.append("<img>")
        builder.setSpan(ImageSpan(textView.context, resourceId, align), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun create(): SpannableStringBuilder {
        applyPiece()
        textView.text = builder
        return builder
    }

    private fun applyPiece() {
        val color = foregroundColor
        // Example: append("ab"), color red, append("c") colors "ab" from 0 to 2, then "c" starts
        // at 2 with no color.
        if (pieceStart >= 0 && color != null) {
            builder.setSpan(ForegroundColorSpan(color), pieceStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        pieceStart = -1
        foregroundColor = null
    }
}
