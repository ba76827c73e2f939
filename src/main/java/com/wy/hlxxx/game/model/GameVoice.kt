/*
 * Single mutable flag, so callers can toggle sound in place.
 */
package com.wy.hlxxx.game.model

data class GameVoice(
    var on: Boolean,
)
