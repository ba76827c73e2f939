/*
 * Carries one integer reward, which is zero unless given.
 */
package com.wy.hlxxx.game.model

data class AdReward(val reward: Int = 0)
