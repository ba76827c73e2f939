/*
 * Plain value holder whose every field has a default, so an omitted argument gives zero, false or
 * null.
 */
package com.wy.hlxxx.remote.model

data class VmProfitModel(
    val friendCount: Int = 0,
    val amount: Double = 0.0,
    val discipleTribute: Double = 0.0,
    val apprenTribute: Double = 0.0,
    val masterImage: String? = null,
    val masterNick: String? = null,
    val isInvited: Boolean = false
)
