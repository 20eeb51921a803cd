/*
 * Keeps process-wide lists of media players and related items so that all playback can be halted
 * with one call. It also switches a play button between its play and pause icons.
 */
package com.ixrodor.ivy.ivyQuiz.helper.html

import android.media.MediaPlayer
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.ixrodor.app.R

class AudioPlayerHelper {
    companion object {
        val mediaPlayers = ArrayList<MediaPlayer?>()
        val trackedItems = ArrayList<Any?>()
        /**
         * Null entries are skipped. Each player is stopped before both lists are emptied, so the
         * players and their tracked items are forgotten together.
         */
        fun stopAll() {
            for (mediaPlayer in mediaPlayers) {
                mediaPlayer?.stop()
            }
            mediaPlayers.clear()
            trackedItems.clear()
        }

        fun updatePlayButton(playButton: ImageView, showPlay: Boolean) {
            playButton.setImageDrawable(
                ContextCompat.getDrawable(
                    playButton.context,
                    if (showPlay) R.drawable.ic_audio_play else R.drawable.ic_audio_pause
                )
            )
            // Replaces any existing layout params with wrap-content ones for a LinearLayout
            // parent, centred and with a 5-pixel top margin.
            playButton.layoutParams = LinearLayout.LayoutParams(
                WRAP_CONTENT,
                WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
                setMargins(0, 5, 0, 0)
            }
        }
    }
}
