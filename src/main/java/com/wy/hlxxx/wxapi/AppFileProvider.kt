package com.wy.hlxxx.wxapi

import androidx.core.content.FileProvider

/**
 * Hands the share card to WeChat and QQ (authority com.wy.hlxxx.wxapi.AppFileProvider).
 */
class AppFileProvider : FileProvider()
