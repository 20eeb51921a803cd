/*
 * Wraps a VideoView with a progress overlay and plays a video from a URL. playVideo calls
 * toggleView on the progress bar, puts the video surface on top, starts playback and attaches
 * completion and prepared listeners built around this player. VideoInfoListener reads the public
 * videoView and progressBar fields.
 */
package com.ixrodor.components

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixrodor.app.R
import com.ixrodor.utils.ViewUtil

/* Customized Video Player */
class MstVideoPlayer(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * Both fields are assigned in init only after the layout is inflated, because findViewById
     * searches the inflated children.
     */
    lateinit var videoView: VideoView
    lateinit var progressBar: ProgressBar
    init {
        View.inflate(context, R.layout.component_mst_video_player, this)
        progressBar = findViewById(R.id.progressBar)
        val flProgressBar = findViewById<FrameLayout>(R.id.flProgressBar)
        videoView = findViewById(R.id.vvLearnVideo)
        val ibFullScreen = findViewById<ImageButton>(R.id.ibLearnFullScreen)
    }

    fun playVideo(url: String) {
        ViewUtil.toggleView(progressBar, true, false)
        /* Play Video */
        videoView.setVideoURI(Uri.parse(url))
        // VideoInfoListener sets this back to false once the first frame renders.
        videoView.setZOrderOnTop(true)
        videoView.start()
        videoView.setOnCompletionListener(MediaCompletionListener(this, 0))
        videoView.setOnPreparedListener(VideoPreparedListener(this))
    }

    /**
     * stopPlayback releases the player. Playing again needs another playVideo call with
     * the URL.
     */
    fun stopVideo() {
        // Playing again needs another playVideo call with the URL.
        videoView.stopPlayback()
    }
}
