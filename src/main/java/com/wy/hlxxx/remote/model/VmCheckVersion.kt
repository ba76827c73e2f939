package com.wy.hlxxx.remote.model

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.android.base.view.Overlay

/**
 * force: -1 when this is the newest version, 0 for an optional upgrade, 1 for a forced one.
 */
data class VmCheckVersion(val force: Int = -1, val version: String? = null, val url: String? = null) {

    /** Tells of the new version; its button opens the download page. A forced upgrade can't be dismissed. */
    fun renderUpgradeOverlay(activity: Activity?) {
        activity ?: return
        Overlay.alert("发现新版本 v$version").title("版本更新").cancelable(force != 1).positiveText("立即更新")
            .onPositive { url?.let { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) } }
            .show(activity)
    }
}
