package app.config

/**
 * The app's ids on its server.
 */
class AppConfig private constructor() {
    fun appId(): String = "hlxxx"

    /** The app's key with the ad SDK; nothing in the SDK reads it. */
    fun appKey(): String = ""

    fun pkgId(): Int = 1

    fun product(): String = "hlxxx"

    companion object {
        private val config = AppConfig()

        @JvmStatic
        fun instance(): AppConfig = config
    }
}
