package com.wy.hlxxx.game.model

/**
 * What an unlock left: how many more unlocks remain today.
 */
data class UnlockData(val unlocked: Boolean = false, val leftCount: Int = 0)
