package com.wy.hlxxx.remote.model

/**
 * Which ad kinds the server lets this user see.
 */
data class VmAdStateInfo(val showRewardVideo: Boolean = true, val showInsertAd: Boolean = true)
