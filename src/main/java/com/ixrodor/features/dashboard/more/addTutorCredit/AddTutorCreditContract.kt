package com.ixrodor.features.dashboard.more.addTutorCredit

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.Form
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.base.listener.PaymentSdk
import com.ixrodor.features.dashboard.subject.store.packageDetail.buyPackage.helper.SubjectPackageSubscription
import com.ixrodor.features.profile.helper.StudentProfilePojo

interface AddTutorCreditContract {
    /**
     * Declares no members.
     */
    interface Model
    /**
     * Any implementing view must also provide every member of the listener interfaces listed here.
     */
    interface View : Dialog.NetworkError, Dialog.Status.Error, Listener.Click, NetworkConnection,
        InitialString, Form.ValidationX, PaymentSdk {
        /**
         * The list is untyped and nullable, so each implementation must handle null and check
         * element types itself.
         */
        fun showCreditList(list: List<*>?)
        fun showSubscription(subscription: SubjectPackageSubscription?)
        fun setProgressVisible(visible: Boolean)
        fun clearForm()
        fun setSubmitEnabled(enabled: Boolean)
        fun showStudentProfile(studentProfile: StudentProfilePojo?)
        fun attachPresenter(presenter: Presenter)
    }

    interface Presenter : LifeCycle {
        fun submitCredit()
    }
}
