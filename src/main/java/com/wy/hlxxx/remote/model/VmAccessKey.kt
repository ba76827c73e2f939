/*
 * Pairs a user id with an access key; either may be null.
 */
package com.wy.hlxxx.remote.model

data class VmAccessKey(val userId: String? = null, val accessKey: String? = null)
