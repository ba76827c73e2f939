package com.wy.hlxxx.game.model

/**
 * One reward the game hands to OverlayReward.
 */
class ItemLite
