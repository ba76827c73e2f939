/*
 * A total count and a list of VmDiscipleBean entries, empty by default.
 */
package com.wy.hlxxx.remote.model

data class VmApprentice(val total: Int = 0, val list: List<VmDiscipleBean>? = emptyList())
