/*
 * Gson-mapped record of counts and a product list; every field is nullable, so callers should
 * handle null despite defaults.
 */
package com.wy.hlxxx.game.model

import com.google.gson.annotations.SerializedName

data class SignData(
    @SerializedName("activeDays")
    val activeDays :Int?=0,
    @SerializedName("productList")
    val itemList: List<Item>? = emptyList(),

@SerializedName("target")
val target :Int?=0,

@SerializedName("todayCount")
val todayCount :Int?=0,
@SerializedName("friendsCount")
val friendsCount :Int?=0
)
