package app.util

import java.util.concurrent.ConcurrentHashMap

/**
 * Values kept in memory for this run, such as the platform and verify string of the last reward
 * video.
 */
class KeyValueStore private constructor() {
    private val values = ConcurrentHashMap<String, String>()

    fun get(key: String): String? = values[key]

    fun put(key: String, value: String?) {
        if (value == null) values.remove(key) else values[key] = value
    }

    companion object {
        private val store = KeyValueStore()

        @JvmStatic
        fun instance(): KeyValueStore = store
    }
}
