/*
 * Groups the View, Presenter and Model interfaces for the join-class screen. The View combines
 * shared listener, dialog, network and resource interfaces with the operations the presenter
 * drives. The Presenter adds only the captcha callback to the lifecycle hooks, and the Model is
 * empty.
 */
package com.ixrodor.features.joinClass

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.base.listener.Resource
import com.ixrodor.signal.Signal

/**
 * Join class contract
 */
interface JoinClassContract {
    /**
     * setClickListeners is declared again here with the concrete map-of-signals return type that
     * implementers must supply.
     */
    interface View: Listener.Click, Dialog, Dialog.NetworkError, Dialog.Status.Success, Dialog.Status.Error, NetworkConnection, Resource.StringResource, InitialString {
        override fun setClickListeners(): HashMap<String, Signal<Any>>
        fun setPresenter(presenter: Presenter)
        fun getOtp(): String
        fun showCodeError(message: String?)
        fun navigateToParentRegistration()
        fun setLoading(load: Boolean)
        fun navigateToStudentRegistration(classCode: String)
        fun setOtpToUppercase()
        fun verifyCaptcha()
        fun resetOtpViewState()
        fun setErrorVisible(isVisible: Boolean)
    }

    interface Presenter: LifeCycle {
        /**
         * Called by the view with the token once the captcha challenge succeeds.
         */
        fun onCaptchaVerified(token: String)
    }

    /**
     * Declares no members.
     */
    interface Model

}
