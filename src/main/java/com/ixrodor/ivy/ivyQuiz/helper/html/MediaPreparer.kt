/*
 * Runs once to build the audio player. The new MediaPlayer is stored in the shared reference, so
 * other holders of that same reference, such as MediaSeekListener, see it.
 */
package com.ixrodor.ivy.ivyQuiz.helper.html

import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import com.ixrodor.components.MediaCompletionListener
import app.analytics.task.MultiTaskRunnable
import kotlin.jvm.internal.Ref

// Creates the player for the uri, starts the seek bar updates and then updates the player layout.
class MediaPreparer(
    private val mediaPlayerRef: Ref.ObjectRef<MediaPlayer?>,
    private val view: View,
    private val uriRef: Ref.ObjectRef<Any?>,
    private val helper: AudioPlayerHelper,
    private val seekBar: AppCompatSeekBar,
    private val lengthView: TextView,
    private val playButton: ImageView,
    private val playerLayout: LinearLayout,
    private val progressBar: ProgressBar
) : Runnable {
    override fun run() {
        // uriRef must hold a Uri or the cast throws. MediaPlayer.create returns null when the
        // media cannot be prepared, which leaves the reference null.
        mediaPlayerRef.element = MediaPlayer.create(view.context, uriRef.element as Uri)?.apply {
            setOnCompletionListener(MediaCompletionListener(playButton, 3))
        }

        // With no player, the duration is 0 and the bar's range is empty.
        val duration = mediaPlayerRef.element?.duration ?: 0
        seekBar.max = duration

        // SeekBarUpdater gets the player itself rather than the reference, so it keeps using this
        // player even if the reference is later reassigned.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(SeekBarUpdater(mediaPlayerRef.element, seekBar, duration, lengthView, handler), 0)

        // The layout step gets the reference instead, so it reads whichever player the reference
        // holds when it runs.
        Handler(Looper.getMainLooper()).post(
            MultiTaskRunnable(
                playerLayout,
                progressBar,
                mediaPlayerRef,
                playButton,
                3
            )
        )
    }
}
