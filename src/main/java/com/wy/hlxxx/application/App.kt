package com.wy.hlxxx.application

import com.android.base.application.BaseApp
import com.android.base.helper.Pref
import app.device.DeviceFacts
import app.location.DeviceLocation
import app.share.AgreementPolicy
import org.cocos2dx.javascript.AppActivityObserver

/**
 * The app's Application, with the signed-in user.
 */
class App : BaseApp() {
    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(AppActivityObserver)
        if (AgreementPolicy.isAccepted()) {
            DeviceFacts.fill(this)
            DeviceLocation.read(this)
        }
    }

    companion object {
        @JvmStatic
        fun getContext(): BaseApp = instance()

        @JvmStatic
        fun currentUser(): User? = User.load()

        /** The user's id, which is also the invite code others bind to. */
        @JvmStatic
        fun userId(): String? = currentUser()?.userId()

        /** No signed-in user with an access key. */
        @JvmStatic
        fun isAnonymous(): Boolean = currentUser()?.accessKey().isNullOrEmpty()

        /** Signs out: the stored user is dropped. */
        @JvmStatic
        fun clearUser() {
            currentUser()?.clear()
        }

        /** The id of the account signed in through WeChat, or null. */
        @JvmStatic
        fun wxId(): String? = currentUser()?.takeIf { it.wxCode() != null }?.userId()

        /** The server restricts this user where they are (from the location it was sent). Not
         *  static for Java: Context.isRestricted() has the same signature. */
        fun isRestricted(): Boolean = currentUser()?.isRestricted() ?: false

        /** Adult until a real-name check says otherwise. */
        @JvmStatic
        fun isAdult(): Boolean = Pref.getBoolean(KEY_ADULT, true)

        @JvmStatic
        fun setAdult(adult: Boolean) {
            Pref.edit().putBoolean(KEY_ADULT, adult).apply()
        }

        private const val KEY_ADULT = "isAdult"
    }
}
