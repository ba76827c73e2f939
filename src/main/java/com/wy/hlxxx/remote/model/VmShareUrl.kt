/*
 * Two nullable strings, a URL and text, both null by default.
 */
package com.wy.hlxxx.remote.model

data class VmShareUrl(val url: String? = null, val content: String? = null)
