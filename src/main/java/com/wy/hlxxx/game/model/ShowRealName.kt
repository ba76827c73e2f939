/*
 * Holds a mutable show flag plus an optional second flag defaulting to null.
 */
package com.wy.hlxxx.game.model

data class ShowRealName(
    var isShow: Boolean,
    var adultSymbol: Boolean? = null
)
