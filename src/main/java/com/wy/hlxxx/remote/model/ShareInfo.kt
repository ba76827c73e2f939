/*
 * Holds six nullable, mutable text fields for sharing, all null until set.
 */
package com.wy.hlxxx.remote.model

class ShareInfo {
    var userHeadImg: String? = null
    var userId: String? = null
    var shareH5: String? = null
    var nickName: String? = null
    var content: String? = null
    var bgimage: String? = null
}
