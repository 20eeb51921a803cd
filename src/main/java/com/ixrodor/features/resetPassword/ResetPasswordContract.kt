/*
 * Declares the reset-password screen's view, presenter and model roles. The view merges the shared
 * click, validation, dialog, initial-string and network interfaces and adds the screen's own
 * calls. The presenter only combines LifeCycle and Form.ValidationSuccess, and the model adds
 * nothing.
 */
package com.ixrodor.features.resetPassword

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.Form
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.signal.Signal

interface ResetPasswordContract {
    interface View :
        Listener.Click,
        Form.Validation, Dialog.Status.Error,
        InitialString,
        Dialog.NetworkError,
        NetworkConnection {

        fun attachPresenter(presenter: Presenter)
        fun getToken(): String
        fun setFormVisibility()
        fun showResetSuccess()
        fun showProgress(show: Boolean)
        fun showErrorAndFinish(message: String?)
        /**
         * Redeclared here to fix the signal's payload to a map keyed by field name.
         */
        override fun setUiValidations(): Signal<HashMap<String, Any>>
        override fun setClickListeners(): HashMap<String, Signal<Any>?>

    }

    interface Presenter :
        LifeCycle, Form.ValidationSuccess

    interface Model {

    }

}
