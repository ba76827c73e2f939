/*
 * Gson-mapped record of gold amounts, an image string and a bubble list, all mutable. image and
 * bubbleData have no defaults, so Kotlin generates no no-argument constructor here.
 */
package com.wy.hlxxx.game.model

import com.google.gson.annotations.SerializedName

data class HomeData(
    @SerializedName("adLine")
    var adLine: Int = 0,
    @SerializedName("amount")
    var amount: Int = 0,
    @SerializedName("curGold")
    var curGold: Int = 0,
    @SerializedName("image")
    var image: String?,
    @SerializedName("maxGold")
    var maxGold: Int = 0,
    @SerializedName("perGold")
    var perGold: Int = 0,
    @SerializedName("bubbles")
    var  bubbleData: List<BubbleData>?
)
