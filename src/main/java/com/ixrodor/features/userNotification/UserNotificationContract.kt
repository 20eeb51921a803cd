/*
 * Defines the contract between the user notification screen and its presenter. The View combines
 * several shared listener and dialog interfaces with screen-specific calls for the list, loading,
 * navigation and error dialogs. The Presenter and Model add no members of their own.
 */
package com.ixrodor.features.userNotification

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.base.listener.PullToRefresh
import com.ixrodor.features.userNotification.helper.UserNotificationPojo
import com.ixrodor.signal.Signal

interface UserNotificationContract {

    interface View: Listener.Click, Dialog.NetworkError, Dialog.Status.Error, NetworkConnection, InitialString,
        PullToRefresh {

        override fun setClickListeners(): HashMap<String, Signal<Any>>

        /**
         * Takes the notification list and returns the adapter's signal, so the caller can
         * subscribe to row events.
         */
        fun setupAdapter(notifications: MutableList<UserNotificationPojo>): Signal<Any>

        fun navigateBack()

        fun setLoading(isLoading: Boolean)

        fun openNotification(userNotificationPojo: UserNotificationPojo)

        fun saveChildId(childId: String?)

        fun setNoNotificationsVisible(visible: Boolean)

        fun showPageUnavailable()

        fun setPresenter(presenter: UserNotificationContract.Presenter)

        fun getReportLabel(): String

        fun showDeleteError(type: String?)

        fun showParentRemoved(type: String?)

        fun showNotificationExpired(type: String?)

        fun refreshItem(position: Int)
    }

    /**
     * Gets its whole lifecycle surface from LifeCycle.
     */
    interface Presenter: LifeCycle {

    }

    /**
     * Declares no members.
     */
    interface Model {

    }

}
