/*
 * Loads the asset "story.json", parses it with Gson into `flowerData`, and lists each item's name
 * in a RecyclerView through a `BaseAdapter` that uses this fragment as its item converter. The
 * fragment is also each row's click listener. `convert` stores the row position in the view tag,
 * and `onViewClick` uses that position to index `flowerData` and open `FragmentStory` for the
 * chosen item. `onInit` must run before any click, because it fills `flowerData`.
 */
package com.wy.hlxxx.game.fragment.check

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.base.adapter.BaseAdapter
import com.android.base.view.radius.RadiusTextView
import com.dreamlin.base.ui.BaseFragment
import com.google.gson.Gson
import com.wy.hlxxx.R
import com.wy.hlxxx.databinding.FragmentStoryListBinding
import com.wy.hlxxx.game.model.FlowerData
import com.wy.hlxxx.game.model.FlowerDataItem

class FragmentStoryList : BaseFragment<FragmentStoryListBinding>(), BaseAdapter.ItemConverter<FlowerDataItem> {
    /**
     * Stays null if there is no context. In that case the adapter is built with null data and
     * clicks do nothing.
     */
    private var flowerData: FlowerData? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStoryListBinding =
        FragmentStoryListBinding.inflate(inflater, container, false)

    override fun convert(holder: BaseAdapter.BaseViewHolder<FlowerDataItem>, bean: FlowerDataItem) {
        (holder.itemView as? RadiusTextView)?.text = bean.name
        // The position is read back from the tag when the item is clicked
        holder.itemView.tag = holder.layoutPosition
        holder.itemView.setOnClickListener(this@FragmentStoryList)
    }

    override fun onInit() {
        // Reads the whole asset into memory, and `use` closes the stream afterward.
        context?.assets?.open("story.json")?.use { it.readBytes() }?.toString(Charsets.UTF_8)
            ?.let {
                flowerData = Gson().fromJson(it, FlowerData::class.java)
            }

        getBinding()?.run {
            rvItems.setHasFixedSize(true)
            rvItems.layoutManager = LinearLayoutManager(context)
            adapter =
                BaseAdapter<FlowerDataItem>(R.layout.adapter_text, flowerData).apply {
                    setItemConverter(this@FragmentStoryList)
                }
            rvItems.adapter = adapter
        }
    }

    /**
     * Assigned only in `onInit`. Reading it earlier throws `UninitializedPropertyAccessException`.
     */
    private lateinit var adapter: BaseAdapter<FlowerDataItem>

    override fun onViewClick(v: View?) {
        // Does nothing if the tag is not an Int, for example a view this converter never bound.
        flowerData?.let { data ->
            (v?.tag as? Int)?.let {
                startFragment(FragmentStory.newInstance(data[it]))
            }
        }
    }
}
