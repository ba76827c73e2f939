/*
 * Decides when insert ads may show by keeping a per-user skip count, a new-user flag and a video
 * counter in preferences, and queues ads to show later. shouldShowInsert reads the remote config
 * and caches its skip limit in insertSkipTimes. incrementSkipCount then uses that value as a cap,
 * so calling it before any shouldShowInsert leaves the cap at 0 and the count unchanged. An ad is
 * allowed once the stored skip count reaches the target.
 */
package app.weldadex

import app.network.EnvConfig
import app.rewardvideo.InsertAd
import com.android.base.helper.Pref
import com.wy.hlxxx.application.App
import com.wy.hlxxx.remote.model.VmConf
import java.util.concurrent.locks.ReentrantLock

object InsertAdManager {
    private val lock = Object()
    private val reentrantLock = ReentrantLock()
    private val pendingInserts = mutableListOf<InsertAd>()

    var insertSkipTimes: Int = 0

    fun getSkipCount(): Int {
        return Pref.getInt("INSERT_SKIP-${App.userId()}",0)
    }

    fun setSkipCount(count: Int) {
        val key = "INSERT_SKIP-${App.userId()}"
        synchronized(lock) {
            Pref.edit().putInt(key, count).commit()
        }
    }
    fun isNewUser(): Boolean {
        return Pref.getBoolean("isNewUser",true)
    }

    fun setNewUser(isNewUser: Boolean) {
        Pref.edit().putBoolean("isNewUser", isNewUser).apply()
    }


    fun resetSkipCount() {
        setSkipCount(0)
    }

    fun incrementSkipCount() {
        val currentCount = getSkipCount()
        val newCount = currentCount + 1
        // Example: with a limit of 3, the count goes 1, 2, 3 and then stays at 3.
        if(newCount <= insertSkipTimes){
            setSkipCount(newCount)
        }
    }

    fun shouldShowInsert(): Boolean {
        val conf = VmConf.rememberedNN()
        insertSkipTimes = conf.insertSkipTimes
        val showAd = conf.showInsertAd
        if(!showAd){
            return false
        }
        val skipCount = getSkipCount()
        val newUser = isNewUser()
        var target = conf.insertSkipTimes
        if(EnvConfig.isAdLog()){
            // Ad-logging builds use a fixed target of 3 instead of the config value.
            target = 3
        }
        if (newUser && skipCount >= target) {
            setNewUser(false)
        }
        return  skipCount >= target
    }


    fun getVideoCount(): Int {
        return Pref.getInt("videoCount",0)
    }

    fun setVideoCount(count: Int) {
        Pref.edit().putInt("videoCount", count).apply()
    }

    fun incrementVideoCount() {
        val currentCount = getVideoCount()
        val newCount = currentCount + 1
        setVideoCount(newCount)
    }



    fun resetVideoCount() {
        setVideoCount(0)
    }
    fun addPendingInsert(insertAd: InsertAd) {
        pendingInserts.add(insertAd)
    }
    fun showPendingInserts() {
        // Drains the queue in insertion order, showing each ad with true and its own position.
        while (pendingInserts.isNotEmpty()) {
            pendingInserts.removeFirstOrNull()?.apply {
                show(true, position())
            }
        }
    }
}
