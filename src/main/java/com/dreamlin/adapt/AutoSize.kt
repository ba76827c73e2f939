package com.dreamlin.adapt

import android.app.Activity
import android.app.Application
import android.content.res.Resources
import android.util.DisplayMetrics

/**
 * Screen adaptation: sets the density of the activity and the application so the screen width is
 * [DESIGN_WIDTH_DP] dp, keeping the user's font scale.
 */
class AutoSize private constructor() {

    companion object {
        const val DESIGN_WIDTH_DP = 375f
        val instance: AutoSize by lazy { AutoSize() }
    }

    fun adapt(activity: Activity, application: Application) {
        val system = Resources.getSystem().displayMetrics
        val density = application.resources.displayMetrics.widthPixels / DESIGN_WIDTH_DP
        val scaledDensity = density * (system.scaledDensity / system.density)
        listOf(application.resources.displayMetrics, activity.resources.displayMetrics).forEach { apply(it, density, scaledDensity) }
    }

    private fun apply(metrics: DisplayMetrics, density: Float, scaledDensity: Float) {
        metrics.density = density
        metrics.scaledDensity = scaledDensity
        metrics.densityDpi = (DisplayMetrics.DENSITY_DEFAULT * density).toInt()
    }
}
