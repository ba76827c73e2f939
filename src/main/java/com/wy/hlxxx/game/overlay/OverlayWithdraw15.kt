/*
 * Shows a withdrawal overlay where the player earns credit toward a target by finishing staged
 * tasks, then withdraws the total. onInit wires the click handlers, the task RecyclerView and the
 * stage RadioGroup, then calls loadStageList, which fetches the stage page, fills the progress
 * views, picks a stage and renders its tasks through displayStageTasks and convert. A task button
 * either claims the reward through claimTaskReward, whose success path floats the amount and
 * reloads the list, or sends the player elsewhere. stages, tasks and selectedStage are shared with
 * StageCheckedListener, which switches the shown stage.
 */
package com.wy.hlxxx.game.overlay

import android.animation.Animator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api2.AdApi
import common.AdConfig
import reward.VideoRewardCallback
import animation.AnimationHelper
import app.api.RankApi
import com.android.base.adapter.BaseAdapter
import com.dreamlin.adapt.AdaptBaseFragment
import com.dreamlin.common.ClickUtils
import com.dreamlin.extension.view.dp
import com.dreamlin.extension.view.gone
import com.dreamlin.extension.view.invisible
import com.dreamlin.extension.view.visible
import com.wy.hlxxx.R
import com.wy.hlxxx.databinding.OverlayWithdraw15Binding
import com.wy.hlxxx.game.model.Stage
import com.wy.hlxxx.game.model.StageListModel
import com.wy.hlxxx.game.model.StageTask
import app.net.BaseObserver
import org.cocos2dx.javascript.bridge.NativeCallCocosBridge
import app.rewardvideo.VideoAdController
import io.reactivex.functions.Consumer
import app.share.ShareHelper
import app.util.ToastUtil

class OverlayWithdraw15 : AdaptBaseFragment<OverlayWithdraw15Binding>(),
    BaseAdapter.ItemConverter<StageTask>, RecyclerView.RecyclerListener {

    val title = "提现15元"
    /**
     * Set by loadStageList when curCredit reaches targetCredit, and checked before the total
     * withdrawal is requested.
     */
    var canWithdraw = false // 是否可以提现
    lateinit var taskAdapter: BaseAdapter<StageTask>
    val stages = mutableListOf<Stage>()
    val tasks = mutableListOf<StageTask>()
    /**
     * Index into stages of the stage whose tasks are shown. It is -1 until the first load picks
     * one, and StageCheckedListener compares against it to skip repeat renders.
     */
    var selectedStage = -1
    /**
     * Credit from the last load, in hundredths of a yuan, passed as a string to the noob-gift
     * callback after a total withdrawal.
     */
    var curCredit = 0
    /**
     * Start position of the floating reward text, taken from the tapped button just before a
     * claim.
     */
    var rewardOffsetX = 0f

    var rewardOffsetY = 0f

    init {
        // 该实例创建后未被使用
        ColorDrawable(0)
    }

    // call
    val lotteryCallback = NativeCallCocosBridge.CallbackFunction("navigateLottery")
    /**
     * Cocos bridge handles named by these strings, invoked when a task button or the withdrawal
     * sends the player back into the game.
     */
    private val treasureCallback = NativeCallCocosBridge.CallbackFunction("navigateTreasure")
    private val noobGiftCallback = NativeCallCocosBridge.CallbackFunction("navigateNoobGift")
    private val gameReloadCallback = NativeCallCocosBridge.CallbackFunction("gameReload")
    /**
     * Loaded in onInit and drawn at the start of the radio buttons for stages with state 2.
     */
    private var lockIcon: Drawable? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OverlayWithdraw15Binding {
        return OverlayWithdraw15Binding.inflate(inflater, container, false)
    }

    /**
     * Binds one task row. When the selected stage has state 0, every row shows the finished icon
     * whatever its own subState. Otherwise subState 0 shows a claim or go button with progress,
     * and subState 1 shows finished. The button listener is only set when the stage is not in
     * state 0.
     */
    override fun convert(
        holder: BaseAdapter.BaseViewHolder<StageTask>,
        bean: StageTask
    ) {
        val taskText = holder.getView<TextView>(R.id.taskContentText)
        val rewardText = holder.getView<TextView>(R.id.rewardText)
        val progressText = holder.getView<TextView>(R.id.progressText)
        val btnIcon = holder.getView<ImageView>(R.id.btnIcon)
        val whatIcon = holder.getView<ImageView>(R.id.whatIcon)
        val finishIcon = holder.getView<ImageView>(R.id.finishIcon)
        // Bounds-checked because selectedStage starts at -1 and can point past a shorter stage
        // list.
        val stageOpen = selectedStage >=0 && stages.size > selectedStage && stages[selectedStage].state == 0
        if(stageOpen) {
            invisible(btnIcon)
            visible(finishIcon)
            invisible(progressText)
        } else {
            when(bean.subState) {
                0 -> {
                    invisible(finishIcon)
                    visible(btnIcon)
                    // Reaching the target means the reward can be claimed: 3/3 shows the claim
                    // image, 2/3 the go image.
                    if(bean.count>=bean.target) {
                        btnIcon.setImageResource(R.drawable.lingqu)
                    } else {
                        btnIcon.setImageResource(R.drawable.qianwang)
                    }
                    visible(progressText)
                    progressText.text = "( ${bean.count}/${bean.target} )"
                }
                1 -> {
                    invisible(btnIcon)
                    visible(finishIcon)
                    invisible(progressText)
                }
            }
        }

        // The text depends on type; an unknown type leaves the row text empty.
        val taskTextStr = when(bean.type) {
            1 -> "完成第${bean.target}关"
            2 -> "累计转盘${bean.target}次"
            3 -> "累计小鸡寻宝${bean.target}次"
            4 -> "累计看视频${bean.target}次"
            5 -> "邀请有效好友${bean.target}位"
            else -> ""
        }
        taskText.text = taskTextStr
        // Only invite-friend tasks get the help icon, which opens the valid-friend overlay. Other
        // rows set it to gone so a rebound row doesn't keep it.
        if(bean.type==5) {
            visible(whatIcon)
            whatIcon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (ClickUtils.isFastClick()) {
                        return
                    }
                    showOverlay(OverlayWithdraw15ValidFriend())
                }
            })
        } else {
            gone(whatIcon)
        }
        // Credit is in hundredths, so 150 becomes "1.5".
        val rewardAmount = "%.1f".format(bean.credit.toFloat()/100)
        rewardText.text = "奖励：${rewardAmount}元"
        if(!stageOpen) {
            if(bean.subState==0) {
                if(bean.count>=bean.target) {
                    // play animation
                    val cachedAnimator = btnIcon.tag
                    // The animator is cached in the button's tag so that a rebound row restarts
                    // the same animator instead of creating another one. onViewRecycled ends it.
                    if(cachedAnimator==null||cachedAnimator !is Animator) {
                        val animator = AnimationHelper.startScaleAnimation(btnIcon, 0.9f, 1.1f, 12f, 1500)
                        btnIcon.tag = animator
                    } else {
                        cachedAnimator.start()
                    }
                }
            }
            btnIcon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (ClickUtils.isFastClick()) {
                        return
                    }
                    when(bean.subState) {
                        0-> {
                            if(bean.count >= bean.target) {
                                // Stores the tap point, shifted a little, so that showClaimResult
                                // starts the floating amount at this button.
                                rewardOffsetX = v.x + 28.dp
                                rewardOffsetY = v.y - 9.dp
                                // selectedStage may still be -1 here; claimTaskReward then falls
                                // back to stage 0.
                                claimTaskReward(selectedStage, bean.subId)
                            } else {
                                // Unfinished tasks send the player to where progress is made.
                                // Level tasks just close. Wheel and treasure tasks close and call
                                // into the game. Video tasks play a rewarded video and reload the
                                // list once the ad reward request succeeds. Invite tasks request a
                                // WeChat share link.
                                when(bean.type){
                                    1-> { close() }
                                    2-> {  close() ; lotteryCallback.callback("") }
                                    3-> {  close() ; treasureCallback.callback("") }
                                    4-> {
                                        VideoAdController.createController(requireActivity(), title, 0,object :VideoRewardCallback{
                                            override fun videoComplete(ecpm: Int) {
                                                AdApi.fetchAdReward(ecpm).subscribe(object :BaseObserver<Any>(requestHolder()){
                                                    override fun onSuccess(vm: Any) { loadStageList() }
                                                })
                                            }
                                        }, AdConfig.rewardConfig()).showRewardVideo()
                                    }
                                    5-> { ShareHelper.requestShareUrl(activity,"wechat") }
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    // 加载阶段列表
    private fun loadStageList() {
        // Fetches the stage page and refreshes the totals, the withdrawal state, the stage radio
        // buttons and the selected stage's tasks. If binding is null when the result arrives,
        // nothing is updated, including canWithdraw and curCredit.
        RankApi.getVirtualCashPage().subscribe(object : BaseObserver<StageListModel>(requestHolder()) {
            override fun onSuccess(vm: StageListModel) {
                binding?.apply {
                    // For example, 1200 of a 1500 target gives false.
                    canWithdraw = vm.curCredit >= vm.targetCredit
                    curCredit = vm.curCredit
                    leftImage1.apply {
                        // The tag keeps rewardState for onViewClick; state 1 shows the withdrawing
                        // image.
                        tag = vm.rewardState
                        if(vm.rewardState==1) {
                            leftImage1.setImageResource(R.drawable.zhengzaitixian)
                        } else {
                            leftImage1.setImageResource(R.drawable.ktxbg)
                        }
                    }
                    progressBar.apply {
                        max = vm.targetCredit
                        progress = vm.curCredit
                    }
                    // The balance uses two decimals and the progress line one: curCredit 1234 with
                    // target 1500 shows "12.34元" and "12.3元/15.0元".
                    tvAmount.text = "%.2f元".format(vm.curCredit/100f)
                    infoText.text = "%.1f元/%.1f元".format(vm.curCredit/100f, vm.targetCredit/100f)
                    infoText.requestLayout()
                    Color.parseColor("#1572A5")
                    if(vm.stageList.isNotEmpty()) {
                        var stageIndex = -1
                        // A stage is picked automatically only on the first load or when the old
                        // index no longer fits; otherwise the player's choice is kept.
                        if(selectedStage<0||vm.stageList.size<=selectedStage) { // 默认获取完成或当前阶段
                            // The scan looks for a task with subState 0 whose count reached its
                            // target. The outer loop stops at the first such stage after index 0;
                            // a match in stage 0 leaves claimableIndex at 0 and the scan goes on.
                            var claimableIndex = 0
                            var i = 0
                            while(i<vm.stageList.size) {
                                val subList = vm.stageList[i].taskList
                                if(subList != null) {
                                    var j = 0
                                    while(j<subList.size) {
                                        if(subList[j].subState==0 && subList[j].count>=subList[j].target) {
                                            claimableIndex = i
                                            break
                                        }
                                        j++
                                    }
                                }
                                if(claimableIndex!=0) { break }
                                i++
                            }
                            // A stage with state 1 wins over the scan result; states [0, 1, 2]
                            // pick index 1.
                            stageIndex = vm.stageList.indexOfFirst { it.state==1 }
                            if(stageIndex<0 || vm.stageList.size<=stageIndex) {
                                // 找不到 state 为 1 的阶段时，使用有可领取任务的阶段
                                stageIndex = claimableIndex
                            }
                            // This is set before radioGroup.check below, so StageCheckedListener sees
                            // the same index and returns early instead of rendering tasks a second
                            // time.
                            selectedStage = stageIndex
                        } else {
                            stageIndex = selectedStage
                        }
                        vm.stageList[stageIndex].selected = true
                        // The new list replaces the old one entirely, so StageCheckedListener and
                        // convert only see stages from this load.
                        if(stages.isNotEmpty()){ stages.clear() }
                        stages.addAll(vm.stageList)
                        val newStageSize = stages.size
                        // 关卡列表
                        val viewSize = radioGroup.childCount.coerceAtMost(newStageSize)
                        for(k in 0..<viewSize) {
                            val radioBtn = radioGroup.getChildAt(k)
                            if(radioBtn is RadioButton) {
                                if(k==stageIndex) {
                                    radioGroup.check(radioBtn.id)
                                }
                                radioBtn.tag = k
                                val stage = stages[k]
                                // The icon is cleared for unlocked stages because the same buttons
                                // are reused on every load.
                                if (stage.state == 2) {
                                    radioBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(lockIcon, null, null, null)
                                } else {
                                    radioBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                                }
                                radioBtn.visibility = View.VISIBLE
                            }
                        }
                        for(k in viewSize..<radioGroup.childCount) {
                            val radioBtn = radioGroup.getChildAt(k)
                            radioBtn.visibility = View.GONE
                        }
                        // stageIndex is in range here: it is either checked against the list size
                        // or taken from the scan over that list.
                        displayStageTasks(stageIndex)
                    }
                }
            }
        })
    }

    /**
     * Claims one task's reward using the stage id and the task's subId, then hands the returned
     * credit to showClaimResult. An index of -1 retries with stage 0; any other out-of-range index
     * does nothing.
     */
    private fun claimTaskReward(stageIndex: Int, subIndex: Int) {
        if(stageIndex<0 || stages.size<=stageIndex ) {
            if(stageIndex==-1) {
                claimTaskReward(0,subIndex)
            }
            return
        }
        RankApi.claimVirtualReward(stages[stageIndex].id, subIndex).subscribe(object : BaseObserver<Int>(requestHolder()) {
                override fun onSuccess(t: Int) {
                    showClaimResult(t)
                }
            })
    }

    // 显示领取结果
    private fun showClaimResult(rewardCredit: Int) {
        // The amount floats from the tapped button toward the balance while fading to 0.3 alpha.
        // HideViewRunnable then hides it and restores full alpha for the next claim. The list is
        // reloaded to pick up the new totals and task states.
        ToastUtil.show("奖励领取成功~")
        binding?.apply {
            // Credit is in hundredths, as in the task list, so 150 shows "+1.50元".
            subTitle.text = "+%.2f元".format(rewardCredit/100f)
            subTitle.translationX = rewardOffsetX
            subTitle.translationY = rewardOffsetY
            subTitle.visibility = View.VISIBLE
            subTitle.animate()
                .translationX(tvAmount.x + 28.dp)
                .translationY(tvAmount.y + 5.dp)
                .alpha(0.3f)
                .withEndAction(HideViewRunnable(subTitle))
                .start()
        }
        loadStageList()
    }

    /**
     * Refills tasks, the list given to taskAdapter in onInit, with the given stage's tasks; a null
     * taskList leaves it empty. The index must lie within stages, and taskAdapter must already
     * exist.
     */
    internal fun displayStageTasks(stageIndex: Int) {
        tasks.clear()
        val subList = stages[stageIndex].taskList
        if(subList != null) {
            tasks.addAll(subList)
        }
        taskAdapter.notifyDataSetChanged()
    }

    /**
     * taskAdapter is created here, so displayStageTasks and loadStageList's rendering depend on
     * this running first.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onInit() {
        lockIcon = ContextCompat.getDrawable(requireActivity(), R.drawable.lock)
        binding?.apply {
            // The fragment itself is the click listener; the clicks are dispatched by view id in
            // onViewClick.
            layoutRoot.setOnClickListener(this@OverlayWithdraw15)
            leftImage.setOnClickListener(this@OverlayWithdraw15)
            leftImage1.setOnClickListener(this@OverlayWithdraw15)
            centerImage.setOnClickListener(this@OverlayWithdraw15)
            // task & tasks
            container.setHasFixedSize(true)
            container.layoutManager = LinearLayoutManager(context)
            taskAdapter = BaseAdapter(R.layout.widget_overlay_withdraw_15_task_item, tasks)
            taskAdapter.setItemConverter(this@OverlayWithdraw15) // convert
            taskAdapter.setRecyclerListener(this@OverlayWithdraw15) // end animation
            container.adapter = taskAdapter
            // stages
            radioGroup.setOnCheckedChangeListener(StageCheckedListener(this, this@OverlayWithdraw15))
        }
        loadStageList()
    }

    /**
     * Ends any scale animator cached on the row's button, so a recycled row stops pulsing. convert
     * restarts it if the new task can be claimed.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val btnIcon = holder.itemView.findViewById<ImageView>(R.id.btnIcon)
        if(btnIcon!=null) {
            val animator = btnIcon.tag
            if(animator!=null &&  animator is Animator) {
                animator.end()
            }
        }
    }

    override fun onViewClick(view: View?) {
        when(view?.id){
            R.id.root ->{}
            R.id.right_icon ->{
                // Reloads the game before closing the overlay.
                gameReloadCallback.callGameReload()
                close()
            }
            R.id.left_image ->{
                showOverlay(OverlayWithdraw15Detail())
            }
            R.id.ivWithdraw ->{
                // The tag carries the rewardState stored by loadStageList. A value of 1 means a
                // withdrawal is already under way; a missing or other value goes on to the credit
                // check.
                val rewardState = view?.tag as? Int
                if (rewardState == null || rewardState != 1) {
                    if (canWithdraw) {
                        // On success the game reloads, the overlay closes and the noob-gift
                        // callback receives the credit. The subscription is registered through
                        // addDisposable.
                        val disposable = RankApi.claimTotalReward().subscribe(object : Consumer<Any> {
                                override fun accept(t: Any?) {
                                    gameReloadCallback.callGameReload()
                                    close()
                                    noobGiftCallback.callback(curCredit.toString())
                                }
                            })
                        addDisposable(disposable)
                    } else {
                        ToastUtil.show("金额不足无法提现~")
                    }
                } else {
                    ToastUtil.show("已提现~")
                }
            }

        }
    }
}
