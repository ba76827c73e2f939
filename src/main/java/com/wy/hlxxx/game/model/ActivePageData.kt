package com.wy.hlxxx.game.model

/**
 * The active-days welfare page: days active so far and the cash items they unlock.
 */
data class ActivePageData(
    val activeDays: Int = 0,
    @com.google.gson.annotations.SerializedName("productList")
    val itemList: List<Item>? = emptyList()
)
