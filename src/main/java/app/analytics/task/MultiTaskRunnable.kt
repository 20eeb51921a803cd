package app.analytics.task

import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.ixrodor.ivy.ivyQuiz.helper.html.AudioPlayerHelper
import kotlin.jvm.internal.Ref

/**
 * Runs the task chosen by type (the app's own: an audio row's player, ready to play). The task casts
 * the four arguments to its own types, so mismatched arguments throw ClassCastException. The
 * library kinds that stood beside it (Facebook's, datatransport's and ExoPlayer's internals) are
 * not app code and are left out.
 */
class MultiTaskRunnable(
    val firstArg: Any,
    val secondArg: Any,
    val thirdArg: Any,
    val fourthArg: Any,
    val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            else -> {
                val playerLayout = firstArg as LinearLayout
                val progressBar = secondArg as ProgressBar
                val mediaPlayer = thirdArg as Ref.ObjectRef<*>
                val playButton = fourthArg as ImageView

                // The player is shown and the spinner hidden before the player and button join
                // AudioPlayerHelper's shared lists.
                playerLayout.setVisibility(View.VISIBLE)
                progressBar.setVisibility(View.GONE)

                AudioPlayerHelper.mediaPlayers.add(mediaPlayer.element as MediaPlayer?)
                AudioPlayerHelper.trackedItems.add(playButton)
            }
        }
    }
}
