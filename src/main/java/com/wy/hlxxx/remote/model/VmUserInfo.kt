/*
 * Nullable user fields with defaults; createTime is 0 and isRestricted false when not given.
 */
package com.wy.hlxxx.remote.model

data class VmUserInfo(
    val userId: String? = null,
    val mobile: String? = null,
    val photoUrl: String? = null,
    val nickName: String? = null,
    val createTime: Long = 0,
    val isRestricted: Boolean = false
)
