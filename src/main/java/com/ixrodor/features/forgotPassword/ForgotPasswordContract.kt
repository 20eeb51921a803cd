/*
 * Defines the contract between this screen's presenter and view. The presenter reacts to lifecycle
 * events, successful validation and captcha verification. The view combines click, dialog,
 * validation, network, captcha and localized-text capabilities. The model contract declares no
 * members.
 */
package com.ixrodor.features.forgotPassword

import com.ixrodor.base.listener.Captcha
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.Form
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.signal.Signal

interface ForgotPasswordContract {
    interface Presenter :
        LifeCycle,
        Form.ValidationSuccess,
        Captcha.Verified

    interface View :
        Listener.Click,
        Dialog.ProgressDialog.Toggle,
        Form.Validation,
        Dialog.Status.Error,
        Dialog.NetworkError,
        NetworkConnection,
        Captcha,
        InitialString {
        fun setPresenter(presenter: ForgotPasswordPresenter)

        /**
         * Redeclared here with the map-carrying Signal type, which the activity emits when
         * validation succeeds.
         */
        override fun setUiValidations(): Signal<HashMap<String, Any?>>

        fun navigateToSuccess(captchaSuccessParams: HashMap<String, Any?>)

        fun resetForm()
    }

    interface Model
}
