package com.ixrodor.features.teacherDashboard.classroom.assignments.report

import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.classroom.assignments.AssignmentsFragment
import com.ixrodor.features.teacherDashboard.classroom.TeacherClassroom
import com.ixrodor.features.teacherDashboard.classroom.TeacherClassroom.current
import com.ixrodor.features.teacherDashboard.classroom.TeacherClassroom.view
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A teacher opens an assignment's report from the classroom and grades a student's submission (a grade is required). */
@RunWith(RobolectricTestRunner::class)
class TeacherAssignmentReportFragmentTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun gradingASubmissionFromTheReportReachesTheServer() {
        val report = openReport("Fractions worksheet")
        val before = TestApp.server.rows("submissions").first { it["id"].asString == "s-1" }
        try {
            // Both students of 7 A are listed; Sam has handed nothing in, so his row offers to add a grade.
            val list = report.binding!!.rvStudentSubmissionReport
            assertTrue(TestApp.framesUntil { list.adapter?.itemCount == 2 && row(list, "Sam Student") != null })
            row(list, "Sam Student")!!.findViewById<View>(R.id.mcAdd)!!.performClick()
            // Grading a submission not handed in online asks whether it was handed in offline:
            // Cancel grades nothing, "Yes, grade it" opens the grading sheet; each closes the question.
            ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.btnCancel)!!.performClick()
            assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
            Thread.sleep(300) // the button takes one click in 300 ms
            row(list, "Sam Student")!!.findViewById<View>(R.id.mcAdd)!!.performClick()
            val dialog = ShadowDialog.getLatestDialog()!!
            dialog.findViewById<View>(R.id.btnOkay)!!.performClick()
            assertFalse(dialog.isShowing)
            report.remarksBinding!!.apply {
                assertEquals("Sam Student", tvStudentName.text.toString())
                TestApp.framesUntil { root.height > 0 }
                Screens.shot(root, "grading_sheet")
                // Saving without a grade is refused on the grade's field.
                btnSave.performClick()
                assertEquals("This field is required", (etGrade.parent.parent as TextInputLayout).error)
                Thread.sleep(300) // the button takes one click in 300 ms
                etGrade.setText("8")
                etSubmissionRemarks.setText("Good work on the last three.")
                btnSave.performClick()
            }
            assertTrue(TestApp.framesUntil { TestApp.server.rows("submissions").first { it["id"].asString == "s-1" }.has("gradeReceived") })
            val graded = TestApp.server.rows("submissions").first { it["id"].asString == "s-1" }
            assertEquals("8", graded["gradeReceived"].asString)
            assertEquals("Good work on the last three.", graded["teacherRemarks"].asString)
            assertEquals("NO", graded["publisionStatus"].asString)
            // The list is loaded again: Sam's grade shows and the grades wait to be published.
            assertTrue(TestApp.framesUntil {
                row(list, "Sam Student")?.findViewById<TextView>(R.id.tvAssignmentGrade)?.text?.toString() == "8" &&
                    report.binding!!.unpublishedChanges.visibility == View.VISIBLE
            })
        } finally {
            TestApp.server.remove("submissions", "id", "s-1")
            TestApp.server.add("submissions", before)
        }
    }

    @Test
    fun theClassReportCountsTheAssignmentsOfTheRangeAndDownloadSavesThemAsAPdf() {
        val host = TeacherClassroom.open()
        host.view<TabLayout>(R.id.tlClassroom).getTabAt(2)!!.select()
        val tab = { host.current!!.childFragmentManager.fragments.filterIsInstance<AssignmentsFragment>().firstOrNull() }
        // Once the tab's page has slid into place.
        assertTrue(TestApp.framesUntil { tab()?.binding?.mcReport?.let { it.isShown && it.height > 0 && IntArray(2).also { at -> tab()!!.requireView().getLocationInWindow(at) }[0] == 0 } == true })
        Screens.tapAtCentre(tab()!!.binding!!.mcReport)
        val sheet = tab()!!.downloadReportBinding!!
        // None of 7 A's assignments was given in the last 7 days: nothing to download.
        assertTrue(TestApp.framesUntil { sheet.availableReportsText.text.toString() == "No reports" })
        assertFalse(sheet.downloadButton.isEnabled)
        // All time, picked from the last-days list: its three assignments.
        Screens.tapAtCentre(sheet.lastDaysInput)
        val list = (AutoCompleteTextView::class.java.getDeclaredField("mPopup").apply { isAccessible = true }.get(sheet.lastDaysInput) as ListPopupWindow).listView!!
        assertTrue(TestApp.framesUntil { list.childCount == 4 && list.getChildAt(3).height > 0 })
        Screens.shot(list, "report_days_list")
        Screens.tapAtCentre(list.getChildAt(3))
        assertTrue(TestApp.framesUntil { sheet.lastDaysInput.text.toString() == "All time" })
        assertTrue(TestApp.framesUntil { sheet.availableReportsText.text.toString() == "3 reports available" && sheet.downloadButton.isEnabled })

        Screens.tapAtCentre(sheet.pdfCard)
        Screens.tapAtCentre(sheet.downloadButton)
        assertTrue(TestApp.framesUntil { Screens.toast()?.startsWith("Downloaded ") == true })
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), Screens.toast()!!.removePrefix("Downloaded ").removeSuffix(" successfully."))
        assertTrue(saved.name.endsWith(".pdf"))
        val pdf = saved.readBytes().toString(Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF-") && listOf("Fractions worksheet", "Drawing plant cells", "Angles in triangles", "Sam Student").all { it in pdf })
    }

    companion object {
        /** Runs [block] with Sam's submission s-1 graded 7 and not yet published on the server, then puts the row back. */
        fun withGradedUnpublished(block: () -> Unit) {
            TestApp.base
            val before = TestApp.server.rows("submissions").first { it["id"].asString == "s-1" }
            TestApp.server.remove("submissions", "id", "s-1")
            TestApp.server.add("submissions", before.deepCopy().apply {
                addProperty("status", "GRADED"); addProperty("gradeReceived", "7"); addProperty("publisionStatus", "NO")
            })
            try {
                block()
            } finally {
                TestApp.server.remove("submissions", "id", "s-1")
                TestApp.server.add("submissions", before)
            }
        }

        /** Tara's classroom of 7 A, its assignments tab, and the report of the assignment titled [title]. */
        fun openReport(title: String): TeacherAssignmentReportFragment {
            val host = TeacherClassroom.open()
            host.view<TabLayout>(R.id.tlClassroom).getTabAt(2)!!.select()
            var link: View? = null
            val found = TestApp.framesUntil {
                link = host.current?.view?.let { views(it) }?.firstOrNull { it.id == R.id.tvTeacherReport && texts(row(it)).contains(title) }
                link != null
            }
            assertTrue(found)
            link!!.performClick()
            assertTrue(TestApp.framesUntil { host.current is TeacherAssignmentReportFragment })
            return host.current as TeacherAssignmentReportFragment
        }

        /** The list row that holds [v]. */
        fun row(v: View): View = generateSequence(v) { it.parent as? View }.first { it.parent is RecyclerView }

        fun views(v: View): Sequence<View> = sequenceOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())

        fun texts(v: View): List<String> = views(v).filterIsInstance<TextView>().map { it.text.toString() }.toList()

        /** The list's row of the student named [name]. */
        fun row(list: RecyclerView, name: String): View? =
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tvStudentName)?.text.toString() == name }
    }
}
