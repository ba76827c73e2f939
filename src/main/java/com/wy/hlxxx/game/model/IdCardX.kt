/*
 * Name and certId strings read from JSON, each defaulting to an empty string.
 */
package com.wy.hlxxx.game.model

import com.google.gson.annotations.SerializedName

data class IdCardX(
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("certId")
    val certId: String? = ""
)
