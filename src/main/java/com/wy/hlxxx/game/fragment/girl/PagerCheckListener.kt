/*
 * Moves the ViewPager2 of `FragmentGirls` to the page of the checked radio button with a smooth
 * scroll. It compares the current page's id from `tabIds` first and returns early when they
 * already match.
 */
package com.wy.hlxxx.game.fragment.girl

import android.widget.RadioGroup
import com.wy.hlxxx.R
import com.wy.hlxxx.databinding.FragmentGirlsBinding

class PagerCheckListener(
    private val binding: FragmentGirlsBinding,
    private val girls: FragmentGirls
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Already on the matching page, e.g. when the check came from a page swipe
        if (girls.tabIds[binding.viewPager.currentItem] == checkedId) {
            return
        }
        // Ids other than the two page buttons are ignored.
        when (checkedId) {
            R.id.page_photo -> {
                binding.viewPager.setCurrentItem(0, true)
            }
            R.id.page_video -> {
                binding.viewPager.setCurrentItem(1, true)
            }
        }
    }
}
