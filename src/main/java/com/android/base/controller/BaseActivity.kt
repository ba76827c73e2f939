package com.android.base.controller

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the layout from [layoutId] (none by default); [viewId] gives its root view an id.
 */
open class BaseActivity : AppCompatActivity() {

    open fun layoutId(): Int = 0

    open fun viewId(): Int = View.NO_ID

    fun findView(id: Int): View = findViewById(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (layoutId() != 0) {
            setContentView(layoutId())
            if (viewId() != View.NO_ID) findViewById<ViewGroup>(android.R.id.content).getChildAt(0)?.id = viewId()
        }
    }
}
