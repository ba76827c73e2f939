/*
 * Builds a mixed text with SpanUtils on a TextView and checks the resulting spans: each colour
 * applies to the text appended just before it, and an image sits as a placeholder between pieces.
 */
package com.android.base.utils

import android.graphics.Color
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.widget.TextView
import com.wy.hlxxx.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SpanUtilsTest {

    /** The red-packet tip: each colour covers the piece appended before it, images sit between. */
    @Test
    fun coloursPiecesAndAppendsImages() {
        val view = TextView(RuntimeEnvironment.getApplication())
        SpanUtils.with(view)
            .append("再领").setForegroundColor(Color.WHITE)
            .append("3").setForegroundColor(Color.YELLOW)
            .append("个").appendImage(R.drawable.rmb, DynamicDrawableSpan.ALIGN_CENTER)
            .append("可提现").setForegroundColor(Color.RED).create()

        val text = view.text as Spanned
        assertEquals("再领3个<img>可提现", text.toString())
        val colours = text.getSpans(0, text.length, ForegroundColorSpan::class.java)
            .map { Triple(it.foregroundColor, text.getSpanStart(it), text.getSpanEnd(it)) }
        // Offsets: 再领 runs 0 to 2, 3 runs 2 to 3, 个 runs 3 to 4, the five-character <img>
        // placeholder runs 4 to 9, and 可提现 runs 9 to 12; 个 gets no colour span.
        assertEquals(listOf(Triple(Color.WHITE, 0, 2), Triple(Color.YELLOW, 2, 3), Triple(Color.RED, 9, 12)), colours)
        val image = text.getSpans(0, text.length, ImageSpan::class.java).single()
        assertEquals(4, text.getSpanStart(image))
        assertEquals(DynamicDrawableSpan.ALIGN_CENTER, image.verticalAlignment)
    }
}
