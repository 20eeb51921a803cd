/*
 * Defines the MVP contract for the package purchase screen: the View shows the chosen package and
 * term, the payment method checkboxes and the success screen, and runs a payment; the Presenter is
 * started and stopped through LifeCycle and receives the package details. BuyPackageFragment
 * implements View and constructs BuyPackagePresenter itself.
 */
package com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.subject.store.helper.pojos.PackagePojo
import com.ixrodor.features.dashboard.subject.store.helper.pojos.TermsPojo
import com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.helper.InitializePaymentPayload
import com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.helper.SubjectPackageSubscription
import com.ixrodor.utils.PaymentType

interface BuyPackageContract {

    /**
     * Besides its own methods, View must satisfy the shared click, error and initial string
     * listener interfaces.
     */
    interface View : Listener.Click, Dialog.Status.Error, InitialString {
        /**
         * Sets the eSewa payment row's checkbox to the given state.
         */
        fun setEsewaChecked(boolean: Boolean)
        fun setMelderelChecked(boolean: Boolean)
        fun showPurchaseSuccess(subjectPackageSubscription: SubjectPackageSubscription)
        /**
         * Suspends while the payment runs; the result is reported only through onSuccess or
         * onFailure, each with an untyped value.
         */
        suspend fun initiatePayment(
            paymentType: PaymentType,
            productId: String,
            isSandbox: Boolean,
            payload: InitializePaymentPayload,
            participantPayload: Map<String, Any>?,
            onSuccess: (Any?) -> Unit,
            onFailure: (Any?) -> Unit
        )
        fun setupUnsupportedPaymentMethods()
        fun navigateBack()
        fun showPackageDetails(pojo: PackagePojo?, term: TermsPojo?)

        //lifecycle related function
        fun setPresenter(presenter: Presenter)
        fun onDetachView()
    }


    /**
     * No members, so a model only marks its role; BuyPackageModel adds its query as a plain
     * method.
     */
    interface Model {

    }

    /**
     * LifeCycle supplies the onCreate and onDestroy calls that the fragment makes on its
     * presenter.
     */
    interface Presenter : LifeCycle {
        fun showPackageDetails(pojo: PackagePojo?, term: TermsPojo?)
    }

}
