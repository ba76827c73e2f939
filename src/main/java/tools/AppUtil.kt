package tools

import android.content.Context
import java.io.File

object AppUtil {
    @JvmStatic
    fun prepareDir(dir: File) {
        if (!dir.exists()) dir.mkdirs()
    }

    /** The file's text, or null when it can't be read. */
    @JvmStatic
    fun readText(path: String): String? = runCatching { File(path).readText() }.getOrNull()

    /** Writes the text over the file; false when it can't be written. */
    @JvmStatic
    fun writeText(file: File, text: StringBuffer): Boolean = runCatching { file.writeText(text.toString()) }.isSuccess

    /** The app's version name, or "" when the package can't be read. */
    @JvmStatic
    fun getVersionName(context: Context): String =
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull() ?: ""
}
