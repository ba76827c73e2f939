/*
 * Wraps EventBuilder with one method per event type, so callers pass plain values instead of
 * property keys. Every method creates a builder from the shared factory, adds its own string or
 * long properties and calls send. The event is then tracked later, only when the agreement is
 * accepted, and the common properties are added at that point. trackClick and trackButtonClick
 * produce identical AppClick events.
 */
package app.analytics

object EventTracker {
    fun trackClick(name: String?, event: String?) {
        EventBuilder.factory
            .create("AppClick")
            .putString("element_page", name)
            .putString("element_name", event)
            .send()
    }

    fun trackButtonClick(page: String?, name: String?) {
        EventBuilder.factory
            .create("AppClick")
            .putString("element_page", page)
            .putString("element_name", name)
            .send()
    }

    fun trackPageView(name: String?) {
        EventBuilder.factory
            .create("AppPageView")
            .putString("page_name", name)
            .send()
    }

    fun trackPush(action: String?, type: String?, category: String?) {
        EventBuilder.factory
            .create("AppPush")
            .putString("action", action)
            .putString("category", type)
            .putString("reason", category)
            .send()
    }

    fun trackStartup() {
        EventBuilder.factory
            .create("Startup")
            .send()
    }

    fun trackStatus(name: String?, event: String?) {
        EventBuilder.factory
            .create("AppStatus")
            .putString("element_page", name)
            .putString("element_name", event)
            .send()
    }

    /**
     * All three values are recorded as given. Nothing here checks that end follows start or that
     * diff equals end minus start.
     */
    fun trackAppUse(start: Long, end: Long, diff: Long) {
        EventBuilder.factory
            .create("AppUse")
            .putLong("begin_time", start)
            .putLong("end_time", end)
            .putLong("minus", diff)
            .send()
    }
}
