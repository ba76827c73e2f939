package app.error

import com.google.gson.JsonParseException
import org.json.JSONException
import retrofit2.HttpException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Turns whatever a request chain throws into an ApiError with ErrorHandler's codes: 1002 a slow
 * network, 1001 no connection, 1003 another network failure, 1000 an unreadable reply, the HTTP
 * status for an HTTP error, -1 anything else.
 */
object ApiErrorMapper {
    @JvmStatic
    fun map(throwable: Throwable): ApiError = when (throwable) {
        is ApiError -> throwable
        is HttpException -> ApiError(throwable.code(), throwable.message())
        is SocketTimeoutException -> ApiError(1002, throwable.message)
        is ConnectException, is UnknownHostException -> ApiError(1001, throwable.message)
        is IOException -> ApiError(1003, throwable.message)
        is JsonParseException, is JSONException, is ClassCastException -> ApiError(1000, throwable.message)
        else -> ApiError(-1, throwable.message)
    }
}
