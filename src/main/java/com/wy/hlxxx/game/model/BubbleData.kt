/*
 * Pairs an integer id with an integer reward, both zero by default.
 */
package com.wy.hlxxx.game.model

data class BubbleData(val id: Int = 0, val reward: Int = 0)
