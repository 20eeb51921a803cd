/*
 * Declares the view, presenter and model roles for a video's resource list: the presenter loads
 * the list and answers through the view's offline, list, empty or error methods, and the view
 * supplies connectivity and its video.
 */
package com.ixrodor.features.dashboard.subject.ivy.resource

import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.subject.ivy.resource.helper.IvyResourcePojo

interface IvyResourceContract {
    interface View: InitialString {
        fun isNetworkConnected(): Boolean
        fun setPresenter(presenter: Presenter)
        fun setOffline(isOffline: Boolean)
        fun showResources(resources: List<IvyResourcePojo>)
        fun showNoResource()
        fun showErrorMessage(message: String?)
        fun loadVideoPojo()
    }

    interface Presenter: LifeCycle {
        fun loadResources(videoId: String)
    }

    /**
     * Has no members; the presenter reaches the request through the concrete model class.
     */
    interface Model
}
