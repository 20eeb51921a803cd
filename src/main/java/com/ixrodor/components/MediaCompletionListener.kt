/*
 * Handles the end of playback for several kinds of player, using the integer action to decide what
 * the untyped target is: 0 restarts an MstVideoPlayer's view, 1 restarts a FullScreenDialog's
 * player, 2 rewinds a referenced MediaPlayer to the start, and any other value resets a play
 * button's icon.
 */
package com.ixrodor.components

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.home.FullScreenDialog
import kotlin.jvm.internal.Ref

class MediaCompletionListener(val target: Any, val action: Int) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(mp: MediaPlayer?) {
        when (action) {
            0 -> {
                val videoPlayer = target as MstVideoPlayer
                videoPlayer.videoView.start()
            }
            1 -> {
                val fullScreenDialog = target as FullScreenDialog
                fullScreenDialog.videoPlayer.start()
            }
            2 -> {
                (target as Ref.ObjectRef<MediaPlayer?>).element?.seekTo(0)
            }
            else -> {
                val playButton = target as ImageView
                // Posting to the main looper keeps the icon change on the UI thread, whichever
                // thread runs the completion callback.
                Handler(Looper.getMainLooper()).post {
                    playButton.setImageResource(R.drawable.ic_chat_play)
                }
            }
        }
    }
}
