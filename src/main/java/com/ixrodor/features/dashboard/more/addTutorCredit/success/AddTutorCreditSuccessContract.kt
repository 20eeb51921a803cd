/*
 * Declares the view and presenter roles for the screen shown after tutor credits are added. The
 * view reads its arguments, renders the credit result, toggles a loading state and navigates back
 * or on to payment. The presenter receives the package subscription and follows the lifecycle
 * callbacks. Model is left empty.
 */
package com.ixrodor.features.dashboard.more.addTutorCredit.success

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.more.addTutorCredit.helper.AddTutorCreditsPojo
import com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.helper.SubjectPackageSubscription

class AddTutorCreditSuccessContract {
    interface Model {

    }

    interface View : Listener.Click, NetworkConnection, Dialog.NetworkError, Dialog.Status.Error, InitialString {
        fun setPresenter(presenter: Presenter)
        fun readArguments()

        fun showCredits(addTutorCreditsPojo: AddTutorCreditsPojo)

        fun navigateBack()

        fun navigateToPayment()
        fun showLoading()
        fun hideLoading()
    }

    interface Presenter : LifeCycle {
        /**
         * The fragment calls this from readArguments with the subscription taken from its
         * arguments.
         */
        fun setSubscription(subscription: SubjectPackageSubscription)
    }
}
