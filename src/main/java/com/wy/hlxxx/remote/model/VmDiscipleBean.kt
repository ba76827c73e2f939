/*
 * One friend entry; FragmentFriends shows the nickname and tribute to two decimals.
 */
package com.wy.hlxxx.remote.model

data class VmDiscipleBean(val userId: String? = null, val nickName: String? = null, val photoUrl: String? = null, val tribute: Double = 0.0)
