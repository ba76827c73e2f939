/*
 * Wraps VideoView: setUrl parses the string into a Uri for setVideoURI, and release stops
 * playback.
 */
package com.wy.hlxxx.game.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.VideoView

/** Plays the video at a URL. */
class VideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    VideoView(context, attrs) {

    fun setUrl(url: String) = setVideoURI(Uri.parse(url))

    fun release() = stopPlayback()
}
