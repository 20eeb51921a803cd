/*
 * Declares the credit history screen's roles: the view the fragment implements, the presenter it
 * hands control to, and an empty model marker.
 */
package com.ixrodor.features.dashboard.more.account.creditAndPurchase.creditHistory

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.NetworkConnection

interface CreditHistoryContract {

    interface Model

    interface View : Dialog.NetworkError, Dialog.Status.Error, NetworkConnection, InitialString {

        fun setPresenter(presenter: Presenter)

        /**
         * Forwards the loaded list to outside listeners; showCredits is the call that actually
         * draws it.
         */
        fun publishCredits(credits: List<*>)

        fun showCredits(credits: List<*>)

        fun setLoading(loading: Boolean)

        fun setEmptyState(empty: Boolean)

    }

    interface Presenter : LifeCycle

}
