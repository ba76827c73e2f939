/*
 * Entry with preview and picture strings from JSON, plus index, unlockVideo and locked state that
 * JSON need not set.
 */
package com.wy.hlxxx.game.model

import com.google.gson.annotations.SerializedName

data class Images(
    val preview: String? = null,
    @SerializedName(value = "picture", alternate = ["videoUrl"])
    val picture: String? = null,
    var index: Int = -1,
    var unlockVideo : Int = 1,
    var locked : Boolean = false
)
