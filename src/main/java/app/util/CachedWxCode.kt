package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.wy.hlxxx.application.App

/**
 * The invite code travels through the clipboard: the inviter copies theirs before sharing, and a
 * new user's first login binds to the code it finds there.
 */
object CachedWxCode {
    private fun clipboard(context: Context = App.getContext()) =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    @JvmStatic
    fun copyToClipboard(text: String?) {
        clipboard().setPrimaryClip(ClipData.newPlainText("code", text ?: ""))
    }

    /** Puts the user's own invite code on the clipboard, to paste beside the shared card. */
    @JvmStatic
    fun prepare(context: Context) {
        clipboard(context).setPrimaryClip(ClipData.newPlainText("code", App.userId() ?: ""))
    }

    /** An invite code (digits) on the clipboard that is not the user's own, or null. */
    @JvmStatic
    fun get(): String? {
        val text = clipboard().primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.toString()?.trim()
        return text?.takeIf { it.isNotEmpty() && it.all(Char::isDigit) && it != App.userId() }
    }
}
