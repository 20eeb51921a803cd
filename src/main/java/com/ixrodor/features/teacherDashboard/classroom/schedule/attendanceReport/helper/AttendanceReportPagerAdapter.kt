/*
 * Supplies a ViewPager2 with four attendance tabs, each a PresentReportFragment built for one
 * AttendanceStatus and sharing the same session and key. Positions 0 to 3 map to Present, Absent,
 * Sick and Permit. The fragment manager and lifecycle pass straight to FragmentStateAdapter, which
 * creates and restores the pages.
 */
package com.ixrodor.features.teacherDashboard.classroom.schedule.attendanceReport.helper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.ixrodor.features.dashboard.classroom.teacherSession.helper.pojos.ClassroomSessionPojo
import com.ixrodor.features.teacherDashboard.classroom.schedule.attendanceReport.AttendanceStatus
import com.ixrodor.features.teacherDashboard.classroom.schedule.attendanceReport.presentReport.PresentReportFragment

class AttendanceReportPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val session: ClassroomSessionPojo?,
    private val key:String?
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        // Must match the branches in createFragment; any position of 3 or more falls through to
        // Permit.
        return 4
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                PresentReportFragment(AttendanceStatus.Present, session, key)
            }
            1 -> {
                PresentReportFragment(AttendanceStatus.Absent, session, key)
            }
            2 -> {
                PresentReportFragment(AttendanceStatus.Sick, session, key)
            }
            else -> {
                PresentReportFragment(AttendanceStatus.Permit, session, key)
            }
        }
    }
}
