/*
 * A text view clipped to rounded corners of 8 dp.
 */
package com.android.base.view.radius

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view with rounded corners. */
class RadiusTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    init {
        // The radius is turned into pixels: 8 dp on a density-3 screen gives 24 px.
        roundCorners(this, 8 * resources.displayMetrics.density)
    }
}
