/*
 * Pairs a grade-selection view with a lifecycle-driven presenter. The view also handles clicks,
 * network checks and error dialogs through the listener interfaces it extends.
 */
package com.ixrodor.features.dashboard.socialGrade

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.socialGrade.helper.GradeItemPojo
import com.ixrodor.signal.Signal

interface GradeSelectionContract {
    interface Model

    interface View : Listener.Click, Dialog.NetworkError, NetworkConnection, Dialog.Status.Error {

        fun setPresenter(presenter: Presenter)

        /**
         * Returns a signal that emits the position picked from the list shown.
         */
        fun setGradeItems(gradeList: List<GradeItemPojo>): Signal<Int>
        fun navigateToHome()
        fun setLoading(status: Boolean)
        fun hideProgressBar(status: Boolean)
    }

    interface Presenter : LifeCycle


}
