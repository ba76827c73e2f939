package com.dreamlin.base.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.disposable.ApiRequestHolder

/**
 * Opens fragments over its content (in [getContainerId]) and other activities with a Bundle under
 * [keyOfBundle]. close() and back take the top fragment away first, then leave the activity.
 */
open class BaseActivity : AppCompatActivity() {

    companion object {
        const val KEY_OF_BUNDLE = "keyOfBundle"
    }

    val keyOfBundle: String get() = KEY_OF_BUNDLE

    /** Requests started here; disposed when the activity is destroyed. */
    val disposable = ApiRequestHolder()

    open fun getContainerId(): Int = android.R.id.content

    fun open(fragment: Fragment) {
        supportFragmentManager.beginTransaction().add(getContainerId(), fragment).commitAllowingStateLoss()
    }

    @JvmOverloads
    fun open(target: Class<*>, bundle: Bundle? = null) {
        startActivity(Intent(this, target).apply { bundle?.let { putExtra(keyOfBundle, it) } })
    }

    fun openClearTask(target: Class<out Activity>) {
        startActivity(Intent(this, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    private fun topFragment(): Fragment? =
        supportFragmentManager.fragments.lastOrNull { it.isAdded && it.id == getContainerId() }

    fun close() {
        val top = topFragment()
        if (top != null) {
            supportFragmentManager.beginTransaction().remove(top).commitAllowingStateLoss()
        } else {
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val top = topFragment()
        // A fragment that handles back itself keeps it; otherwise the top fragment closes.
        if (top is BaseFragment<*> && top.onBackPressed()) return
        if (top != null) close() else super.onBackPressed()
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }
}
