/*
 * Routes a click by the position fixed at construction: position 0 triggers the fragment's update,
 * and any other value dismisses the toggle dialog.
 */
package com.ixrodor.features.teacherDashboard.classroom.schedule.attendanceReport

import android.view.View

class AttendanceReportClickListener(
    private val fragment: AttendanceReportFragment,
    private val position: Int
) :
    View.OnClickListener {
    override fun onClick(p0: View?) {
        when (position) {
            0 -> fragment.onUpdateClicked()
            else -> fragment.dismissToggleDialog()
        }
    }

}
