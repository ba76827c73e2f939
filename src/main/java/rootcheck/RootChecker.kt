package rootcheck

import android.os.Build
import java.io.File

object RootChecker {
    private val suPaths = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su", "/system/app/Superuser.apk")

    /** A test-keys build or a su binary on the device. */
    @JvmStatic
    fun isRooted(): Boolean = Build.TAGS?.contains("test-keys") == true || suPaths.any { File(it).exists() }
}
