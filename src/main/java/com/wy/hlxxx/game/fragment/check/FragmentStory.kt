package com.wy.hlxxx.game.fragment.check

import com.wy.hlxxx.game.fragment.PageFragment
import com.wy.hlxxx.game.model.FlowerDataItem

/** One story from story.json: its name as the title, its text below. */
class FragmentStory : PageFragment<Any>() {
    private var item: FlowerDataItem? = null

    companion object {
        fun newInstance(item: FlowerDataItem) = FragmentStory().apply { this.item = item }
    }

    override val title get() = item?.name.orEmpty()

    override fun load() = show(item?.content.orEmpty())
}
