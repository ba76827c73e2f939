package com.dreamlin.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Shows the binding from [bindingLayout], then runs [onInit]. Clicks it listens to go to [click].
 */
abstract class ViewBindActivity<VB : ViewBinding> : NavigatorActivity(), View.OnClickListener {

    var binding: VB? = null
        private set

    abstract fun bindingLayout(inflater: LayoutInflater): VB

    abstract fun onInit()

    abstract fun click(view: View?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = bindingLayout(layoutInflater).also { setContentView(it.root) }
        onInit()
    }

    override fun onClick(v: View?) = click(v)
}
