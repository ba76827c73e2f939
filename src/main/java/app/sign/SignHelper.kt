package app.sign

import app.config.AppConfig
import app.crypto.SignUtil
import com.wy.hlxxx.application.App

/**
 * The "sign" header of reward and cash requests: pkgId, userId, accessKey and the call's own
 * values joined by "!", digested by SignUtil.
 */
object SignHelper {
    @JvmStatic
    fun getSign(): String = signOf()

    @JvmStatic
    fun sign(task: Int): String = signOf(task)

    @JvmStatic
    fun sign(value: Int, reward: String): String = signOf(value, reward)

    private fun signOf(vararg values: Any): String {
        val parts = listOf(AppConfig.instance().pkgId(), App.userId(), App.currentUser()?.accessKey()) + values
        return SignUtil.sign(parts.joinToString("!")).uppercase()
    }
}
