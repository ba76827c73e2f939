package com.wy.hlxxx.application

import com.android.base.helper.Pref

/**
 * The signed-in user, kept in Pref.
 */
class User(private var userId: String?, private var accessKey: String?) {
    fun userId(): String? = userId

    fun accessKey(): String? = accessKey

    fun save() {
        Pref.edit().putString(KEY_USER_ID, userId).putString(KEY_ACCESS_KEY, accessKey).apply()
    }

    fun clear() {
        Pref.edit().remove(KEY_USER_ID).remove(KEY_ACCESS_KEY).apply()
    }

    companion object {
        private const val KEY_USER_ID = "userId"
        private const val KEY_ACCESS_KEY = "accessKey"

        fun load(): User? {
            val userId = Pref.getString(KEY_USER_ID, null)
            val accessKey = Pref.getString(KEY_ACCESS_KEY, null)
            return if (userId == null && accessKey == null) null else User(userId, accessKey)
        }
    }
}
