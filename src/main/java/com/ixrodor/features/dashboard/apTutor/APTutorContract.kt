/*
 * Defines the view-presenter contract for the AP tutor screen. The view mixes in the shared
 * dialog, network, string and click-listener interfaces and exposes loading, empty-state, detail
 * and message calls. The presenter is a LifeCycle that loads tutors and is told when its view
 * detaches, and the view receives it through setPresenter.
 */
package com.ixrodor.features.dashboard.apTutor

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.signal.Signal

interface APTutorContract {
    interface View :
        Dialog.NetworkError, Dialog.Status.Error, NetworkConnection, InitialString, Listener.Click {

        fun setLoading(loading: Boolean)

        fun setEmptyState(isEmpty: Boolean)

        fun hideContent()

        fun onRetry()

        fun setOnSelectionListener(listener: ((position: Int) -> Unit)?)

        fun showTutorDetails(emailAddress: String?, fullName: String?, role: String?, schoolName: String?)

        fun getSearchText(): String

        fun showProgress()

        fun showMessage(message: String)

        fun isDataLoaded(): Boolean

        /**
         * Restates the inherited click-listener method with its concrete return type: a HashMap
         * from String keys to Signal<Any>.
         */
        override fun setClickListeners(): HashMap<String, Signal<Any>>

        fun setPresenter(presenter: Presenter)
    }

    interface Presenter : LifeCycle {

        fun loadTutors()

        fun onViewDetached()
    }
}
