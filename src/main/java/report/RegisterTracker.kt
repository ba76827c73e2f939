package report

import app.analytics.EventBuilder

/**
 * Reports sign-up steps (register, login kind) as analytics events.
 */
object RegisterTracker {
    @JvmStatic
    fun report(event: String, type: Int) {
        EventBuilder.factory.create(event).putLong("type", type.toLong()).send()
    }
}
