/*
 * Sets out the view and presenter contract for the purchase history screen. The presenter follows
 * the lifecycle, and the view takes the presenter, shows progress, hides content and shows
 * purchases; the model is a marker only.
 */
package com.ixrodor.features.dashboard.more.account.creditAndPurchase.purchaseHistory

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.NetworkConnection

interface PurchaseHistoryContract {
    interface Model

    interface Presenter : LifeCycle

    interface View : Dialog.NetworkError, Dialog.Status.Error, NetworkConnection, InitialString {

        fun setPresenter(presenter: Presenter)

        fun hideContent()

        fun setProgressVisible(b: Boolean)

        /**
         * The list is untyped, so each implementer has to cast it to the element type it expects.
         */
        fun showPurchases(purchases: List<*>)
    }
}
