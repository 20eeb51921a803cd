/*
 * Defines the two roles for the success screen: a view that shows the email, supplies click
 * signals and navigates, and a presenter that only follows the lifecycle.
 */
package com.ixrodor.features.forgotPassword.success

import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.signal.Signal

interface ForgotPasswordSuccessContract {

    interface View : Listener.Click {

        /**
         * The presenter looks up the returned signals by the keys "login" and "okay".
         */
        override fun setClickListeners(): HashMap<String, Signal<Any>>

        fun navigateToLogin()

        fun showEmail()

        fun setPresenter(presenter: ForgotPasswordSuccessPresenter)
    }

    interface Presenter : LifeCycle
}
