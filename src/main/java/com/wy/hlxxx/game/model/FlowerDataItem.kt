/*
 * A name and content pair; FragmentStory shows them as the title and body.
 */
package com.wy.hlxxx.game.model

data class FlowerDataItem(val name: String? = null, val content: String? = null)
