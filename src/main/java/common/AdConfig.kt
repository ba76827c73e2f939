package common

import com.wy.hlxxx.remote.model.VmConf

object AdConfig {
    /** The reward video's ad position from the server config, 0 before there is one. */
    @JvmStatic
    fun rewardConfig(): Int = VmConf.adConf?.rewardVideo?.toIntOrNull() ?: 0
}
