package com.wy.hlxxx.remote.model

/**
 * The step reward's rules: the top rewards of the first and second step (1/10000 yuan) and the
 * reward range of the first.
 */
data class StepReward(val firstLimit: Int = 0, val secondLimit: Int = 0, val firstRange: List<Int> = emptyList())
