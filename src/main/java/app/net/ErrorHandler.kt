/*
 * Maps an ApiError code to a toast or, for 401, to RestrictionHandler's TOKEN_EXPIRED handling.
 * Listed codes return true. Any other code, or a null error, shows displayMessage and returns
 * false so that the caller handles it further.
 */
package app.net

import app.error.ApiError
import app.share.RestrictionHandler
import app.util.ToastUtil

/**
 * 全局异常处理
 */
object ErrorHandler {
    /**
     * @param error 错误信息
     * @return 错误是否已被处理，如果未被处理需要业务层再次处理
     */
    fun handleError(error: ApiError?): Boolean {
        when (error?.code) {
            1002 -> ToastUtil.show("您的网络有点不给力，请稍后再试～")

            1003, 1001 -> ToastUtil.show("网络错误，请稍后重试")

            1000 -> ToastUtil.show("获取数据失败，请稍后再试")

            -1 -> ToastUtil.show(error?.displayMessage)

            401 -> RestrictionHandler.handle("TOKEN_EXPIRED")

            403 -> ToastUtil.show(error?.displayMessage)

            else -> {
                ToastUtil.show(error?.displayMessage)
                return false
            }
        }

        return true
    }
}
