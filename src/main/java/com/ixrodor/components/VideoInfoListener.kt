/*
 * On the first rendered frame, calls toggleView on the progress bar with false and takes the video
 * surface off the top of the z-order, undoing playVideo. Returns true only for that event.
 */
package com.ixrodor.components

import android.media.MediaPlayer
import com.ixrodor.utils.ViewUtil

class VideoInfoListener(private val videoPlayer: MstVideoPlayer) : MediaPlayer.OnInfoListener {
    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        return if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            ViewUtil.toggleView(videoPlayer.progressBar, false, false)
            videoPlayer.videoView.setZOrderOnTop(false)
            videoPlayer.videoView.refreshDrawableState()
            true
        } else {
            false
        }
    }
}
