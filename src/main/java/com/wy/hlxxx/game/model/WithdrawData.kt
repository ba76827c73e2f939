package com.wy.hlxxx.game.model

/**
 * The cash-out page: the balance and the products it can be cashed out as.
 */
data class WithdrawData(
    val amount: Int = 0,
    @com.google.gson.annotations.SerializedName("productList")
    val itemList: List<Item>? = emptyList()
)
