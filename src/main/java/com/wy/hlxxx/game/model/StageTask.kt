package com.wy.hlxxx.game.model

/**
 * subState falls back to -1 only when built without a state.
 */
data class StageTask(
    val subId: Int,//任务ID
    val subState: Int = -1,//任务状态
    val credit: Int,//任务完成获得积分
    val type: Int,//任务类型
    val target: Int,//目标完成值
    val count: Int
)
