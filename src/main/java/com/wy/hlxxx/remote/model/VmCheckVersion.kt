package com.wy.hlxxx.remote.model

/**
 * force: -1 when this is the newest version, 0 for an optional upgrade, 1 for a forced one.
 */
data class VmCheckVersion(val force: Int = -1, val version: String? = null, val url: String? = null)
