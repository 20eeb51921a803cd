package com.ixrodor.ivy.ivyQuiz.helper.html

import android.media.MediaPlayer
import android.os.Handler
import android.widget.SeekBar
import android.widget.TextView

// Shows the time left as mm:ss, prefixed with "-" once playback has moved, and repeats every 500 ms.
class SeekBarUpdater(
    private val player: MediaPlayer?,
    private val seekBar: SeekBar,
    private val duration: Int,
    private val lengthView: TextView,
    private val handler: Handler
) : Runnable {
    override fun run() {
        val position = player?.currentPosition ?: 0
        // A position of 0, or a null player, counts as not yet started, so no "-" is shown.
        val firstTick = position == 0
        val prefix = if (firstTick) "" else "-"

        seekBar.progress = position
        // Example: duration 125000 ms at position 5000 ms gives 120 s, shown as 02:00; integer
        // division drops leftover milliseconds.
        val remaining = (duration - (player?.currentPosition?: 0)) / 1000

        val min = remaining / 60
        val sec = remaining % 60

        val minStr = if (min.toString().length == 1) "0$min" else min.toString()
        val secStr = if (sec.toString().length == 1) "0$sec" else sec.toString()

        lengthView.text = "$prefix$minStr:$secStr"
        // Reschedules itself through the seek bar, so it runs while the bar is on screen and stops
        // once the question is left and the bar taken off.
        seekBar.postDelayed(this, 500)
    }
}
