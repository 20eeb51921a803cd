/*
 * Declares the view–presenter pair for the downloaded-videos screen. The view exposes search,
 * filter and item signals and accepts display and navigation commands. The presenter receives
 * lifecycle calls plus video selection and download requests.
 */
package com.ixrodor.features.dashboard.more.downloads.ivyDownloads

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.features.dashboard.subject.library.subjectDetail.interactiveVideos.chapters.helper.VideoOverviewPojo
import com.ixrodor.ivy.signal.Signal

import java.util.HashMap

/**
 * Contract between the downloaded-videos screen and its presenter. The view's signal-returning
 * methods use com.ixrodor.signal.Signal, which is a different type from the ivy Signal
 * imported here.
 */
interface IvyDownloadsContract {

    interface View : InitialString, Listener.Click, Dialog.Status.Error {

        fun getSearchClickListeners(): HashMap<String, com.ixrodor.signal.Signal<Any>>

        fun getDownloadsSignal(): com.ixrodor.signal.Signal<Any?>

        fun setPresenter(presenter: Presenter)

        fun showProgress(isShowOnly: Boolean)

        /**
         * Returns a signal of events for the list just shown, or null.
         */
        fun setVideos(videos: List<VideoPojo?>): com.ixrodor.signal.Signal<VideoPojo?>?

        fun showNoResults(show: Boolean)

        fun isStudent(): Boolean

        /**
         * The Boolean signal carries the user's dialog choice back to the caller that supplied it.
         */
        fun openDownloadDialog(videoPojo: VideoPojo?, status: Signal<Boolean>)

        fun removeItem(position: Int)

        fun showEmptyState()

        fun navigateToSubjects()

        fun navigateToResources()

        fun navigateToIvyPlayer(videoOverviewPojo: VideoOverviewPojo?)
    }

    interface Presenter : LifeCycle {

        fun onVideoSelected(videoId: String?)

        /**
         * The state signal is the ivy Signal type, not the com.ixrodor one the view methods
         * return.
         */
        fun onVideoDownloadRequested(
            videoId: String,
            stateSignal: Signal<Boolean>
        )

    }

}
