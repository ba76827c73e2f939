/*
 * Shows a list of photo or video rows chosen by the flag argument. The list backing the adapter is
 * refilled when the list request succeeds. A row opens GirlsDetail directly when open. When
 * locked, it asks the server to unlock first and opens GirlsDetail only if the reply says
 * unlocked.
 */
package com.wy.hlxxx.game.fragment.girl

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ImageApi
import app.net.BaseObserver
import com.android.base.adapter.BaseAdapter
import com.dreamlin.base.ui.BaseFragment
import com.wy.hlxxx.R
import com.wy.hlxxx.databinding.FragmentStoryListBinding
import com.wy.hlxxx.game.model.Images
import com.wy.hlxxx.game.model.ImagesData
import com.wy.hlxxx.game.model.UnlockData

/**
 * One tab of FragmentGirls: photos (flag 0) or videos (flag 1). A locked entry is unlocked first;
 * an open one shows in GirlsDetail.
 */
class FragmentGirlPager : BaseFragment<FragmentStoryListBinding>(), BaseAdapter.ItemConverter<Images> {
    private val images = ArrayList<Images>()
    /**
     * Without arguments, or without a flag, this falls back to 0, which means photos.
     */
    private val flag get() = arguments?.getInt("flag", 0) ?: 0

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentStoryListBinding.inflate(inflater, container, false)

    override fun onInit() {
        binding?.rvItems?.run {
            layoutManager = LinearLayoutManager(context)
            adapter = BaseAdapter<Images>(R.layout.adapter_text, images).apply { setItemConverter(this@FragmentGirlPager) }
        }
        (if (flag == 0) ImageApi.getImageList() else ImageApi.getVideoList())
            .subscribe(object : BaseObserver<ImagesData>(requestHolder()) {
                override fun onSuccess(data: ImagesData) {
                    // The adapter holds this same list, so it is cleared and refilled instead of
                    // replaced.
                    images.clear()
                    images.addAll(data.images)
                    binding?.rvItems?.adapter?.notifyDataSetChanged()
                }
            })
    }

    override fun convert(holder: BaseAdapter.BaseViewHolder<Images>, bean: Images) {
        (holder.itemView as TextView).text = "${if (flag == 0) "图片" else "视频"} ${bean.index + 1}${if (bean.locked) "（点击解锁）" else ""}"
        holder.itemView.setOnClickListener {
            if (!bean.locked) {
                startFragment(GirlsDetail.newInstance(flag, bean.picture.orEmpty()))
                // An open row goes straight to detail and makes no network call.
                return@setOnClickListener
            }
            (if (flag == 0) ImageApi.getUnlockImage() else ImageApi.getUnlockVideo())
                .subscribe(object : BaseObserver<UnlockData>(requestHolder()) {
                    override fun onSuccess(data: UnlockData) {
                        // locked follows the server reply, so a failed unlock keeps the row marked
                        // as locked.
                        bean.locked = !data.unlocked
                        binding?.rvItems?.adapter?.notifyDataSetChanged()
                        if (data.unlocked) startFragment(GirlsDetail.newInstance(flag, bean.picture.orEmpty()))
                    }
                })
        }
    }
}
