package app.crypto

import java.security.MessageDigest

object SignUtil {
    /** MD5 of the text, in hex. */
    @JvmStatic
    fun sign(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
