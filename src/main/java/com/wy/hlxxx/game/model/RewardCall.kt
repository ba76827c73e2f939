/*
 * Holds one mutable result string, which is null until set.
 */
package com.wy.hlxxx.game.model

class RewardCall {
    var result: String? = null
}
