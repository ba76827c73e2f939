/*
 * Wraps an IdCardX under the JSON key idCard, defaulting to an empty IdCardX.
 */
package com.wy.hlxxx.game.model

import com.google.gson.annotations.SerializedName

data class IdCard(
    @SerializedName("idCard")
    val idCard: IdCardX? = IdCardX()
)
