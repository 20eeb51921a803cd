/*
 * Defines the two-factor authentication screen's view and presenter pair. The view combines
 * dialog, network, click and initial-string capabilities with navigation, role lookup, loading and
 * switch setup. The presenter adds nothing beyond the lifecycle calls.
 */
package com.ixrodor.features.dashboard.more.account.twoFactorAuthentication

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection

interface TwoFactorAuthenticationContract {
    interface View : Dialog.NetworkError, Dialog.Status.Error,
        NetworkConnection, Listener.Click,InitialString {
        override fun setClickListeners(): HashMap<String, com.ixrodor.signal.Signal<Any>>
        fun setPresenter(presenter: Presenter)
        fun navigateBack()
        fun getRole(): String
        fun setLoading(show : Boolean, cancelable: Boolean)
        fun showTwoFactorStatus(enabled : Boolean)
        /**
         * checked sets the initial switch state; the listener receives the switch state after each
         * user click.
         */
        fun setTwoFactorSwitch(listener:(Any)-> Unit, checked : Boolean)
    }
    interface Presenter : LifeCycle
}
