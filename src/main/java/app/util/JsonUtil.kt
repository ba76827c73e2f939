/*
 * Turns any value into JSON text with one shared Gson instance.
 */
package app.util

import com.google.gson.Gson

object JsonUtil {
    private val gson = Gson()

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)
}
