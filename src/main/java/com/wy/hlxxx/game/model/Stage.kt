/*
 * Describes one stage with a mutable selection flag, state, optional credit and optional task
 * list.
 */
package com.wy.hlxxx.game.model

data class Stage(
    val id: Int,
    var selected:Boolean = false,
    val state: Int,
    val totalCredit: Int?,
     val taskList: List<StageTask>? = null
) {
    /**
     * Maps ids 1 through 7 to Chinese stage labels, so id 3 gives 第三阶段; any other id returns an
     * empty string.
     */
    fun stage(): String {
        return when (id) {
            1->{ "第一阶段"
            }
            2->{ "第二阶段"
            }
            3->{ "第三阶段"
            }
            4->{ "第四阶段"
            }
            5->{ "第五阶段"
            }
            6->{ "第六阶段"
            }
            7->{ "第七阶段"
            }
            else -> ""
        }
    }
}
