package com.android.base.view

import android.content.Context
import android.util.AttributeSet

/** The list view of the base library's layouts: an androidx RecyclerView. */
class RecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    androidx.recyclerview.widget.RecyclerView(context, attrs)
