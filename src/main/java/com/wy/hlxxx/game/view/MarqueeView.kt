package com.wy.hlxxx.game.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import android.widget.ViewFlipper

/** Shows the lines of a list one after another, each for a few seconds, in a loop. */
class MarqueeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewFlipper(context, attrs) {

    fun startWithList(lines: List<CharSequence>) {
        stopFlipping()
        removeAllViews()
        lines.forEach { line -> addView(TextView(context).apply { text = line; setSingleLine() }) }
        flipInterval = 3000
        if (childCount > 1) startFlipping()
    }
}
