/*
 * One earning row; FragmentProfitDetail shows the amount to two decimals and the date.
 */
package com.wy.hlxxx.remote.model

data class VmCooperRecord(val nickName: String? = null, val amount: Double = 0.0, val time: Long = 0)
