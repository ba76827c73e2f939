package com.wy.hlxxx.remote.model

/**
 * A reply read as it comes, not unwrapped: code, message and a text result.
 */
class VmResultString : com.android.base.net.BaseResponse<String>()
