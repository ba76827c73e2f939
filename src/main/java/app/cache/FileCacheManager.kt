package app.cache

import com.wy.hlxxx.application.App
import java.io.File

/**
 * The app's cached files.
 */
class FileCacheManager private constructor() {
    /** Empties the app's cache folders (images, share cards, web cache). */
    fun clear() {
        val context = App.getContext()
        deleteFolder(context.cacheDir.path, false)
        context.externalCacheDir?.let { deleteFolder(it.path, false) }
    }

    /** Deletes what is in the folder at [path], and the folder too when [deleteSelf]. */
    fun deleteFolder(path: String, deleteSelf: Boolean) {
        val folder = File(path)
        folder.listFiles()?.forEach { it.deleteRecursively() }
        if (deleteSelf) folder.delete()
    }

    companion object {
        private val manager = FileCacheManager()

        @JvmStatic
        fun getInstance(): FileCacheManager = manager
    }
}
