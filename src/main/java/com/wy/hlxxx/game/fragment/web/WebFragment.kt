package com.wy.hlxxx.game.fragment.web

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dreamlin.base.ui.BaseActivity
import com.wy.hlxxx.game.activity.WebActivity

/**
 * The in-app browser opened as a screen. Its arguments (WebActivity.TITLE, WebActivity.LINK_URL)
 * go to WebActivity, which shows the page, and this screen steps aside.
 */
class WebFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(requireContext(), WebActivity::class.java).putExtra(BaseActivity.KEY_OF_BUNDLE, arguments))
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}
