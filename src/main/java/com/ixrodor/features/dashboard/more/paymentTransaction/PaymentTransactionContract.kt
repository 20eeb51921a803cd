/*
 * Defines the model-view-presenter contract for the payment transaction screen, where the
 * presenter drives the view through these methods and needs only lifecycle callbacks.
 */
package com.ixrodor.features.dashboard.more.paymentTransaction

import com.ixrodor.signal.Signal
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection

interface PaymentTransactionContract {
    interface Model

    interface View : InitialString, Listener.Click, NetworkConnection, Dialog.NetworkError,
        Dialog.Status.Error {
        fun showEmptyView()

        fun showProgress(showProgress: Boolean)

        fun goBack()

        /**
         * The list is untyped here, but the fragment casts it to PaymentTransactionItemPojo items.
         */
        fun showTransactions(transactions: ArrayList<*>)

        fun setPresenter(presenter: Presenter)

        override fun setClickListeners(): HashMap<String, Signal<Any>>
    }

    interface Presenter : LifeCycle
}
