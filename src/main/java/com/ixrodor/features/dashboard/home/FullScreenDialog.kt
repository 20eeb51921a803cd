package com.ixrodor.features.dashboard.home

import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.widget.ImageView
import android.widget.VideoView
import androidx.fragment.app.DialogFragment
import com.ixrodor.app.R
import com.ixrodor.extensions.getCompatColor
import com.ixrodor.utils.isNotNull

/**
 * Plays the video at the given url full screen, with a close button that dismisses the dialog.
 */
internal class FullScreenDialog(private val url: String) : DialogFragment() {

    lateinit var videoPlayer: VideoView
    /** Where the video stood when the dialog was last stopped. */
    private var position = 0

    override fun onDestroy() {
        super.onDestroy()
        videoPlayer.stopPlayback()
    }

    override fun onStop() {
        position = videoPlayer.currentPosition
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        // Back from a stop (the app left and taken up again) the dialog keeps its content, and its
        // video goes on from where it stood.
        if (::videoPlayer.isInitialized) {
            videoPlayer.seekTo(position)
            videoPlayer.start()
            return
        }
        // Must come before setContentView, because a window refuses feature requests once content
        // has been added.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(R.layout.dialog_full_screen)

        if (context.isNotNull()) {
            dialog?.window?.setBackgroundDrawable(
                ColorDrawable(
                    R.color.blackAlt.getCompatColor(context!!)
                )
            )
        }

        // The view lookup only works after setContentView above. dialog!! throws if no dialog
        // exists.
        videoPlayer = dialog!!.findViewById(R.id.vvFullScreen)
        videoPlayer.setVideoURI(Uri.parse(url))
        videoPlayer.start()
        // Seeks back to the start but does not restart, so the video waits at its first frame.
        videoPlayer.setOnCompletionListener {
            videoPlayer.seekTo(0)
        }

        // Set after the content so the window fills the screen both ways.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        dialog?.findViewById<ImageView>(R.id.ivCloseDialog)?.setOnClickListener { dismiss() }
    }

}
