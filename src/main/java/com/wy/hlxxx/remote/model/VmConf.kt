package com.wy.hlxxx.remote.model

import com.android.base.helper.Pref
import com.google.gson.Gson

/**
 * The app's config from the server (wy-hlxxx/app/common). remember() keeps it for later starts;
 * rememberedNN() gives the one kept, or the defaults before there is one.
 */
data class VmConf(
    val androidAdConf: AdConf? = null,
    val staticSkipTimes: Int = 0,
    val insertSkipTimes: Int = 0,
    val showInsertAd: Boolean = false,
    val videoTimeout: Long = 0,
    val onlineService: OnlineService? = null,
    val channels: List<String>? = null,
    val ysdk: List<String>? = null,
    val agreements: List<Agreement>? = null,
    var marketReview: Boolean = false
) {
    /** Ad position ids of the reward video and the static image ad. */
    data class AdConf(val rewardVideo: String? = null, val staticImage: String? = null)

    data class OnlineService(
        val enable: Boolean = false,
        val duration: Int = 0,
        val times: Int = 0,
        val url: String? = null,
        val keywordsUrl: String? = null
    )

    data class Agreement(val channel: String? = null, val version: String = "")

    fun remember() {
        remembered = this
        Pref.edit().putString(KEY, Gson().toJson(this)).apply()
    }

    companion object {
        private const val KEY = "vmConf"
        private var remembered: VmConf? = null

        @JvmStatic
        var adConf: AdConf? = null

        @JvmStatic
        fun rememberedNN(): VmConf = remembered
            ?: (Pref.getString(KEY, null)?.let { Gson().fromJson(it, VmConf::class.java) } ?: VmConf()).also { remembered = it }
    }
}
