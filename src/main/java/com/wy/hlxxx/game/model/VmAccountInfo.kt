package com.wy.hlxxx.game.model

/**
 * The account page: the user's own data.
 */
data class VmAccountInfo(val userData: UserData? = null) {
    data class UserData(val userId: String? = null, val nickName: String? = null, val photoUrl: String? = null)
}
