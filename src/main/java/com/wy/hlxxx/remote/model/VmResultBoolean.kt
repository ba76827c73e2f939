/*
 * A BaseResponse typed to a Boolean result, with no members of its own.
 */
package com.wy.hlxxx.remote.model

class VmResultBoolean : com.android.base.net.BaseResponse<Boolean>()
