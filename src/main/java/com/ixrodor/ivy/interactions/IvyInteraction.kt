/*
 * Holds state shared across the process: one model, one coroutine scope and the single running
 * Timer that drives the periodic timeline updates.
 */
package com.ixrodor.ivy.interactions

import android.os.Handler
import android.os.Looper
import com.ixrodor.ivy.IvyPlayerActivity
import java.util.Timer
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

class IvyInteraction {

    companion object {
        val model = IvyInteractionModel()
        /**
         * SupervisorJob keeps one failed save from cancelling the others, and the empty handler
         * swallows their exceptions, so failed requests are dropped silently.
         */
        val scope = CoroutineScope(Dispatchers.Main + SupervisorJob() + CoroutineExceptionHandler { _, _ -> })
        var interactionTimer: Timer? = null

        /** Posts the lesson's timeline to the server every [INTERACTION_PERIOD_MS] while it plays. */
        fun startInteractionTimer(activity: IvyPlayerActivity, token: String, videoId: String) {
            // Cancelling first leaves only one timer firing when the timer is restarted.
            interactionTimer?.cancel()
            interactionTimer = Timer().apply {
                // The delay of 0 sends the first update at once, then every 5000 ms.
                schedule(InteractionTimerTask(Handler(Looper.getMainLooper()), activity, token, videoId), 0, INTERACTION_PERIOD_MS)
            }
        }

        const val INTERACTION_PERIOD_MS = 5000L
    }

}
