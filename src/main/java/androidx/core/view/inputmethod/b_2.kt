/*
 * Adapts one object to many unrelated callback interfaces, so that a single instance can be handed
 * to Android, Material, Firebase, Facebook login, ExoPlayer, RxJava and Realm APIs that each
 * expect their own listener type. Each override casts delegate to the type it expects and forwards
 * the callback there. The cast throws ClassCastException if the instance was built with a
 * different delegate. Only execute, handle, test, then and onNavigationItemSelected read kind to
 * pick a branch, with unmatched values falling into the else branch; every other override ignores
 * kind.
 */
package androidx.core.view.inputmethod

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Display
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputContentInfo

import androidx.core.os.CancellationSignal
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.SpecialEffectsController
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.NavigationUI

import com.facebook.internal.ImageRequest
import com.facebook.internal.ImageResponse
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.facebook.login.widget.ProfilePictureView
import com.google.android.datatransport.Event
import com.google.android.datatransport.Transport
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.inappmessaging.CommonTypesProto
import com.google.firebase.inappmessaging.internal.CampaignCacheClient
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager
import com.google.firebase.inappmessaging.internal.Logging
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient
import com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers
import com.google.firebase.inappmessaging.internal.ProxyAnalyticsConnector
import com.google.firebase.inappmessaging.internal.injection.modules.ProgrammaticContextualTriggerFlowableModule
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.internal.firebase.inappmessaging.v1.CampaignProto
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.parentDashboard.ParentDashboardActivity
import com.ixrodor.utils.FirebaseTokenUtil

import checkout.BankingScreen

import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.functions.Predicate
import io.realm.kotlin.internal.interop.DataInitializationCallback

import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

/**
 * Shared callback implementation; [kind] selects which behaviour applies to the wrapped [delegate].
 */
class b_2(val delegate: Any, val kind: Int) : InputConnectionCompat.OnCommitContentListener,
    CancellationSignal.OnCancelListener, NavigationBarView.OnItemSelectedListener,
    LoginClient.OnCompletedListener, ImageRequest.Callback, SynchronizationGuard.CriticalSection<Any?>,
    BinarySearchSeeker.SeekTimestampConverter, TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    VideoFrameReleaseHelper.DisplayHelper.Listener, AccessibilityViewCommand, CanvasCompat.CanvasOperation,
    Deferred.DeferredHandler<Any>, Continuation<Any, Any?>, Predicate<Any>, FlowableOnSubscribe<Any>,
    ProgramaticContextualTriggers.Listener, MetricsLoggerClient.EngagementMetricsLoggerInterface,
    NestedScrollView.OnScrollChangeListener, OnCompleteListener<Any>,
    DataInitializationCallback {
    /**
     * Multiplies before dividing, in Long, so fractions of a second still count: 500,000 µs with e
     * = 48,000 gives 24,000,000,000 / 1,000,000 = 24,000. That value is passed to Util.k together
     * with 0 and j - 1.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long {
        val flacStreamMetadata = delegate as FlacStreamMetadata
        return Util.k(timeUs * flacStreamMetadata.e / 1000000L, 0L, flacStreamMetadata.j - 1L)
    }

    /**
     * Commits IME content into the delegate View and returns true only when ViewCompat.O returns
     * null for the built ContentInfoCompat. On API 25 and later, when the lowest bit of flags is
     * set, a.d() runs first; if it throws, a warning is logged and false is returned before
     * anything is built.
     */
    override fun onCommitContent(
        inputContentInfoCompat: InputContentInfoCompat, flags: Int,
        opts: Bundle?
    ): Boolean {
        val view = delegate as View
        var opts: Bundle? = opts
        if (Build.VERSION.SDK_INT >= 25) {
            if (flags and 1 != 0) {
                try {
                    inputContentInfoCompat.a.d()
                } catch (e: Exception) {
                    Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                    return false
                }
                val inputContentInfo = inputContentInfoCompat.a.b() as InputContentInfo
                // Copies a non-null opts before adding the extra, so the caller's Bundle is never
                // changed; with a null opts a fresh Bundle holds only that extra.
                opts = if (opts == null) {
                    Bundle()
                } else {
                    Bundle(opts)
                }
                opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
            }
        }


        // The ClipData is made from a.a() and a single item holding a.c(), and is tagged as coming
        // from an input method.
        val builder = ContentInfoCompat.Builder(
            ClipData(
                inputContentInfoCompat.a.a(),
                ClipData.Item(inputContentInfoCompat.a.c())
            ),
            ContentInfoCompat.SOURCE_INPUT_METHOD
        )
        // a.e() and the opts (possibly replaced above) are passed to the builder before
        // builder.a() produces the payload.
        builder.d(inputContentInfoCompat.a.e())
        builder.b(opts)
        // Any non-null result from O gives false.
        return ViewCompat.O(
            view,
            builder.a()
        ) == null
    }

    /**
     * Kind 5 returns eventStore.q() and kind 7 returns metricsStore.c(). Kind 6 calls a() on the
     * Uploader's scheduler field, and any other kind loops over the WorkInitializer. Both of those
     * fall through to return null.
     */
    override fun execute(): Any? {
        when (kind) {
            5 -> {
                val eventStore = delegate as EventStore
                return eventStore.q()
            }
            6 -> {
                val mWorkScheduler = (delegate as Uploader).i
                mWorkScheduler.a()
            }
            7 -> {
                val metricsStore = delegate as ClientHealthMetricsStore
                return metricsStore.c()
            }
            else -> {
                val jobInitializer = delegate as WorkInitializer
                // Each element of b.D() is cast to TransportContext and passed to c.a with 1. An
                // element of another type throws partway through, after earlier contexts were
                // already passed on.
                for (transportContext in jobInitializer.b.D()) {
                    jobInitializer.c.a(
                        transportContext as TransportContext,
                        1
                    )
                }
            }
        }
        return null
    }

    override fun onCancel() {
        (delegate as SpecialEffectsController.Operation).a()
    }

    /**
     * Provider.get() is called once, when the deferred dependency arrives. Kind 14 logs first and
     * then sets the value on proxy.b; any other kind stores the value in the connector's field a.
     */
    override fun handle(provider: Provider<Any>) {
        when (kind) {
            14 -> {
                val proxy = delegate as CrashlyticsNativeComponentDeferredProxy
                Logger.b.b("Crashlytics native component now available.", null as Throwable?)
                proxy.b
                    .set(provider.get() as CrashlyticsNativeComponent)
            }
            else -> {
                val proxyAnalyticsConnector = delegate as ProxyAnalyticsConnector
                proxyAnalyticsConnector.a = provider.get()
            }
        }
    }

    /**
     * Kind 17 decides whether a fetched campaign response is still usable, kind 18 filters
     * campaigns by their time window, and any other kind treats the delegate String as an event
     * name to match against a campaign's triggers.
     */
    override fun test(event: Any): Boolean {
        when (kind) {
            17 -> {
                val campaignCacheClient = delegate as CampaignCacheClient
                val response = event as FetchEligibleCampaignsResponse
                var isActive = true
                val expiration = response.J()
                val now = campaignCacheClient.c.a()
                // The cache file path is built on every call, but the file is only consulted when
                // the response carries no expiration.
                val eligibleCampaignsCacheFile = File(
                    campaignCacheClient.b.getApplicationContext()
                        .filesDir, "fiam_eligible_campaigns_cache_file"
                )
                // A non-zero expiration wins: the response stays active while now < expiration, so
                // now == expiration already rejects it. With expiration 0 and no cache file, the
                // response counts as active.
                if (expiration != 0L) {
                    if (now >= expiration) {
                        isActive = false
                    }
                } else if (eligibleCampaignsCacheFile.exists()) {
                    // Falls back to one day after the cache file's last change. Modified at T, the
                    // response is active at T + 86,399,999 ms and inactive from T + 86,400,000 ms.
                    if (now >= eligibleCampaignsCacheFile.lastModified() + TimeUnit.DAYS.toMillis(1)) {
                        isActive = false
                    }
                }
                return isActive
            }
            18 -> {
                val triggeredInAppMessageManager = delegate as InAppMessageStreamManager
                val thickContent = event as CampaignProto.ThickContent
                // When k.b is true, the window check is skipped and every content passes.
                if (!triggeredInAppMessageManager.k.b) {
                    val startTime: Long
                    val endTime: Long
                    // Only vanilla and experimental payloads carry the start and end times; any
                    // other payload case is rejected outright.
                    if (thickContent.L() == CampaignProto.ThickContent.PayloadCase.VANILLA_PAYLOAD) {
                        startTime = thickContent.O().K()
                        endTime = thickContent.O().H()
                    } else if (thickContent.L() == CampaignProto.ThickContent.PayloadCase.EXPERIMENTAL_PAYLOAD) {
                        startTime = thickContent.J().K()
                        endTime = thickContent.J().H()
                    } else {
                        return false
                    }
                    val now = triggeredInAppMessageManager.d.a()
                    // Both bounds are exclusive. With start 100 and end 200, now = 150 passes,
                    // while 100 and 200 fail.
                    if (!(now > startTime && now < endTime)) {
                        return false
                    }
                }
                return true
            }
            else -> {
                val eventName = delegate as String
                val thickContent = event as CampaignProto.ThickContent
                // ON_FOREGROUND matches immediately when K() is true, without looking at the
                // trigger list.
                if (eventName == "ON_FOREGROUND" && thickContent.K()) {
                    return true
                }
                // The first trigger whose I().toString() or H().I() equals the event name is
                // logged and returns true. An empty trigger list returns false.
                for (item in thickContent.N()) {
                    val next = item as CommonTypesProto.TriggeringCondition
                    if (next.I().toString() == eventName || next.H().I() == eventName
                    ) {
                        Logging.a(String.format("The event %s is contained in the list of triggers", eventName))
                        return true
                    }
                }
                return false
            }
        }
    }

    override fun run(canvas: Canvas) {
        MaskableFrameLayout.a(delegate as MaskableFrameLayout, canvas)
    }

    /**
     * t0 is cleared first, so it is reset even when no result is delivered. CANCEL maps to
     * RESULT_CANCELED and every other code maps to RESULT_OK. The result is parcelled under a
     * fixed key in the Intent extras.
     */
    override fun onCompleted(outcome: LoginClient.Result) {
        val loginFragment = delegate as LoginFragment
        loginFragment.t0 = null
        val code = outcome.a
        val requestCode =
            if (code == LoginClient.Result.Code.CANCEL) Activity.RESULT_CANCELED else Activity.RESULT_OK
        val bundle = Bundle()
        bundle.putParcelable("com.facebook.LoginFragment:Result", outcome)
        val resultIntent = Intent()
        resultIntent.putExtras(bundle)
        val activity: Activity? = loginFragment.Nj()
        // The activity only gets the result and is finished when ak() is true and an activity is
        // attached; otherwise the outcome is dropped.
        if (loginFragment.ak() && activity != null) {
            activity.setResult(requestCode, resultIntent)
            activity.finish()
        }
    }

    override fun subscribe(flowableEmitter: FlowableEmitter<Any>) {
        (delegate as ProgrammaticContextualTriggerFlowableModule).a
    }

    /**
     * Kind 15 turns the enqueue task into a Boolean; any other kind releases the latch whatever
     * the task's outcome and returns null.
     */
    override fun then(task: Task<Any>): Any? {
        when (kind) {
            15 -> {
                val sessionReportingCoordinator = delegate as SessionReportingCoordinator
                val successful = task.isSuccessful
                val logger = Logger.b
                val enqueued = if (successful) {
                    val crashlyticsReportWithSessionId = task.result as CrashlyticsReportWithSessionId
                    logger.b(
                        "Crashlytics report successfully enqueued to DataTransport: " + crashlyticsReportWithSessionId.c(),
                        null as Throwable?
                    )
                    val reportFile = crashlyticsReportWithSessionId.b()
                    // Either way the report counts as enqueued. A failed delete only changes the
                    // log line to an error, and the method still returns true.
                    if (reportFile.delete()) {
                        logger.b(
                            "Deleted report file: " + reportFile.getPath(),
                            null as Throwable?
                        )
                        true
                    } else {
                        logger.e(
                            "Crashlytics could not delete report file: " + reportFile.getPath(),
                            null as Throwable?
                        )
                        true
                    }
                } else {
                    // Only a failed task yields false, and its exception is logged with the
                    // message.
                    logger.e(
                        "Crashlytics report could not be enqueued to DataTransport",
                        task.exception
                    )
                    false
                }
                return enqueued
            }
            else -> {
                (delegate as CountDownLatch).countDown()
                return null
            }
        }
    }

    /**
     * Only the new vertical offset is forwarded; the view, oldScrollY and horizontal values are
     * dropped.
     */
    override fun e(nestedScrollView: NestedScrollView, scrollY: Int, oldScrollY: Int) {
        (delegate as BankingScreen).onScrollChanged(scrollY)
    }

    /**
     * A failed token task calls onStart() and never reaches onTokenReceived. On success the result
     * is cast to String and delivered.
     */
    override fun onComplete(task: Task<Any>) {
        val deviceTokenReceiver = delegate as FirebaseTokenUtil.DeviceTokenReceiver
        if (!task.isSuccessful) {
            deviceTokenReceiver.onStart()
            return
        }
        deviceTokenReceiver.onTokenReceived(task.result as String)
    }

    /**
     * Runs as an accessibility action on the drag handle. It returns false without touching the
     * sheet when v is false, and true after requesting a new state otherwise.
     */
    override fun h(view: View): Boolean {
        val bottomSheetDragHandleView = delegate as BottomSheetDragHandleView
        if (!bottomSheetDragHandleView.v) {
            return false
        }
        // Half expansion is only offered when the behavior does not fit to its contents.
        val halfExpandable = !bottomSheetDragHandleView.d.b
        // From collapsed it goes to half-expanded, or to expanded when half expansion is off. From
        // expanded it goes to half-expanded, or to collapsed when half expansion is off. From any
        // other state, x picks expanded over collapsed.
        bottomSheetDragHandleView.d.b(
            if (bottomSheetDragHandleView.d.L == BottomSheetBehavior.STATE_COLLAPSED) {
                if (halfExpandable) BottomSheetBehavior.STATE_HALF_EXPANDED else BottomSheetBehavior.STATE_EXPANDED
            } else if (bottomSheetDragHandleView.d.L != BottomSheetBehavior.STATE_EXPANDED) {
                if (bottomSheetDragHandleView.x) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
            } else if (halfExpandable) BottomSheetBehavior.STATE_HALF_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        )
        return true
    }

    override fun onCompleted(imageResponse: ImageResponse?) {
        ProfilePictureView.a(delegate as ProfilePictureView, imageResponse)
    }

    /**
     * The raw bytes are wrapped by Event.d before being handed to the Transport, so the metrics
     * payload is sent as-is without further encoding here.
     */
    override fun logEvent(bArr: ByteArray) {
        (delegate as Transport).b(Event.d(bArr))
    }

    /**
     * Kind 2 returns whatever NavigationUI.b reports. Kind 25 uses the dashboard host and any
     * other kind the parent dashboard host; both ignore that result, also call r(itemId, false) on
     * the controller and always return true, so the item is always shown as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem):Boolean {
        return when (kind) {
            2 -> {
                val mNavController = delegate as NavController
                NavigationUI.b(item, mNavController)
            }
            25 -> {
                val dashBoard = delegate as DashboardActivity
                NavigationUI.b(item,dashBoard.findNavController(R.id.dashboard_nav_host_fragment))
                dashBoard.findNavController(R.id.dashboard_nav_host_fragment).r(item.itemId, false)
                true
            }

            else -> {
                val dashBoard = delegate as ParentDashboardActivity
                NavigationUI.b(item,dashBoard.findNavController(R.id.parent_dashboard_nav_host_fragment))
                dashBoard.findNavController(R.id.parent_dashboard_nav_host_fragment).r(item.itemId, false)
                true
            }
        }

    }

    /**
     * With a display, the frame period is 1e9 divided by the refresh rate, and l is set to 80% of
     * it. At 60 Hz, k = 16,666,666 ns and l = 16,666,666 * 80 / 100 = 13,333,332 ns.
     */
    override fun onDefaultDisplayChanged(display: Display?) {
        val videoFrameReleaseHelper = delegate as VideoFrameReleaseHelper
        if (display != null) {
            val nsPerFrame = (1E09 / display.refreshRate).toLong()
            videoFrameReleaseHelper.k = nsPerFrame
            videoFrameReleaseHelper.l = nsPerFrame * 80 / 100
            return
        }
        com.google.android.exoplayer2.util.Log.h(
            "VideoFrameReleaseHelper",
            "Unable to query display refresh rate"
        )
        // With no display, a warning is logged and both fields are set to the same constant,
        // replacing any earlier per-frame values.
        videoFrameReleaseHelper.k = -9223372036854775807L
        videoFrameReleaseHelper.l = -9223372036854775807L
    }

    /**
     * The BooleanRef is shared with whoever created it, so setting element here is visible to them
     * after the callback runs; the method always returns true.
     */
    override fun invoke():Boolean {
        val fileCreated = delegate as Ref.BooleanRef
        fileCreated.element = true
        return true
    }
}
