/*
 * Seeks the player in the shared reference only when the user drags the bar. Programmatic progress
 * updates, such as the periodic refresh, are ignored, and a null player is skipped.
 */
package com.ixrodor.ivy.ivyQuiz.helper.html

import android.media.MediaPlayer
import android.widget.SeekBar
import kotlin.jvm.internal.Ref

class MediaSeekListener(
    private val playerRef: Ref.ObjectRef<MediaPlayer?>
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) playerRef.element?.seekTo(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
