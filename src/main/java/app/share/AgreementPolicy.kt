package app.share

import app.network.EnvConfig
import com.android.base.helper.Pref

object AgreementPolicy {
    /**
     * The user accepted the user agreement and privacy policy (Pref "isAgreed", which
     * UserAgreementHelper.markAgreed sets). Until then nothing is tracked.
     */
    @JvmStatic
    fun isAccepted(): Boolean = Pref.getBoolean("isAgreed", false)

    /** Mock builds (env "mock") run without the ad SDK. */
    @JvmStatic
    fun isMock(): Boolean = EnvConfig.env == "mock"

    object MockChecker {
        /** Reward videos pay at once without an ad, as the ad SDK is not started. */
        @JvmStatic
        fun isEnabled(): Boolean = isMock()
    }
}
