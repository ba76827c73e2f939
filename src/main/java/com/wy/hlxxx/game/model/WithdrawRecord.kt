/*
 * One cash-out record; HomeProfile shows cash divided by 100 together with its time.
 */
package com.wy.hlxxx.game.model

data class WithdrawRecord(val productId: Int = 0, val cash: Int = 0, val time: Long = 0, val status: Int = 0)
