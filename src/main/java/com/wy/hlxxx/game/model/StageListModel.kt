/*
 * Gson-mapped credit progress, where the JSON key taskList fills stageList with Stage entries.
 */
package com.wy.hlxxx.game.model

import com.google.gson.annotations.SerializedName

data class StageListModel(
var targetCredit: Int = 0,
    var curCredit: Int = 0,
    var rewardState: Int = 0,
    @SerializedName("taskList")
    var stageList:List<Stage>
)
