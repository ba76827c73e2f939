/*
 * Gson-mapped reward record. Every field has a default, so Kotlin emits a no-argument constructor
 * and absent keys stay zero.
 */
package com.wy.hlxxx.game.model

import com.google.gson.annotations.SerializedName

data class FlyReward(
    @SerializedName("leftCount")
    val leftCount: Int? = 0,
    @SerializedName("showTime")
    val showTime: Int? = 0,
    @SerializedName("type")
    val type: Int? = 0,
    @SerializedName("value")
    val value: Int? = 0
)
