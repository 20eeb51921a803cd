package com.ixrodor.features.dashboard.more.linkGuardian

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.more.linkGuardian.helper.pojo.ChildParentsPojo
import com.ixrodor.signal.Signal

/**
 * This groups the View, Presenter and Model roles for the guardian-linking screen, and Model
 * declares no members.
 */
interface LinkGuardianContract {
    interface View :
        Listener.Click,
        Dialog.Status.Error,
        Dialog.Status.Success,
        Dialog.NetworkError,
        InitialString,
        NetworkConnection {
        fun setPresenter(presenter: Presenter)

        /**
         * Shows the list and returns a signal for events from it.
         */
        fun showParents(parents: List<ChildParentsPojo>): Signal<Any>

        fun showParentDetail(parent: ChildParentsPojo)

        fun setLoading(loading: Boolean)

        fun showMessage(message: String)

        fun showEmptyState()

        fun refresh()

        fun hideProgress()
    }

    /**
     * The presenter also follows the LifeCycle callbacks, and onItemSelected takes an Int.
     */
    interface Presenter : LifeCycle {
        fun onItemSelected(item: Int)
    }

    interface Model
}
