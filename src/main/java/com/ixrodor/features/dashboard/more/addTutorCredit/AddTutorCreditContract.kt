package com.ixrodor.features.dashboard.more.addTutorCredit

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.Form
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.base.listener.PaymentSdk
import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.more.addTutorCredit.helper.AddTutorCreditsPojo
import com.ixrodor.features.dashboard.more.addTutorCredit.helper.TutorCreditsPojo
import com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.helper.InitializePaymentPayload
import com.ixrodor.utils.PaymentType
import com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.helper.SubjectPackageSubscription
import com.ixrodor.features.profile.helper.StudentProfilePojo

interface AddTutorCreditContract {
    /**
     * The tutor credit packages, the credit top-up and the stored profile.
     */
    interface Model {
        suspend fun getTutorCredits(): Result<List<TutorCreditsPojo>>
        suspend fun addTutorCredit(subscription: SubjectPackageSubscription): Result<AddTutorCreditsPojo>
        fun getUserInfo(): StudentProfilePojo?
    }
    /**
     * Any implementing view must also provide every member of the listener interfaces listed here.
     */
    interface View : Dialog.NetworkError, Dialog.Status.Error, Listener.Click, NetworkConnection,
        InitialString, Form.ValidationX {
        /**
         * The tutor credit packages in the server's order; a selection's index points into this
         * list.
         */
        fun showCreditList(list: List<TutorCreditsPojo>)
        fun showSubscription(subscription: SubjectPackageSubscription)
        fun setProgressVisible(visible: Boolean)
        fun clearForm()
        fun setSubmitEnabled(enabled: Boolean)
        fun showStudentProfile(studentProfile: StudentProfilePojo)
        fun attachPresenter(presenter: Presenter)

        /**
         * The server initialises the payment at the endpoint [amount], then, when
         * [isSubscription], the SDK of [paymentType] opens; its answer comes back through
         * [initializeSignal] (paid) or [failureFunc].
         */
        suspend fun initiatePayment(
            paymentType: PaymentType?,
            amount: String?,
            isSubscription: Boolean,
            postData: InitializePaymentPayload?,
            packageData: Map<String, Any?>?,
            failureFunc: ((Any?) -> Unit)?,
            initializeFunc: ((Any?) -> Unit)?,
            initializeSignal: ((Any?) -> Unit)?
        )
    }

    interface Presenter : LifeCycle {
        fun submitCredit()
    }
}
