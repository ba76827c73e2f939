/*
 * Hosts a two-page ViewPager2, where each page is a `FragmentGirlPager` given "flag" 0 or 1. The
 * pager is kept in step with a two-button RadioGroup, and a marquee shows generated lines. The
 * sync runs both ways: `pageChangeListener` checks the button for a swiped page, and
 * `PagerCheckListener` moves the pager when a button is checked. Both sides skip the update when
 * page and button already match, so neither re-triggers the other. Background music is turned off
 * through the Cocos bridge in `onInit` and turned back on in `onDestroyView`, which also
 * unregisters the page callback.
 */
package com.wy.hlxxx.game.fragment.girl

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dreamlin.base.ui.BaseFragment
import com.wy.hlxxx.R
import com.wy.hlxxx.databinding.FragmentGirlsBinding
import kotlin.random.Random
import org.cocos2dx.javascript.bridge.NativeCallCocosBridge

class FragmentGirls : BaseFragment<FragmentGirlsBinding>() {
    private val turnOnBgmFunction =
        NativeCallCocosBridge.CallbackFunction("turnOnBgm")
    private val turnOffBgmFunction =
        NativeCallCocosBridge.CallbackFunction("turnOffBgm")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGirlsBinding =
        FragmentGirlsBinding.inflate(inflater, container, false)

    /**
     * Indexed by pager position: 0 gives `page_photo` and 1 gives `page_video`. Its size must
     * match `getItemCount`, or `tabIds[position]` goes out of bounds. It is internal so
     * `PagerCheckListener` can read it.
     */
    internal val tabIds = IntArray(2) {
        when (it) {
            0 -> R.id.page_photo
            1 -> R.id.page_video
            else -> -1
        }
    }

    private fun fillMarquee() {
        val marqueeList = mutableListOf<SpannableString>()
        // The fixed seed makes every call produce the same 16 player numbers.
        val random = Random(1000)
        val friendColor = ForegroundColorSpan(Color.parseColor("#85FFEB"))
        val giftColor = ForegroundColorSpan(Color.parseColor("#FFDD8C"))
        for (i in 0..15) {
            // `nextInt(5000, 30000)` yields 5000 to 29999. Adding 20000 gives 25000 to 49999, so
            // the number is always five digits.
            val string =
                SpannableString("玩家：${20000 + random.nextInt(5000, 30000)}...观看美女视频获得2元到微信零钱")
            // Indices 3 to 8 (end exclusive) cover exactly the five digits after the
            // three-character prefix.
            string.setSpan(friendColor, 3, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // After the digits come "..." at indices 8 to 10 and eight characters at 11 to 18. So
            // 19 to 21 colours "2元".
            string.setSpan(giftColor, 19, 21, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            marqueeList.add(string)
        }
        getBinding()?.run {
            marqueeView.startWithList(marqueeList)
        }
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            getBinding()?.run {
                // Skipping an already checked id keeps `PagerCheckListener` from being fired
                // again.
                if (groupGirls.checkedRadioButtonId != tabIds[position]) {
                    groupGirls.check(tabIds[position])
                }
            }
        }
    }

    override fun onDestroyView() {
        getBinding()?.run {
            viewPager.unregisterOnPageChangeCallback(pageChangeListener)
        }
        turnOnBgmFunction.callback("")
        super.onDestroyView()
    }

    override fun onInit() {
        turnOffBgmFunction.callback("")
        getBinding()?.run {
            btnClose.setOnClickListener(this@FragmentGirls)
            fillMarquee()
            viewPager.adapter =
                object : FragmentStateAdapter(this@FragmentGirls) {
                    override fun getItemCount(): Int = 2
                    override fun createFragment(position: Int): Fragment {
                        val bundle = Bundle()
                        bundle.putInt("flag", position)
                        val pagerFragment = FragmentGirlPager()
                        pagerFragment.arguments = bundle
                        return pagerFragment
                    }
                }
            viewPager.registerOnPageChangeCallback(pageChangeListener)
            // `this` here is the binding, because of `run`, and is paired with the fragment for
            // its `tabIds`.
            groupGirls.setOnCheckedChangeListener(PagerCheckListener(this, this@FragmentGirls))
        }
    }

    override fun onViewClick(v: View?) {
        when (v?.id) {
            R.id.btn_close -> close()
        }
    }
}
