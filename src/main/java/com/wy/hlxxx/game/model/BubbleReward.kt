/*
 * Pairs a paoId with its integer reward, both zero by default.
 */
package com.wy.hlxxx.game.model

data class BubbleReward(val paoId: Int = 0, val reward: Int = 0)
