/*
 * Runs as a task that deletes the app folder under the external storage root; SettingFragment
 * posts it while clearing caches.
 */
package com.wy.hlxxx.game.fragment

import android.os.Environment

import app.cache.FileCacheManager
import app.config.StorageConfig
import app.util.RunnableTask

import java.io.File

class ClearCacheTask : RunnableTask() {
    // Deletes the app's folder on external storage
    override fun execute() {
        // Joins the storage root, separator and APP_DIR into one path.
        val path =
            Environment.getExternalStorageDirectory().toString() + File.separator + StorageConfig.APP_DIR
        FileCacheManager.getInstance().deleteFolder(path, false)
    }
}
