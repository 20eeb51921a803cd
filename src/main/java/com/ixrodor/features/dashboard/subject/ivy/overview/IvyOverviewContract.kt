/*
 * Defines the contract between the Ivy overview screen and its presenter. The View offers UI
 * operations, click and tree signals, role, network state and the current video. The Presenter
 * attaches through setPresenter and responds through lifecycle callbacks, refreshVideo and
 * onSignal.
 */
package com.ixrodor.features.dashboard.subject.ivy.overview

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.subject.library.helper.pojos.VideoPojo
import com.ixrodor.ivy.signal.Signal

interface IvyOverviewContract {
    interface View : NetworkConnection, InitialString, Dialog.Status.Error, Dialog.NetworkError {
        /**
         * Returns com.ixrodor.signal.Signal, a different type from the imported Signal that
         * updateVideo and onSignal take.
         */
        fun loadRelatedVideos(list: List<VideoPojo>): com.ixrodor.signal.Signal<Any>
        fun getAverageTreeSignal(): com.ixrodor.signal.Signal<Any>
        fun showVideo(video: VideoPojo?)
        fun showRelatedVideo(video: Any?)
        fun setReadMoreExpanded(expanded: Boolean)
        /**
         * The presenter reads only the "readMore" entry, and a null map or a missing key is
         * allowed.
         */
        fun setClickListeners(): HashMap<String, com.ixrodor.signal.Signal<Any>?>?
        fun setPresenter(presenter: Presenter)
        fun showOverview()
        fun updateVideo(video: VideoPojo?, signal: Signal<Boolean>)
        fun setRelatedVisible(isVisible: Boolean)
        fun setLoading(isLoading: Boolean)
        /**
         * The presenter checks this against "Student" and "Teacher". Any other value skips the
         * related-videos step.
         */
        fun getRole(): String
        val selectedVideoId: String?
        fun getVideo(): VideoPojo?
    }

    interface Presenter : LifeCycle {
        fun refreshVideo()
        fun onSignal(s: String?, signal: Signal<Boolean>)
    }
}
