/*
 * Defines the view and presenter pair for an attendance report screen. The view sets up its pager,
 * bottom sheet and click signals and shows feedback. The presenter follows the LifeCycle callbacks
 * and records a student's attendance status.
 */
package com.ixrodor.features.teacherDashboard.classroom.schedule.attendanceReport

import com.ixrodor.base.listener.Dialog
import com.ixrodor.base.listener.InitialString
import com.ixrodor.base.listener.LifeCycle
import com.ixrodor.base.listener.NetworkConnection
import com.ixrodor.signal.Signal

interface AttendanceReportContract {
    interface View : NetworkConnection, Dialog.Status.Error, InitialString, Dialog.NetworkError {
        fun setPresenter(presenter: Presenter)

        fun setupPager()

        /**
         * Returns the click signals by name so the caller can subscribe to them without knowing
         * the views behind them.
         */
        fun setClickListeners(): HashMap<String, Signal<Any>>

        fun setupBottomSheet()

        fun onUpdateClicked()

        fun getSignal(): Signal<Any>

        /**
         * The fragment reads the tab title at position minus one, so position counts from 1.
         */
        fun showMarkedToast(position: Int, studentName: String)

        fun navigateBack()

        fun notifyItemChanged(item: Int)

        fun dismissToggleDialog()
    }

    interface Presenter : LifeCycle {
        fun markAttendance(
            userId: String,
            userName: String,
            timeId: String,
            status: Int,
            position: Int
        )
    }
}
