/*
 * Defines the contract for the change- or set-password screen: the View gathers click, validation,
 * dialog, network, progress and localized-text roles and adds navigation, role lookup and a mode
 * query, while Presenter joins lifecycle with validation success.
 */
package com.ixrodor.features.dashboard.more.account.changePassword

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.Form
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.signal.Signal

interface ChangePasswordContract {
    interface View : Listener.Click, Form.Validation, Dialog.Status.Error, Dialog.NetworkError,
        NetworkConnection, Dialog.ProgressDialog.Toggle, InitialString {
        override fun setClickListeners(): HashMap<String, Signal<Any>>
        override fun setUiValidations(): Signal<Any>
        fun onPasswordChanged()
        fun navigateBack()
        fun getRole(): String
        /**
         * True when a first password is being set, which needs no old password.
         */
        fun isPasswordSetMode(): Boolean
    }

    interface Presenter : LifeCycle, Form.ValidationSuccess {

    }

    interface Model {

    }
}
