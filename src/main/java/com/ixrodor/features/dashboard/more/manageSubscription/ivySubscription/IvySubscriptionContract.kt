/*
 * Declares the three roles of the subscription list screen. The fragment implements View, and the
 * presenter drives it. Presenter adds nothing beyond LifeCycle, and Model declares no members.
 */
package com.ixrodor.features.dashboard.more.manageSubscription.ivySubscription

import com.ixrodor.features.dashboard.more.manageSubscription.ivySubscription.helper.IvySubscriptionPojo
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.NetworkConnection

interface IvySubscriptionContract {

    interface View: Dialog.NetworkError, Dialog.Status.Error, NetworkConnection {
        fun setLoading(state : Boolean)
        fun showHeaders()
        fun showSubscriptions(list : List<IvySubscriptionPojo>)
        fun showEmptyState()
        /**
         * The presenter calls this from its init block, so the view holds a reference before
         * onCreate runs.
         */
        fun attachPresenter(presenter : Presenter)
    }

    interface Presenter : LifeCycle {

    }

    interface Model {

    }
}
