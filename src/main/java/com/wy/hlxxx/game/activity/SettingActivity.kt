/*
 * Declares an activity with an empty companion whose creation only defers to BaseActivity.
 */
package com.wy.hlxxx.game.activity

import android.os.Bundle
import com.android.base.controller.BaseActivity

class SettingActivity : BaseActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
