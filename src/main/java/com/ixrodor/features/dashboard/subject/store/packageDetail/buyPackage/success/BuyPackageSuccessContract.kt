/*
 * Declares the contract between the purchase-success screen's presenter, model and view. The
 * presenter receives a SubjectPackageSubscription through fetchSubscription. The view offers
 * loading, content, navigation and detail-display calls, alongside the shared click, network,
 * dialog and localized-string listener interfaces.
 */
package com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.success

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.helper.BuyPackageSuccessPojo
import com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.helper.SubjectPackageSubscription

interface BuyPackageSuccessContract {
    interface Presenter : LifeCycle {

        fun fetchSubscription(subscription: SubjectPackageSubscription)
    }

    /**
     * Model declares no members; BuyPackageSuccessModel defines its API call outside this
     * interface.
     */
    interface Model {

    }

    interface View : Listener.Click, NetworkConnection, Dialog.NetworkError, Dialog.Status.Error, InitialString {

        fun setPresenter(presenter: Presenter)

        fun showLoading()

        fun showContent()

        fun navigateBack()

        fun navigateToPaymentTransaction()

        fun readArgumentsAndLoad()

        fun showPackageDetails(pojo: BuyPackageSuccessPojo)

    }
}
