/*
 * Reads and edits the app's private preferences file named "pref".
 */
package com.android.base.helper

import android.content.Context
import android.content.SharedPreferences
import com.android.base.application.BaseApp

/**
 * The app's key-value preferences.
 */
object Pref {
    /**
     * Looked up on every call through BaseApp.instance(), so it needs BaseApp.onCreate to have
     * run.
     */
    private fun prefs(): SharedPreferences = BaseApp.instance().getSharedPreferences("pref", Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(key: String, defValue: String?): String? = prefs().getString(key, defValue)

    @JvmStatic
    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs().getBoolean(key, defValue)

    @JvmStatic
    fun getInt(key: String, defValue: Int): Int = prefs().getInt(key, defValue)

    /**
     * Changes take effect only once the caller applies or commits the editor.
     */
    @JvmStatic
    fun edit(): SharedPreferences.Editor = prefs().edit()
}
