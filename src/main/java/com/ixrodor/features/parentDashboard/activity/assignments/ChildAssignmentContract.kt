/*
 * Declares the view and presenter roles for a child's assignment screen. ChildAssignmentPresenter
 * drives the view through these methods, and the bind methods return Signals that emit the report
 * or class the user picks. Model is an empty interface.
 */
package com.ixrodor.features.parentDashboard.activity.assignments

import android.os.Bundle
import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.Listener
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.SignedCookie
import com.ixrodor.features.parentDashboard.activity.assignments.helper.Report
import com.ixrodor.features.parentDashboard.activity.helper.pojos.ChildClassPojo
import com.ixrodor.signal.Signal

interface ChildAssignmentContract {

    interface Model {
    }

    interface Presenter : LifeCycle

    interface View : Listener.Click,
        Dialog.NetworkError,
        Dialog.Status.Error,
        NetworkConnection,
        InitialString {

        /**
         * Takes the concrete ChildAssignmentPresenter rather than the Presenter interface.
         */
        fun setPresenter(presenter: ChildAssignmentPresenter)

        fun getRole(): String

        fun showEmptyState()

        fun bindAssignments(list: List<Report>?, cookie: SignedCookie?): Signal<Report>

        fun showReport(report: Report)
        fun hideBottomSheet()
        fun setLoading(isVisible: Boolean)

        fun setSelectedClass(className: String?, subjectName: String?)

        /**
         * position is an index into list, and the presenter passes -1 when the selected class is
         * not in it.
         */
        fun bindClassSpinner(position: Int, list: List<ChildClassPojo?>): Signal<ChildClassPojo?>

        fun openClassSelection()

        fun dismissDialog()

        fun setStudentDetails(name: String?, nickName: String?, icon: String?, isActive: Boolean)

        fun getBundle(): Bundle?
        fun initViews()
        fun dismissFilter()

        /**
         * The presenter uses this id only when no student was read from the bundle.
         */
        fun getChildId(): String
    }
}
