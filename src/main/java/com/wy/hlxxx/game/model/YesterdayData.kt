package com.wy.hlxxx.game.model

/**
 * Yesterday's cash: the amount earned and the days active.
 */
data class YesterdayData(val cash: Int = 0, val activeDays: Int = 0)
