/*
 * Total count plus a list filled from either the images or the videos key.
 */
package com.wy.hlxxx.game.model

import com.google.gson.annotations.SerializedName

data class ImagesData(
    var total: Int,
    @SerializedName(value = "images", alternate = ["videos"])
    var images: List<Images>
)
