/*
 * Gson-mapped entry of nullable integers, each defaulting to zero. status is the only field that
 * can be reassigned.
 */
package com.wy.hlxxx.game.model

import com.google.gson.annotations.SerializedName

data class Item(
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("cash")
    val reward: Int? = 0,
    @SerializedName("status")
    var status: Int? = 0,
    @SerializedName("target")
    val target: Int? = 0,
    @SerializedName("discount")
    val discount: Int? = 0,
    @SerializedName("friendsCount")
    val friendsCount: Int? = 0
)
