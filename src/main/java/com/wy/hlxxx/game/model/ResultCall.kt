package com.wy.hlxxx.game.model

/**
 * What an overlay hands back to the game: "success" or "fail", the reward and a value.
 */
data class ResultCall(val result: String, val reward: Int? = null, val value: Int)
