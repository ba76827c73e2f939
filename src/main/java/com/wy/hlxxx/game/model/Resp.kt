package com.wy.hlxxx.game.model

/**
 * The real-name check's own reply, not wrapped in a BaseResponse.
 */
data class Resp(val message: String? = null, val success: Boolean? = null)
