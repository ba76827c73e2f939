/*
 * Record of type, reward and countdown integers, all required, with no JSON annotations.
 */
package com.wy.hlxxx.game.model

data class GiftData(
    val type:Int,
    val reward:Int,
    val countdown:Int
)
