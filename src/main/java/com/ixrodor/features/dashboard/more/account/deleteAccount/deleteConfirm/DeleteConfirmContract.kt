/*
 * Defines the delete-confirmation screen's contract. The view supplies click signals keyed by name
 * and a validation signal, and exposes dialogs, a progress toggle, a network check, logout and
 * back navigation. The presenter follows the lifecycle and receives validation success.
 */
package com.ixrodor.features.dashboard.more.account.deleteAccount.deleteConfirm

import com.ixrodor.signal.Signal
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.Form
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection

interface DeleteConfirmContract {

    interface Model

    interface Presenter : LifeCycle, Form.ValidationSuccess

    interface View : Listener.Click, Form.Validation, Dialog.Status.Error, Dialog.NetworkError, NetworkConnection,
        Dialog.Status.Success, Dialog.ProgressDialog.Toggle, InitialString {
        override fun setClickListeners(): HashMap<String, Signal<Any>>
        override fun setUiValidations(): Signal<Any?>
        fun logout()
        fun navigateBack()
    }
}
