/*
 * A list of FlowerDataItem entries that can be used directly as an ArrayList.
 */
package com.wy.hlxxx.game.model

class FlowerData : ArrayList<FlowerDataItem>()
