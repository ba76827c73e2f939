/*
 * Reads charging state and battery percent from the sticky battery broadcast, fetched anew on each
 * read by registering a null receiver.
 */
package com.android.base.broadcast

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.android.base.application.BaseApp

/**
 * The battery's state, read from the system's last battery broadcast.
 */
object BatteryReceiver {
    private fun status(): Intent? = BaseApp.instance().registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

    @JvmStatic
    val isCharging: Boolean
        get() = status()?.getIntExtra(BatteryManager.EXTRA_STATUS, -1).let {
            // Full counts as charging; an unknown status (-1, or no broadcast at all) does not.
            it == BatteryManager.BATTERY_STATUS_CHARGING || it == BatteryManager.BATTERY_STATUS_FULL
        }

    /** Percent, or -1 before the system has told. */
    @JvmStatic
    val batteryLevel: Int
        get() = status()?.let {
            val level = it.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = it.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
            // Level is scaled to percent: level 45 of scale 50 gives 90.
            if (level < 0 || scale <= 0) -1 else level * 100 / scale
        } ?: -1
}
