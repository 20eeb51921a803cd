/*
 * Model-view-presenter contract for one attendance tab. The presenter only follows the LifeCycle
 * callbacks. The view exposes the inputs for a report (key, session name, status code) and the
 * refresh signals, and offers calls to show a report, hide loading, select a tab, toast a marked
 * student and show errors.
 */
package com.ixrodor.features.teacherDashboard.classroom.schedule.attendanceReport.presentReport

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.features.teacherDashboard.classroom.schedule.attendanceReport.helper.AttendanceReportPojo
import com.ixrodor.signal.Signal

interface PresentReportContract {
    interface Model

    interface Presenter : LifeCycle

    interface View : Dialog.NetworkError, Dialog.Status.Error, NetworkConnection {

        fun hideLoading()
        fun setPresenter(presenter: Presenter)
        fun showReport(attendanceReportPojo: AttendanceReportPojo)
        fun selectTab(position: Int)
        val key:String
        val sessionName:String
        val parentRefreshSignal: Signal<Any>
        val statusCode: Int
        fun showMarkedToast(status: Int, studentName: String)
        val refreshSignal: Signal<Any>
    }
}
