/*
 * Holds the signed-in user's fields and stores the whole object as Gson JSON under a single Pref
 * key. update() replaces the profile fields and writes them at once. The two setters change only
 * the in-memory object, so a caller that uses them must call save() for the change to last. load()
 * rebuilds a User from the stored JSON, and clear() deletes it.
 */
package com.wy.hlxxx.application

import com.android.base.helper.Pref
import com.google.gson.Gson

/**
 * The signed-in user, kept in Pref.
 */
class User(private var userId: String?, private var accessKey: String?) {
    private var wxCode: String? = null
    private var mobile: String? = null
    private var photoUrl: String? = null
    private var nickName: String? = null
    private var createTime: Long = 0
    private var restricted = false

    fun userId(): String? = userId

    fun accessKey(): String? = accessKey

    fun setAccessKey(accessKey: String?) {
        this.accessKey = accessKey
    }

    /** The WeChat code the user signed in with; null for a guest. */
    fun wxCode(): String? = wxCode

    fun setWxCode(wxCode: String?) {
        this.wxCode = wxCode
    }

    fun avatarUrl(): String? = photoUrl

    fun nickName(): String? = nickName

    fun isRestricted(): Boolean = restricted

    /** Takes the server's user info and keeps it. */
    fun update(accessKey: String?, mobile: String?, photoUrl: String?, nickName: String?, createTime: Long, isRestricted: Boolean) {
        this.accessKey = accessKey
        this.mobile = mobile
        this.photoUrl = photoUrl
        this.nickName = nickName
        this.createTime = createTime
        this.restricted = isRestricted
        save()
    }

    fun save() {
        // Gson writes each private field under its own name, so renaming a field leaves previously
        // saved JSON without a value for it when loaded.
        Pref.edit().putString(KEY_USER, Gson().toJson(this)).apply()
    }

    fun clear() {
        // Only the stored copy is removed; this instance keeps its fields, so drop the reference
        // as well.
        Pref.edit().remove(KEY_USER).apply()
    }

    companion object {
        private const val KEY_USER = "user"

        /**
         * Returns null when nothing has been saved under the key yet.
         */
        fun load(): User? = Pref.getString(KEY_USER, null)?.let { Gson().fromJson(it, User::class.java) }
    }
}
