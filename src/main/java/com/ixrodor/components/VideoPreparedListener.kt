/*
 * Once the media is prepared, this sets a VideoInfoListener for the wrapped player on the
 * MediaPlayer.
 */
package com.ixrodor.components

import android.media.MediaPlayer

class VideoPreparedListener(val videoPlayer: MstVideoPlayer) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mp: MediaPlayer) {
        mp.setOnInfoListener(VideoInfoListener(videoPlayer))
    }
}
