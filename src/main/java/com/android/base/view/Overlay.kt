/*
 * Collects a message, title, cancelability and one positive button, then builds an AlertDialog
 * over the given activity and shows it. Each setter returns the same Overlay, so calls chain, and
 * show() returns the dialog.
 */
package com.android.base.view

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.callback.Action

/**
 * A message box over the current screen: Overlay.alert(message), then title, buttons and show().
 */
class Overlay private constructor(private val message: CharSequence?) {

    companion object {
        @JvmStatic
        fun alert(message: CharSequence?) = Overlay(message)
    }

    private var title: CharSequence? = null
    /**
     * Unless set to false, the back key dismisses the dialog.
     */
    private var cancelable = true
    private var positiveText: CharSequence? = null
    private var positiveAction: Action? = null

    fun title(title: CharSequence?) = apply { this.title = title }

    fun cancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

    fun positiveText(text: CharSequence?) = apply { positiveText = text }

    fun onPositive(action: Action?) = apply { positiveAction = action }

    /**
     * Tapping the button runs the action, if one is set, and the dialog closes.
     */
    fun show(activity: Activity): AlertDialog = AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(cancelable)
        .setPositiveButton(positiveText) { _, _ -> positiveAction?.perform() }
        .show()
}
