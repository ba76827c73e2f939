/*
 * Hides a TextView and resets its alpha to 1, so a faded label is ready to be shown again.
 */
package com.wy.hlxxx.game.overlay

import android.view.View
import android.widget.TextView

class HideViewRunnable(private val textView: TextView) : Runnable {
    override fun run() {
        textView.visibility = View.INVISIBLE
        textView.alpha = 1f
    }
}
