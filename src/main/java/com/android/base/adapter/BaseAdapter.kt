/*
 * A RecyclerView adapter that inflates the same layout for each row and hands each item to the
 * converter when the row is bound. Recycled rows are passed on to an optional listener. Holders
 * cache the views they look up by id, so later binds skip the search.
 */
package com.android.base.adapter

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * One row layout for every item of [data] (the list is read live, so callers change it and
 * notify). Rows are filled by the [ItemConverter].
 */
open class BaseAdapter<T>(private val layoutRes: Int, private val data: List<T>?) :
    RecyclerView.Adapter<BaseAdapter.BaseViewHolder<T>>() {

    interface ItemConverter<T> {
        fun convert(holder: BaseViewHolder<T>, bean: T)
    }

    private var itemConverter: ItemConverter<T>? = null
    private var recyclerListener: RecyclerView.RecyclerListener? = null

    fun setItemConverter(converter: ItemConverter<T>?) {
        itemConverter = converter
    }

    fun setRecyclerListener(listener: RecyclerView.RecyclerListener?) {
        recyclerListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder<T>(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        // Without a list nothing is bound, and without a converter the row keeps its inflated
        // state.
        data?.let { itemConverter?.convert(holder, it[position]) }
    }

    /**
     * A null list counts as empty, so no rows are shown.
     */
    override fun getItemCount() = data?.size ?: 0

    override fun onViewRecycled(holder: BaseViewHolder<T>) {
        recyclerListener?.onViewRecycled(holder)
    }

    class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val views = SparseArray<View>()

        /**
         * The first lookup of an id searches the row and caches the view; later lookups read the
         * cache. The cast isn't checked, so asking for the wrong V throws where the result is
         * used.
         */
        @Suppress("UNCHECKED_CAST")
        fun <V : View> getView(id: Int): V =
            (views[id] ?: itemView.findViewById<View>(id).also { views.put(id, it) }) as V
    }
}
