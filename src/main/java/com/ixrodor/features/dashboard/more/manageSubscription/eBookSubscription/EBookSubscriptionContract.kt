/*
 * Defines the screen's view, presenter and model roles. The view exposes loading, empty, list and
 * error states, while the presenter only follows the screen's create and destroy lifecycle.
 */
package com.ixrodor.features.dashboard.more.manageSubscription.eBookSubscription

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.NetworkConnection

interface EBookSubscriptionContract {
    interface View :
        Dialog.Status.Error,
        Dialog.NetworkError,
        NetworkConnection,
        InitialString {
        fun setPresenter(presenter: Presenter)
        fun showLoading(show: Boolean)
        fun showEmptyState()
        /**
         * Takes an untyped list, so any typing of the items is left to the implementation.
         */
        fun showSubscriptions(subscriptions: List<Any>)
    }

    interface Presenter : LifeCycle

    interface Model
}
