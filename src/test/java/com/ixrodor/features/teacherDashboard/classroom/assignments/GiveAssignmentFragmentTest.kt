package com.ixrodor.features.teacherDashboard.classroom.assignments

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonParser
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.classroom.ClassroomFragment
import com.ixrodor.features.dashboard.classroom.assignments.AssignmentsFragment
import com.ixrodor.features.teacherDashboard.classroom.TeacherClassroom
import com.ixrodor.features.teacherDashboard.classroom.TeacherClassroom.current
import com.ixrodor.features.teacherDashboard.classroom.TeacherClassroom.view
import com.ixrodor.features.teacherDashboard.classroom.assignments.confirmAssignment.ConfirmAssignmentFragment
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.TeacherAssignmentReportFragmentTest.Companion.openReport
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.TeacherAssignmentReportFragmentTest.Companion.row
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.TeacherAssignmentReportFragmentTest.Companion.texts
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.TeacherAssignmentReportFragmentTest.Companion.views
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * A teacher gives 7 A an assignment from the classroom (a title is required); the server keeps it, the class's
 * student is given it, and its report lists the class's students and grades the one who hands it in.
 */
@RunWith(RobolectricTestRunner::class)
class GiveAssignmentFragmentTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun aGivenAssignmentIsSeenByTheStudentOfTheClass() {
        val host = TeacherClassroom.open()
        val tabs = { host.current!!.childFragmentManager.fragments.filterIsInstance<AssignmentsFragment>().firstOrNull() }
        host.view<TabLayout>(R.id.tlClassroom).getTabAt(2)!!.select()
        assertTrue(TestApp.framesUntil { tabs()?.binding?.btnNewAssignment?.visibility == View.VISIBLE && tabs()!!.getDueDate() == "1" })
        // A closed assignment's Extend deadline: its date and time stand in their boxes.
        val closed = tabs()!!.binding!!.rvClosedAssignments.recyclerView
        assertTrue(TestApp.framesUntil { closed.findViewHolderForAdapterPosition(0) != null })
        closed.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tvExtendDeadline)!!.performClick()
        val deadline = tabs()!!.extendDeadlineBinding!!
        assertTrue(TestApp.framesUntil { deadline.root.isShown && deadline.etDeadlineTime.height > 0 })
        Screens.shot(deadline.root, "extend_deadline")
        tabs()!!.extendDeadlineDialog.dismiss()
        tabs()!!.binding!!.btnNewAssignment.performClick()
        val type = tabs()!!.selectAssignmentBinding!!
        assertTrue(TestApp.framesUntil { type.root.isShown && type.tvSelfAssignment.height > 0 })
        Screens.shot(type.root, "select_assignment_type")
        type.tvNormalAssignment.performClick()
        assertTrue(TestApp.framesUntil { host.current is GiveAssignmentFragment })

        // The grading systems are loaded and the class it was opened for is chosen.
        val give = host.current as GiveAssignmentFragment
        assertTrue(TestApp.framesUntil {
            give.binding?.etGradingSystem?.text.toString() == "Letter grade (A-F)" &&
                (host.view<View>(R.id.multiSelectClasses).findViewById<RecyclerView>(R.id.rvMultiSelectChip)?.adapter?.itemCount ?: 0) == 1
        })
        Screens.shot(give.requireView(), "give_assignment")
        // The grading system's list opens on a tap and holds both systems; Percentage is picked.
        Screens.pick(give.binding!!.etGradingSystem, 1)
        assertEquals("Percentage", give.binding!!.etGradingSystem.text.toString())
        // Continue, below the fields, is tapped as a finger does.
        val tapContinue = {
            give.binding!!.btnContinue.let { button ->
                button.requestRectangleOnScreen(Rect(0, 0, button.width, button.height), true)
                val shown = Rect()
                check(TestApp.framesUntil { button.getGlobalVisibleRect(shown) && shown.height() == button.height })
                Screens.tapAtCentre(button)
            }
        }
        // Continue without a title is refused on the title's field (the deadline is set first: the
        // default one, later today, has passed when the test runs within its offset of midnight).
        val due = LocalDate.now().plusDays(2)
        give.binding!!.apply {
            etDeadline.setText(due.format(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US)))
            etDeadlineTime.setText("10:00 AM")
        }
        tapContinue()
        assertEquals("This field is required", (give.binding!!.etAssignmentTitle.parent.parent as TextInputLayout).error)
        assertTrue(host.current is GiveAssignmentFragment)
        Thread.sleep(300) // the button takes one click in 300 ms
        give.binding!!.apply {
            etAssignmentTitle.setText("Decimals worksheet")
            etAssignmentDescription.setText("Round the ten numbers.")
        }
        tapContinue()
        assertTrue(TestApp.framesUntil { host.current is ConfirmAssignmentFragment })
        TestApp.framesUntil { host.view<View>(R.id.btnSubmit).isShown }
        Screens.shot(host.view(R.id.btnSubmit), "confirm_assignment")
        host.view<View>(R.id.btnSubmit).performClick()
        assertTrue(TestApp.framesUntil { host.current is ClassroomFragment })

        val given = TestApp.server.rows("assignments").last()
        assertEquals("Decimals worksheet", given["title"].asString)
        assertEquals(1, given["classId"].asInt)
        assertEquals("2", given["gradingTypeId"].asString)
        // The student of 7 A finds it among the class's open assignments.
        val list = JsonParser.parseString(TeacherClassroom.call("GET", "api/student-assignment-status?classId=1",
            TeacherClassroom.token("sam.student", "Student#123"))).asJsonObject["result"].asJsonObject["data"].asJsonArray
        val mine = list.map { it.asJsonObject }.first { it["title"].asString == "Decimals worksheet" }
        // Given without a type, it is work done in the app, which the student hands in there (status CREATED until then).
        assertEquals(listOf("Open", "INTERNAL", "CREATED"), listOf("assignmentStatus", "serviceType", "status").map { mine[it].asString })
        try {
            // Its report lists both students of 7 A, neither has handed it in.
            val report = openReport("Decimals worksheet")
            val rows = report.binding!!.rvStudentSubmissionReport
            assertTrue(TestApp.framesUntil { rows.adapter?.itemCount == 2 && row(rows, "Sam Student") != null && row(rows, "Olivia Otp") != null })
            // Sam hands it in; the teacher grades it from the report.
            TeacherClassroom.call("PUT", "api/update-submission/" + mine["submissionId"].asString, TeacherClassroom.token("sam.student", "Student#123"),
                """{"studentRemarks":"Rounded all ten.","submissionLinks":[]}""")
            val graded = openReport("Decimals worksheet")
            val list2 = graded.binding!!.rvStudentSubmissionReport
            // Handed in, his row offers to edit the grade.
            assertTrue(TestApp.framesUntil { row(list2, "Sam Student")?.findViewById<View>(R.id.mcEdit)?.visibility == View.VISIBLE })
            row(list2, "Sam Student")!!.findViewById<View>(R.id.mcEdit)!!.performClick()
            graded.remarksBinding!!.apply {
                etGrade.setText("9")
                btnSave.performClick()
            }
            assertTrue(TestApp.framesUntil { TestApp.server.rows("submissions").first { it["id"].asString == mine["submissionId"].asString }.get("gradeReceived")?.asString == "9" })
        } finally {
            TestApp.server.remove("assignments", "id", given["id"].asString)
            TestApp.server.remove("submissions", "assignmentId", given["id"].asString)
        }
    }

    /** The view [id] in the assignments tab's row titled [title], once shown (the closed list is opened when [closed]). */
    private fun AppCompatActivity.inRow(title: String, id: Int, closed: Boolean = false): View {
        view<TabLayout>(R.id.tlClassroom).getTabAt(2)!!.select()
        var found: View? = null
        assertTrue(TestApp.framesUntil {
            val tab = current!!.childFragmentManager.fragments.filterIsInstance<AssignmentsFragment>().firstOrNull()?.binding
            if (closed && tab?.rvClosedAssignments?.visibility == View.GONE && (tab.rvOpenAssignments.adapter?.itemCount ?: 0) > 0) tab.tvClosedAssignments.performClick()
            found = tab?.root?.let { views(it) }?.firstOrNull { it.id == id && texts(row(it)).contains(title) }
            found != null
        })
        return found!!
    }

    /** Sends the assignment on from the confirm page with Assign, back to the classroom. */
    private fun AppCompatActivity.assign() {
        assertTrue(TestApp.framesUntil { current is ConfirmAssignmentFragment && view<View>(R.id.btnSubmit).isShown })
        view<View>(R.id.btnSubmit).performClick()
        assertTrue(TestApp.framesUntil { current is ClassroomFragment })
    }

    @Test
    fun extendingAClosedAssignmentsDeadlineStoresIt() {
        val before = TestApp.base.let { TestApp.server.rows("assignments").first { it["id"].asString == "a-2" }.deepCopy() }
        val due = LocalDate.now().plusDays(3)
        try {
            val host = TeacherClassroom.open()
            host.inRow("Drawing plant cells", R.id.tvExtendDeadline, closed = true).performClick()
            val sheet = host.current!!.childFragmentManager.fragments.filterIsInstance<AssignmentsFragment>().first().extendDeadlineBinding!!
            // Without a date the sheet stays, its date field showing the error.
            sheet.etDeadline.setText("")
            sheet.btnContinue.performClick()
            assertTrue(TestApp.framesUntil { sheet.tilDeadline.error != null } && host.current is ClassroomFragment)
            Thread.sleep(300) // Continue takes one tap in 300 ms (real time)
            sheet.etDeadline.setText(due.format(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US)))
            sheet.etDeadlineTime.setText("10:00 AM")
            sheet.btnContinue.performClick()
            host.assign()
            assertEquals(due.atTime(10, 0).atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")),
                TestApp.server.rows("assignments").first { it["id"].asString == "a-2" }["deadline"].asString)
            // Open again, its row shows the new deadline.
            val deadline = host.inRow("Drawing plant cells", R.id.tvDeadline) as TextView
            assertEquals("Deadline: ${due.format(DateTimeFormatter.ofPattern("d MMM, yyyy", Locale.US))} at 10:00 AM", deadline.text.toString())
        } finally {
            TestApp.server.remove("assignments", "id", "a-2")
            TestApp.server.add("assignments", before)
        }
    }

    @Test
    fun editingAnOpenAssignmentStoresTheChange() {
        val before = TestApp.base.let { TestApp.server.rows("assignments").first { it["id"].asString == "a-3" }.deepCopy() }
        try {
            val host = TeacherClassroom.open()
            host.inRow("Angles in triangles", R.id.tvEdit).performClick()
            assertTrue(TestApp.framesUntil { (host.current as? GiveAssignmentFragment)?.binding?.etAssignmentTitle?.text?.toString() == "Angles in triangles" })
            val give = host.current as GiveAssignmentFragment
            give.binding!!.etAssignmentTitle.setText("Angles in right triangles")
            give.binding!!.btnContinue.performClick()
            host.assign()
            assertEquals("Angles in right triangles", TestApp.server.rows("assignments").first { it["id"].asString == "a-3" }["title"].asString)
            host.inRow("Angles in right triangles", R.id.tvEdit)
        } finally {
            TestApp.server.remove("assignments", "id", "a-3")
            TestApp.server.add("assignments", before)
        }
    }
}
