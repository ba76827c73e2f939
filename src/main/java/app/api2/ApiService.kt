/*
 * Base for the API objects: create gets a service interface from the ApiClient singleton, and
 * UrlHelper joins a path onto the address chosen by EnvConfig. withBaseUrl prefixes
 * EnvConfig.switchEnvCode() and withSecondaryUrl prefixes switchEnvIndex(). getUrl, getSecureUrl
 * and wyUrl all resolve through withBaseUrl.
 */
package app.api2

import app.network.ApiClient
import app.network.EnvConfig

/**
 * 所有API的服务
 */
open class ApiService {
    /**
     * Asks ApiClient for the service. Callers here do this on every request.
     */
    fun <T> create(clazz: Class<T>): T {
        return ApiClient.getInstance()
            .createService(clazz)
    }


    class UrlHelper {
        // 主环境的链接
        fun withBaseUrl(path: String): String {
            return EnvConfig.switchEnvCode() + path
        }

        // 副环境的链接
        fun withSecondaryUrl(path: String): String {
            return EnvConfig.switchEnvIndex() + path
        }

        fun getUrl(path: String): String = withBaseUrl(path)

        fun getSecureUrl(path: String): String = withBaseUrl(path)

        companion object {
            fun wyUrl(path: String): String = urlHelper.withBaseUrl(path)

            fun userUrl(path: String): String = urlHelper.withSecondaryUrl(path)
        }
    }

    companion object {
        /**
         * Single shared instance; the companion helpers inside UrlHelper also go through it.
         */
        val urlHelper = UrlHelper()
    }
}
