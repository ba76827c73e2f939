package app.error

/**
 * A failed request: the server's code and message, or one of ErrorHandler's local codes.
 */
class ApiError(val code: Int, message: String?) : Exception(message) {
    val displayMessage: String?
        get() = message
}
