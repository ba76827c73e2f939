/*
 * Null-safe emptiness checks for strings, callable as static methods from Java.
 */
package common

object FileUtils {
    @JvmStatic
    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()
}
