/*
 * Opens the attendance report of the session Fractions live from the classroom's next-Monday list.
 * It checks the layout of the heading and the four tabs, then moves a student from Absent to
 * Present through the change-attendance sheet. Each tab is a PresentReportFragment among the
 * report's child fragments, told apart by statusCode. names reads a tab's list through its
 * adapter. Lists are measured and laid out by hand at large sizes, so the wanted rows have view
 * holders to click.
 */
package com.ixrodor.features.teacherDashboard.classroom.schedule.attendanceReport

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.classroom.teacherSession.helper.adapters.TeacherSessionAdapter
import com.ixrodor.features.teacherDashboard.classroom.TeacherClassroom
import com.ixrodor.features.teacherDashboard.classroom.TeacherClassroom.current
import com.ixrodor.features.teacherDashboard.classroom.TeacherClassroom.nextMonday
import com.ixrodor.features.teacherDashboard.classroom.schedule.attendanceReport.presentReport.PresentReportFragment
import com.ixrodor.features.teacherDashboard.classroom.schedule.attendanceReport.presentReport.helper.AttendanceReportRecyclerAdapter
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A teacher opens a session's attendance report and marks an absent student present. */
@RunWith(RobolectricTestRunner::class)
class AttendanceReportFragmentTest {

    @After
    fun stopApp() = stopKoin()

    /** The names listed on the report's tab of [status] (1 present ... 4 permit). */
    private fun names(report: AttendanceReportFragment, status: Int): List<String?>? =
        report.childFragmentManager.fragments.filterIsInstance<PresentReportFragment>().firstOrNull { it.statusCode == status }
            ?.view?.findViewById<RecyclerView>(R.id.rvAttendanceReport)?.adapter?.let { (it as AttendanceReportRecyclerAdapter).users.map { u -> u.name } }

    @Test
    fun anAbsentStudentMarkedPresentMovesToThePresentTab() {
        val host = TeacherClassroom.open()
        val list = host.nextMonday { it.sessions.any { s -> s.name == "Fractions live" } }!!
        // Laying out at 1000 by 4000 gives the list room to bind its rows, so the session's row
        // has a view holder to click.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        // The row is looked up by name in the adapter's sessions, so the test does not depend on
        // the order of sessions.
        val row = (list.adapter as TeacherSessionAdapter).sessions.indexOfFirst { it.name == "Fractions live" }
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.btnViewAttendanceReport)!!.performClick()
        assertTrue(TestApp.framesUntil { host.current is AttendanceReportFragment })
        val report = host.current as AttendanceReportFragment

        // Nobody is marked yet: the class's two students are absent.
        assertTrue(TestApp.framesUntil { names(report, 2)?.size == 2 })
        // The heading stands above the tabs, which span the screen, each name whole on one line (not PRESE/NT).
        val tabs = report.requireView().findViewById<TabLayout>(R.id.tlAttendance)!!
        assertTrue(Screens.stacked(report.requireView().findViewById(R.id.tvAssignmentHead)!!, tabs))
        assertEquals(report.requireView().width, tabs.width)
        // Each tab holds a single TextView, and each must lay out on one line. Four 1s mean all
        // four labels fit.
        assertEquals(listOf(1, 1, 1, 1), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.view.children.filterIsInstance<TextView>().single().lineCount })
        assertEquals(emptyList<String>(), names(report, 1))
        // Page 1 of the pager shows the absent tab, so its fragment's view exists for the lookup
        // that follows.
        report.requireView().findViewById<ViewPager2>(R.id.vpAttendance)!!.currentItem = 1
        val absent = report.childFragmentManager.fragments.filterIsInstance<PresentReportFragment>().first { it.statusCode == 2 }
            .requireView().findViewById<RecyclerView>(R.id.rvAttendanceReport)!!
        // This waits until the absent list has height and starts at the window's left edge, that
        // is, the page has finished sliding in. Its result is not checked; it only steadies the
        // screenshot.
        TestApp.framesUntil { absent.height > 0 && IntArray(2).also { absent.getLocationInWindow(it) }[0] == 0 }
        Screens.shot(absent, "attendance_report_absent")
        // The list is laid out again by hand so the student's row has a view holder.
        absent.measure(0, 0); absent.layout(0, 0, 1000, 2000)
        val sam = (absent.adapter as AttendanceReportRecyclerAdapter).users.indexOfFirst { it.name == "Sam Student" }
        absent.findViewHolderForAdapterPosition(sam)!!.itemView.findViewById<View>(R.id.btnChangeAttendance)!!.performClick()
        // The change control opens a dialog, and ShadowDialog.getLatestDialog returns the newest
        // one.
        assertTrue(TestApp.framesUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val sheet = ShadowDialog.getLatestDialog()
        TestApp.framesUntil { sheet.findViewById<View>(R.id.btnUpdate)!!.height > 0 }
        Screens.shot(sheet.findViewById(R.id.btnUpdate)!!, "toggle_attendance")
        // rbOption1 is the choice that, per the checks below, moves the student to tab 1.
        sheet.findViewById<View>(R.id.rbOption1)!!.performClick()
        sheet.findViewById<View>(R.id.btnUpdate)!!.performClick()

        // The student leaves the absent tab: tab 1 lists only this student, and tab 2 drops from 2
        // names to 1.
        assertTrue(TestApp.framesUntil { names(report, 1) == listOf("Sam Student") })
        assertEquals(1, names(report, 2)?.size)
    }
}
