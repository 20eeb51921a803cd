/*
 * Robolectric tests of the classroom's sessions tab. In one, a student joins next Monday's weekly
 * "Fractions live" through a dialog that opens its link in the browser; the student's row shows
 * none of the teacher's buttons. In the other, a teacher opens the report sheet and the test
 * checks the default seven-day range and the meeting count. It then downloads the zipped CSV and
 * checks its line count, the session names and one attendance line. Both tests find the Monday row
 * through TeacherClassroom helpers and an adapter lookup by name and startTime.
 */
package com.ixrodor.features.dashboard.classroom.teacherSession

import android.graphics.Rect
import android.os.Environment
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.classroom.teacherSession.helper.adapters.TeacherSessionAdapter
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.teacherDashboard.classroom.TeacherClassroom
import com.ixrodor.features.teacherDashboard.classroom.TeacherClassroom.sessionsTab
import com.ixrodor.features.teacherDashboard.classroom.TeacherClassroom.view
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import java.io.File
import java.time.DayOfWeek
import java.time.LocalDate
import java.util.zip.ZipInputStream
import java.time.format.DateTimeFormatter
import com.ixrodor.testing.Screens
import com.ixrodor.testing.StudentApp
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A student opens next Monday's live class of their class in the browser from the classroom's first tab. */
@RunWith(RobolectricTestRunner::class)
class TeacherSessionFragmentTest {

    /**
     * Stops Koin after each test, so the next test's app can start it again.
     */
    @After
    fun stopApp() = stopKoin()

    @Test
    fun aStudentJoinsALiveClassInTheBrowser() {
        // Opens the student's dashboard at the classroom destination.
        val dashboard = StudentApp.at(R.id.classroomFragment)
        val host = dashboard.supportFragmentManager.findFragmentById(R.id.dashboard_nav_host_fragment) as NavHostFragment
        // The NavHostFragment's primary navigation fragment is the destination on screen, here the
        // classroom.
        val classroom = host.childFragmentManager.primaryNavigationFragment!!
        // The class spinner holding exactly one class means the student's classes have loaded.
        assertTrue(TestApp.framesUntil {
            classroom.view?.findViewById<AppCompatSpinner>(R.id.spinnerClass)?.adapter?.count == 1
        })
        // The sessions tab is the first TeacherSessionFragment among the classroom's children.
        val sessions = classroom.childFragmentManager.fragments.filterIsInstance<TeacherSessionFragment>().first().requireView()

        // Monday of next week: the weekly session is still to come then.
        val monday = TeacherClassroom.monday.toString()
        // -1 from indexOfFirst means that occurrence is not in the adapter, so ">= 0" tests that
        // it is listed.
        val fractions = { a: TeacherSessionAdapter -> a.sessions.indexOfFirst { it.name == "Fractions live" && it.startTime?.startsWith(monday) == true } }
        // Moves the tab to next Monday until the weekly occurrence is listed; the !! fails the
        // test otherwise.
        val list = TeacherClassroom.nextMonday(sessions) { fractions(it) >= 0 }!!
        // Unspecified specs and a fixed layout lay rows out, so the row's view holder can be found
        // by position.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val row = list.findViewHolderForAdapterPosition(fractions(list.adapter as TeacherSessionAdapter))!!.itemView
        // A session still to come, for a student: not in progress, and none of the teacher's buttons.
        assertEquals(listOf(View.GONE, View.GONE, View.GONE, View.GONE),
            listOf(R.id.tvInProgress, R.id.btnEdit, R.id.btnDelete, R.id.btnViewAttendanceReport).map { row.findViewById<View>(it)!!.visibility })
        // Join first shows a dialog, not the browser.
        row.findViewById<View>(R.id.btnJoinClassroom)!!.performClick()

        assertTrue(TestApp.framesUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        // Continuing in the browser starts an activity with the session's link as its data.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnContinueInBrowser)!!.performClick()
        // peekNextStartedActivity reads the next started intent without consuming it, so polling
        // does not use it up.
        assertTrue(TestApp.framesUntil {
            shadowOf(dashboard).peekNextStartedActivity()?.data?.toString() == "https://meet.example.org/7a-fractions"
        })
    }

    @Test
    fun aTeachersSessionReportShowsTheLastSevenDays() {
        // Opens the classroom as a teacher.
        val host = TeacherClassroom.open()
        val sessions = host.sessionsTab().requireView()
        host.view<TabLayout>(R.id.tlClassroom).getTabAt(1)!!.select()
        // The report card is the sheet's entry point.
        val report = sessions.findViewById<View>(R.id.mcReport)!!
        // check rather than assertTrue: it throws IllegalStateException if the card is never
        // enabled and on screen.
        check(TestApp.framesUntil { report.isEnabled && report.getGlobalVisibleRect(Rect()) })
        Screens.shot(sessions, "teacher-sessions")
        // Tapping at the centre makes the tap land where the card is drawn.
        Screens.tapAtCentre(report)
        // The report sheet (the notification-permission prompt may show beside it).
        val range = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.dateRangeInput) != null }?.findViewById<TextInputEditText>(R.id.dateRangeInput) }
        // The range field's presence marks the report sheet, even if another dialog is showing.
        assertTrue(TestApp.framesUntil { range() != null })
        // Formats dates with a short month name, the day without padding and a four-digit year, in
        // the default locale, as the field shows them.
        val day = DateTimeFormatter.ofPattern("MMM d, yyyy", java.util.Locale.getDefault())
        // The default range runs from seven days ago through today, eight calendar days.
        assertEquals("${LocalDate.now().minusDays(7).format(day)} - ${LocalDate.now().format(day)}", range()!!.text.toString())
        // The sheet's root, so its other views can be found from it.
        val sheet = range()!!.rootView
        // The meetings of the range are counted: 7 A meets on Mondays and Wednesdays.
        val meetings = (0L..7L).count { LocalDate.now().minusDays(it).dayOfWeek in listOf(DayOfWeek.MONDAY, DayOfWeek.WEDNESDAY) }
        // The sheet's text must show that same count.
        assertTrue(TestApp.framesUntil { sheet.findViewById<TextView>(R.id.availableReportsText)!!.text.toString() == "$meetings reports available" })
        // Waits for the download button before the shot; the result is not checked.
        TestApp.framesUntil { sheet.findViewById<View>(R.id.downloadButton)!!.isShown }
        Screens.shot(range()!!, "session_report_sheet")
        // The last-days list opens on a tap.
        val days = sheet.findViewById<AutoCompleteTextView>(R.id.lastDaysInput)!!
        // Tapping the last-days field opens its dropdown.
        Screens.tapAtCentre(days)
        assertTrue(days.isPopupShowing)
        // Dismissed, so the popup does not cover the download button.
        days.dismissDropDown()

        // Download saves the CSV report (in a zip) of those meetings, with each student's attendance.
        Screens.tapAtCentre(sheet.findViewById(R.id.downloadButton)!!)
        // The toast names the saved file; the class name "7 A" starts it.
        assertTrue(TestApp.framesUntil { Screens.toast()?.startsWith("Downloaded 7 A (") == true })
        // The file name is the toast without its fixed prefix and suffix, looked up in the public
        // Downloads folder.
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), Screens.toast()!!.removePrefix("Downloaded ").removeSuffix(" successfully."))
        // Reads only the zip's first entry, decodes it as UTF-8 and drops blank lines.
        val csv = ZipInputStream(saved.inputStream()).use { it.nextEntry; it.readBytes().toString(Charsets.UTF_8) }.lines().filter { it.isNotEmpty() }
        // A header plus two lines per meeting: with 2 meetings that is 5 lines, with 3 it is 7.
        assertEquals(1 + meetings * 2, csv.size)
        // Every line after the header belongs to one of the class's two sessions.
        assertTrue(csv.drop(1).all { it.contains(",Fractions live,") || it.contains(",Science lab,") })
        // At least one line records the seeded student as missed.
        assertTrue(csv.any { it.endsWith(",Sam Student,Missed") })
    }
}
