package app.analytics.task

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.facebook.FacebookSdk
import com.facebook.appevents.ml.ModelManager
import com.facebook.appevents.suggestedevents.FeatureExtractor
import com.facebook.appevents.suggestedevents.PredictionHistoryManager
import com.facebook.appevents.suggestedevents.ViewOnClickListener
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.exoplayer2.analytics.r_2
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.ixrodor.ivy.ivyQuiz.helper.html.AudioPlayerHelper
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Runs one of four tasks chosen by type. Each task casts the four arguments to its own types, so
 * mismatched arguments throw ClassCastException.
 */
class MultiTaskRunnable(
    val firstArg: Any,
    val secondArg: Any,
    val thirdArg: Any,
    val fourthArg: Any,
    val type: Int
) : Runnable {
    /**
     * pathID is passed third and listener fourth, matching the casts in case 0.
     */
    constructor(
        viewData: JSONObject,
        buttonText: String,
        listener: ViewOnClickListener,
        pathID: String
    ) : this(viewData, buttonText, pathID, listener, 0)

    override fun run() {
        when (type) {
            0 -> {
                val viewData = firstArg as JSONObject
                val buttonText = secondArg as String
                val listener = fourthArg as ViewOnClickListener
                val pathID = thirdArg as String

                if (!CrashShieldHandler.isObjectCrashing(ViewOnClickListener::class.java)) {
                    try {
                        val locale = Utility.m(FacebookSdk.a()).toLowerCase()
                        val denseFeature = FeatureExtractor.a(locale, viewData)
                        val textFeature = FeatureExtractor.c(buttonText, listener.d, locale)

                        // Without dense features, no prediction is made and nothing is recorded.
                        if (denseFeature != null) {
                            val predictions = ModelManager.predict(
                                ModelManager.Task.MTML_APP_EVENT_PREDICTION,
                                arrayOf(denseFeature),
                                arrayOf(textFeature)
                            )

                            if (predictions != null) {
                                // Only the first prediction is read, because a single feature pair
                                // was sent.
                                val predictedEvent = predictions[0]
                                // The prediction is recorded for pathID even when it is "other",
                                // which is the one result not forwarded.
                                PredictionHistoryManager.a(pathID, predictedEvent)
                                if ("other" != predictedEvent) {
                                    ViewOnClickListener.Companion.c(predictedEvent, buttonText, denseFeature)
                                }
                            }
                        }
                    } catch (throwable: Exception) {
                    } catch (throwable: Throwable) {
                        // Exceptions are dropped silently; only other throwables reach the crash
                        // handler.
                        CrashShieldHandler.a(ViewOnClickListener::class.java, throwable)
                    }
                }
            }
            1 -> {
                val scheduler = firstArg as DefaultScheduler
                val transportContext = secondArg as TransportContext
                val transportScheduleCallback = thirdArg as TransportScheduleCallback
                val eventInternal = fourthArg as EventInternal

                val logger = DefaultScheduler.f

                try {
                    val transportBackend = scheduler.c.a(transportContext.b())

                    // For an unregistered backend, the error goes to the callback and nothing is
                    // scheduled.
                    if (transportBackend == null) {
                        val message = String.format(
                            "Transport backend '%s' is not registered",
                            transportContext.b()
                        )
                        logger.warning(message)
                        transportScheduleCallback.onSchedule(IllegalArgumentException(message))
                        return
                    }

                    val event = transportBackend.decorate(eventInternal)
                    scheduler.e.b(r_2(2, scheduler, transportContext, event))
                    // Success reports null to the callback; a thrown exception is reported in its
                    // place.
                    transportScheduleCallback.onSchedule(null)
                } catch (throwable: Exception) {
                    logger.warning("Error scheduling event ${throwable.message}")
                    transportScheduleCallback.onSchedule(throwable)
                }
            }
            2 -> {
                val eventDispatcher = firstArg as MediaSourceEventListener.EventDispatcher
                val mediaSourceEventListener = secondArg as MediaSourceEventListener
                val mediaPeriodId = thirdArg as MediaSource.MediaPeriodId
                val mediaLoadData = fourthArg as MediaLoadData

                mediaSourceEventListener.Y(eventDispatcher.a, mediaPeriodId, mediaLoadData)
            }
            else -> {
                val playerLayout = firstArg as LinearLayout
                val progressBar = secondArg as ProgressBar
                val mediaPlayer = thirdArg as Ref.ObjectRef<*>
                val playButton = fourthArg as ImageView

                // The player is shown and the spinner hidden before the player and button join
                // AudioPlayerHelper's shared lists.
                playerLayout.setVisibility(View.VISIBLE)
                progressBar.setVisibility(View.GONE)

                AudioPlayerHelper.mediaPlayers.add(mediaPlayer.element)
                AudioPlayerHelper.trackedItems.add(playButton)
            }
        }
    }
}
