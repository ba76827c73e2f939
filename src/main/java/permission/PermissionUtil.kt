/*
 * Reports whether a permission is granted; a null activity counts as not granted.
 */
package permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtil {
    @JvmStatic
    fun hasPermission(activity: Activity?, permission: String): Boolean =
        activity != null && ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
}
