package app.api2

import app.network.ApiServiceManager
import app.network.EnvConfig

/**
 * 所有API的服务
 */
open class ApiService {
    /**
     * Asks ApiServiceManager for the service. Callers here do this on every request.
     */
    fun <T> create(clazz: Class<T>): T {
        return ApiServiceManager.instance()
            .create(clazz)
    }


    class UrlHelper {
        // 主环境的链接
        fun withBaseUrl(path: String): String {
            // Plain concatenation with no separator added between the environment prefix and path.
            return EnvConfig.switchEnvCode() + path
        }

        // 副环境的链接
        fun withSecondaryUrl(path: String): String {
            return EnvConfig.switchEnvIndex() + path
        }
    }

    companion object {
        val urlHelper = UrlHelper()
    }
}
