/*
 * Defines the MVP contract for linking a child account. Model is an empty marker interface, and
 * Presenter adds nothing beyond LifeCycle. View combines the shared click, dialog, network and
 * initial-string listeners with methods specific to this screen.
 */
package com.ixrodor.features.parentDashboard.linkChildAccount

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.parentDashboard.linkChildAccount.helper.pojos.LinkChildSuccessPojo
import com.ixrodor.signal.Signal

interface LinkChildAccountContract {

    interface Model

    interface Presenter : LifeCycle

    interface View : Listener.Click, Dialog.NetworkError, Dialog.Status.Error, Dialog.Status.Success,
        NetworkConnection, InitialString {
        /**
         * Settable, so the view can build and keep its own presenter.
         */
        var presenter: Presenter
        val otp: String
        val isDialog: Boolean
        fun showInvalidKeyPrompt()
        fun showInvalidGuardianKey(msg: String)
        fun showKeyError(code: Int, k: String)
        fun setLoading(loading: Boolean)
        fun goBackAndRefresh()
        /**
         * Nullable, because an implementation can return nothing when its OTP view is absent.
         */
        val otpTextListener : Signal<Any?>?
        fun getResultSignal() : Signal<Any?>
        fun showLinkAccountTitle()
        fun setInvalidKeyVisible(visible: Boolean)

        /**
         * Shows the link success dialog and returns the dialog's signal.
         * @param pojo data shown by the success dialog
         * @return Signal<Any?> of the shown success dialog
         */
        fun showLinkSuccessDialog(pojo: LinkChildSuccessPojo): Signal<Any?>
    }

}
