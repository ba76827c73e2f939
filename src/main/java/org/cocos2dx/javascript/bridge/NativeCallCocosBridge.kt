package org.cocos2dx.javascript.bridge

import app.util.JsonUtil
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.javascript.AppActivityObserver
import org.cocos2dx.lib.Cocos2dxHelper
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.json.JSONObject

/**
 * Where the game's script calls the app: a function name and its parameters as JSON. Asynchronous
 * calls answer through [CallbackFunction], which hands the result back to the script.
 */
object NativeCallCocosBridge {

    @JvmStatic
    fun onCall(function: String, params: String?) {
        EventHandler.onHandle(AppActivityObserver.cocosActivity as? AppActivity, function, parse(params), CallbackFunction(function))
    }

    @JvmStatic
    fun onCallImmediately(function: String, params: String?): String =
        EventHandler.onHandleImmediately(AppActivityObserver.cocosActivity as? AppActivity, function, parse(params))

    /** Whole numbers stay Int; EventHandler also reads 3.0 and "3". */
    private fun parse(params: String?): Map<String, Any>? {
        if (params.isNullOrBlank()) return null
        val json = JSONObject(params)
        return json.keys().asSequence().associateWith { json.get(it) }
    }

    class CallbackFunction(private val functionName: String) {
        fun callSuccess() = callback("success")

        fun callFail() = callback("fail")

        fun callGameReload() = callback("reload")

        /** A String goes to the script as it is; anything else as its JSON. */
        fun callback(result: Any?) {
            val data = if (result is String) JSONObject.quote(result) else JsonUtil.toJson(result)
            val script = "window.nativeCallback && window.nativeCallback(${JSONObject.quote(functionName)}, $data)"
            Cocos2dxHelper.runOnGLThread { Cocos2dxJavascriptJavaBridge.evalString(script) }
        }
    }
}
