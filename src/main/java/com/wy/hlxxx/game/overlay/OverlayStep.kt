/*
 * Shows a step-reward overlay built from the StepReward, need and reward values passed to the
 * constructor. onInit connects both corner icons to onViewClick, which closes the overlay for
 * either one. It fills the three step texts and the hint only when step is non-null. With a null
 * step, the texts keep whatever the layout defines.
 */
package com.wy.hlxxx.game.overlay

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.base.utils.SpanUtils
import com.dreamlin.base.ui.BaseFragment
import com.wy.hlxxx.R
import com.wy.hlxxx.databinding.OverlayStepBinding
import com.wy.hlxxx.remote.model.StepReward

class OverlayStep @JvmOverloads constructor(
    private var step: StepReward? = null,
    private var need: Int = 0,
    private var reward: Int = 0,
) : BaseFragment<OverlayStepBinding>() {

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): OverlayStepBinding = OverlayStepBinding.inflate(inflater, container, false)

    override fun onInit() {
        binding?.apply {
            rightIcon.setOnClickListener(this@OverlayStep)
            leftIcon.setOnClickListener(this@OverlayStep)
            step?.apply {
                val yellow = Color.parseColor("#FFFFE08A")
                stepOneText.text = getString(R.string.overlay_step_age, need)
                SpanUtils.with(stepTwoText).apply {
                    append("最高得")
                    // firstLimit is divided by 10000 and printed with two decimals, so 15000
                    // becomes 1.50元. The yellow colour call follows the append of this value
                    // segment.
                    val text = String.format("%.2f元", firstLimit / 10000f)
                    append(text)
                    setForegroundColor(yellow)
                    create()
                }
                SpanUtils.with(stepThreeText).apply {
                    append("最高得")
                    val text = String.format("%.2f元", secondLimit / 10000f)
                    append(text)
                    setForegroundColor(yellow)
                    create()
                }
                // The hint is filled only when firstRange has two or more entries. Its number is
                // reward divided by 10000 to one decimal, so 25000 gives 2.5.
                if (firstRange.size >= 2) {
                    val text = String.format("%.1f", reward / 10000f)
                    hintText.text = getString(R.string.overlay_step_reward, text)
                }
            }
        }
    }

    override fun onViewClick(view: View?) = when (view?.id) {
        R.id.right_icon, R.id.left_icon -> close()
        else -> {}
    }
}
