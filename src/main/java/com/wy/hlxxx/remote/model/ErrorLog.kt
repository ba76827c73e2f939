package com.wy.hlxxx.remote.model

import app.api2.LogApi
import com.google.gson.JsonObject

/**
 * Reports a failed user step (register, WeChat login, ...) to the server's log.
 */
object ErrorLog {
    @JvmStatic
    fun uploadTopicUser(event: String, message: String?) {
        LogApi.sendLog("user", event, JsonObject().apply { addProperty("message", message) })
    }
}
