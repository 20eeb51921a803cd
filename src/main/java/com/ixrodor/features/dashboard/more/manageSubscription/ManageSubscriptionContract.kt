/*
 * Pairs the subscription screen's presenter and view: the presenter needs only lifecycle calls,
 * while the view supplies click signals, strings, tab setup, back navigation and a way to lock
 * onto one tab.
 */
package com.ixrodor.features.dashboard.more.manageSubscription

import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.signal.Signal

interface ManageSubscriptionContract {
    interface Presenter : LifeCycle

    interface View : Listener.Click, InitialString {
        fun setPresenter(presenter: Presenter)
        override fun setClickListeners(): HashMap<String, Signal<Any>>
        fun navigateBack()
        fun initTabs()
        fun hideTabLayout(position: Int)
    }
}
