/*
 * Keeps the agreement flag and an online-service counter in preferences, and compares dotted
 * version strings. incrementServicePriority and openOnlineService both read the remote
 * online-service config and do nothing when it is missing or disabled. The counter decides which
 * of the config's two URLs the web page opens.
 */
package app.weldadex

import android.os.Bundle
import com.android.base.helper.Pref
import com.dreamlin.base.ui.BaseActivity
import com.tencent.bugly.crashreport.CrashReport
import com.wy.hlxxx.game.activity.WebActivity
import com.wy.hlxxx.remote.model.VmConf

object UserAgreementHelper {

    fun markAgreed() {
        Pref.edit().putBoolean("isAgreed", true).apply()
    }

    fun compareVersions(version1: String, version2: String): Int {
        val v1Parts = version1.split(".")
        val v2Parts = version2.split(".")

        val maxLength = maxOf(v1Parts.size, v2Parts.size)

        // Missing parts count as 0, so 1.2 and 1.2.0 compare equal, while 1.10 is greater than
        // 1.9.
        for (i in 0 until maxLength) {
            val v1Part = try {
                if (v1Parts.size > i) v1Parts[i].toInt() else 0
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                CrashReport.postCatchedException(e)
                // A part that is not numeric ends the comparison with -1, the same result as
                // version1 being lower.
                return -1
            }

            val v2Part = try {
                if (v2Parts.size > i) v2Parts[i].toInt() else 0
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                CrashReport.postCatchedException(e)
                return -1
            }

            when {
                v1Part > v2Part -> return 1
                v1Part < v2Part -> return -1
            }
        }

        return 0
    }


    fun isAgreed(): Boolean {
        return Pref.getBoolean("isAgreed", false)
    }


    fun getServicePriority(): Int {
        return Pref.getInt("keyServicePriority",0)
    }

    fun incrementServicePriority() {
        val service = VmConf.rememberedNN().onlineService
        service?.apply {
            if(this.enable.not()){
                return@apply
            }
            var old = getServicePriority()
            // The counter can go one past times: with times 2 it steps 1, 2, 3 and then stops.
            if(old <= this.times){
                old += 1
                setServicePriority(old)
            }
        }
    }

    fun setServicePriority(value: Int) {
        Pref.edit().putInt("keyServicePriority",value).apply()
    }
    fun openOnlineService(app: BaseActivity){

        val service = VmConf.rememberedNN().onlineService
        service?.apply {
            if(this.enable.not()){
                return
            }
            val show = getServicePriority()
            // The keywords URL is used until the counter reaches times, and the plain URL after
            // that.
            var url = if(show >= this.times){
                this.url
            }else{
                this.keywordsUrl
            }
            val bundle = Bundle()
            bundle.putString("title", "在线客服")
            bundle.putString("linkUrl", url)
            app.open(WebActivity::class.java, bundle)
        }
    }
}
