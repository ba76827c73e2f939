package com.dreamlin.adapt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dreamlin.base.ui.BaseFragment
import io.reactivex.disposables.Disposable

/**
 * A BaseFragment laid out at the design width: AutoSize adapts the host before the view is built.
 */
abstract class AdaptBaseFragment<VB : ViewBinding> : BaseFragment<VB>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AutoSize.instance.adapt(requireActivity(), requireActivity().application)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    fun addDisposable(disposable: Disposable) {
        requestHolder().add(disposable)
    }
}
