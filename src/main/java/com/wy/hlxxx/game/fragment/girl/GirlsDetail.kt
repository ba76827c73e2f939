/*
 * Shows one item full screen from the "flag" and "url" arguments set by `newInstance`. Flag 0
 * loads the url into `photoView`, and any other flag plays it in `videoPlayer`, with the unused
 * view hidden. The player is released in `onDestroyView`.
 */
package com.wy.hlxxx.game.fragment.girl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dreamlin.base.ui.BaseFragment
import com.dreamlin.extension.view.hide
import com.dreamlin.extension.view.loadImage
import com.dreamlin.extension.view.show
import com.wy.hlxxx.R
import com.wy.hlxxx.databinding.FragmentGirlsDetailBinding

class GirlsDetail : BaseFragment<FragmentGirlsDetailBinding>() {
    private var flag: Int = 0
    private var url: String? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGirlsDetailBinding =
        FragmentGirlsDetailBinding.inflate(inflater, container, false)

    companion object {
        // Stored under "flag": 0 selects the picture view, any other value the video player.
        fun newInstance(flag: Int, url: String): GirlsDetail {
            val detail = GirlsDetail()
            val bundle = Bundle()
            bundle.putInt("flag", flag)
            bundle.putString("url", url)
            detail.arguments = bundle
            return detail
        }
    }

    override fun onDestroyView() {
        getBinding()?.run {
            videoPlayer?.release()
        }
        super.onDestroyView()
    }

    override fun onInit() {
        // Arguments are read here rather than in `newInstance`, so values survive recreation from
        // the saved Bundle.
        flag = arguments?.getInt("flag", 0) ?: 0
        url = arguments?.getString("url", null)
        getBinding()?.run {
            btnClose.setOnClickListener(this@GirlsDetail)
            btnBack.setOnClickListener(this@GirlsDetail)
            // With no url, neither view is loaded or toggled, so both keep their layout
            // visibility.
            url?.let { url ->
                // Flag 0 shows a picture, anything else plays a video
                if (flag == 0) {
                    photoView.loadImage(url)
                    photoView.show()
                    videoPlayer.hide()
                } else {
                    photoView.hide()
                    videoPlayer.setUrl(url)
                    videoPlayer.start()
                    // Playback starts before the player is shown.
                    videoPlayer.show()
                }
            }
        }
    }

    override fun onViewClick(v: View?) {
        when (v?.id) {
            // Both ids close the whole fragment. There is no separate back-navigation path.
            R.id.btn_close_detail, R.id.btn_back -> close()
        }
    }
}
