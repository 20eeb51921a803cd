/*
 * Declares the view, presenter and model roles for a screen that lists chapter mastery reports
 * beside a video player. The view both draws results and hands back Signal streams (list taps,
 * network changes, retries, playback requests, clicks), which the presenter can subscribe to. The
 * presenter only needs lifecycle hooks, and the model is an empty marker type.
 */
package com.ixrodor.features.dashboard.subject.ivy.report

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.base.listener.PullToRefresh
import com.ixrodor.features.dashboard.subject.library.helper.pojos.ReportPojo
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.signal.Signal

interface BelleVoContract {

    interface View :
        Listener.Click, PullToRefresh,
        Dialog.NetworkError, Dialog.Status.Error, InitialString {

        /**
         * Binds the rows and returns the signal that emits a tapped report paired with a Boolean,
         * so the caller subscribes after each call for that list's taps.
         */
        fun setMasteryList(masteryList: List<ReportPojo>): Signal<Pair<ReportPojo, Boolean>>
        fun showNetworkErrorToast()

        fun postRefresh()

        /**
         * The returned signal receives both explicit refresh requests and connectivity changes.
         */
        fun getNetworkChangeSignal(): Signal<Any>

        fun isPlayerVisible(): Boolean

        fun hidePlayer()

        fun getPlaybackSignal(): Signal<Any>

        fun navigateToVideo(
            subjectId: Int?,
            videoId: String,
            jwVideoId: String,
            userId: Int?,
            title: String
        )

        fun toggleContentVisibility(visible: Boolean)

        fun getVideoPojo(): VideoPojo

        /**
         * Emits Boolean network-status values rather than a plain trigger, so subscribers can tell
         * what state to retry on.
         */
        fun getRetrySignal(): Signal<Boolean>

        fun showSomethingWentWrong()

        fun showProgress(show: Boolean)

        fun downloadReport(classId: String, chapterName: String, reportId: String)

        fun getReportTitle(chapterName: String): String

        fun showQuizButton()

        fun isNetworkConnected(): Boolean

        override fun setClickListeners(): HashMap<String, Signal<Any>>

        /** Stops every loading state (the progress dialog and the pull-to-refresh spinner). */
        fun hideProgress()

        /** Shows the pull-to-refresh spinner while the report is fetched again. */
        fun showRefreshing()

        fun setNetworkChangeSubscription()


        /**
         * Lets a presenter replace the one the view created for itself.
         */
        fun setPresenter(presenter: Presenter)
    }

    interface Presenter : LifeCycle

    interface Model

}
