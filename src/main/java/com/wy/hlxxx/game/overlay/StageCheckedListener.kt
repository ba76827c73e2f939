/*
 * Maps the checked stage radio button to a stage index and shows that stage's tasks in
 * OverlayWithdraw15. A check that matches selectedStage returns early, so checks made by
 * loadStageList don't render twice. Locked stages (state 2) show a hint text. Unknown ids and
 * indexes past the loaded stages skip rendering but are still stored in selectedStage.
 */
package com.wy.hlxxx.game.overlay

import android.view.View
import android.widget.RadioGroup
import com.wy.hlxxx.R
import com.wy.hlxxx.databinding.OverlayWithdraw15Binding

class StageCheckedListener(private val binding: OverlayWithdraw15Binding, private val withdraw: OverlayWithdraw15) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val index = when(checkedId) {
            R.id.stageRadioBtn1->0
            R.id.stageRadioBtn2->1
            R.id.stageRadioBtn3->2
            R.id.stageRadioBtn4->3
            R.id.stageRadioBtn5->4
            R.id.stageRadioBtn6->5
            R.id.stageRadioBtn7->6
            else -> -1
        }
        if(index==withdraw.selectedStage) { return }
        if(withdraw.stages.size>index&&index>=0) {
            if(withdraw.stages[index].state==2) {
                binding.tvText.text = "完成第${index}阶段可解锁"
                binding.tvText.visibility = View.VISIBLE
            } else {
                binding.tvText.visibility = View.INVISIBLE
            }
            withdraw.displayStageTasks(index)
        }
        withdraw.selectedStage = index
    }
}
