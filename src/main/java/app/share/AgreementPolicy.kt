package app.share

import com.android.base.helper.Pref

object AgreementPolicy {
    /**
     * The user accepted the user agreement and privacy policy (Pref "isAgreed", which
     * UserAgreementHelper.markAgreed sets). Until then nothing is tracked.
     */
    @JvmStatic
    fun isAccepted(): Boolean = Pref.getBoolean("isAgreed", false)
}
