package report

/**
 * A failure reported to the crash reporter without crashing: what failed, a code and the message.
 */
class ReportException(type: String, code: Int, message: String) : Exception("$type($code): $message")
