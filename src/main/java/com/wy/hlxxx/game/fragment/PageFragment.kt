/*
 * Base class for the simple list screens. onInit wires the back button, title and adapter, then
 * calls load. Subclasses fetch their data and call show, which replaces the contents of rows in
 * place.
 */
package com.wy.hlxxx.game.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.base.adapter.BaseAdapter
import com.dreamlin.base.ui.BaseFragment
import com.wy.hlxxx.R
import com.wy.hlxxx.databinding.FragmentPageBinding

/**
 * A plain page: back, a title, a line of text and a list of rows. Each screen loads its data in
 * [load], shows it with [show] and says what a row reads and does.
 */
abstract class PageFragment<T> : BaseFragment<FragmentPageBinding>(), BaseAdapter.ItemConverter<T> {
    /**
     * The adapter holds this same list, so show changes rows rather than replacing it.
     */
    private val rows = ArrayList<T>()

    abstract val title: String

    abstract fun load()

    open fun rowText(bean: T): CharSequence = bean.toString()

    open fun onRowClick(bean: T) {
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentPageBinding.inflate(inflater, container, false)

    override fun onInit() {
        binding?.run {
            ivBack.setOnClickListener(this@PageFragment)
            // title is read only once here, so a getter that changes later does not update the
            // header.
            tvTitle.text = title
            rvItems.layoutManager = LinearLayoutManager(context)
            rvItems.adapter = BaseAdapter<T>(R.layout.adapter_text, rows).apply { setItemConverter(this@PageFragment) }
        }
        load()
    }

    /**
     * Does nothing when binding is null, for example after the view is gone.
     */
    fun show(text: CharSequence, list: List<T>? = null) {
        binding?.run {
            tvContent.text = text
            rows.clear()
            list?.let { rows.addAll(it) }
            rvItems.adapter?.notifyDataSetChanged()
        }
    }

    override fun convert(holder: BaseAdapter.BaseViewHolder<T>, bean: T) {
        (holder.itemView as TextView).text = rowText(bean)
        holder.itemView.setOnClickListener { onRowClick(bean) }
    }

    override fun onViewClick(view: View?) {
        if (view?.id == R.id.ivBack) close()
    }
}
