/*
 * An optional image plus an integer cash amount and a time, both zero by default.
 */
package com.wy.hlxxx.game.model

data class WithdrawModel(val image: String? = null, val cash: Int = 0, val time: Long = 0)
