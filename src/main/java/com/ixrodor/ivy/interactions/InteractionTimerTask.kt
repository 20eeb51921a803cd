/*
 * Reports the player's current position to the server as a one-instant timeline entry. A Timer
 * thread calls run(), which posts to the handler's thread, where the companion function reads the
 * position, checks the network and launches the save in IvyInteraction's shared scope. The
 * companion function can also be called directly with any Context.
 */
package com.ixrodor.ivy.interactions

import android.content.Context
import android.os.Handler
import com.ixrodor.ivy.IvyPlayer
import com.ixrodor.ivy.IvyPlayerActivity
import com.ixrodor.ivy.interactions.helpers.pojos.IvyInteractionPojo
import com.ixrodor.ivy.interactions.helpers.pojos.TimelinePojo
import com.ixrodor.ivy.ivyQuiz.bearerHeader
import com.ixrodor.ivy.utils.NetworkUtil
import java.util.TimerTask
import kotlinx.coroutines.launch

class InteractionTimerTask(private val handler: Handler, private val activity: IvyPlayerActivity, private val token: String, private val videoId: String) : TimerTask() {

    companion object {
        fun sendTimelineUpdate(context: Context, token: String, videoId: String) {
            // Falls back to 0 when no player is available
            val totalDuration = IvyPlayer.player?.currentPosition ?: 0L

            if (NetworkUtil.isNetworkAvailable(context)) {
                totalDuration.let {
                    // Milliseconds become seconds as a Double, so 12500 ms gives 12.5.
                    val currentDurationSeconds = (it.toDouble() / 1000)
                    IvyInteraction.scope.launch {
                        // Start and end are equal, so each update marks a single point; the token
                        // goes into the header through bearerHeader and into the body as
                        // embedToken.
                        IvyInteraction.model.saveInteraction(
                            videoId, bearerHeader(token), IvyInteractionPojo(
                                time = currentDurationSeconds,
                                embedToken = token,
                                hasEndOfLessonQuiz = true,
                                timeLine = arrayListOf(
                                    TimelinePojo(
                                        startTimeLine = currentDurationSeconds,
                                        endTimeLine = currentDurationSeconds
                                    )
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    private val context = activity as Context

    override fun run() {
        // run() is called on the Timer's own thread, and posting moves the position read and the
        // launch onto the handler's looper.
        handler.post {
            sendTimelineUpdate(context, token, videoId)
        }
    }

}
