/*
 * Robolectric tests of the student's submission form, reached three ways. In the first, the form
 * is opened in ClassroomHost from the details destination. In the second, it is reached from the
 * classroom's Assignments row with two attached files. In the third, it is reached from the
 * details screen's button. Every step waits on TestApp's polling helpers before it asserts, and
 * checks both the screen and the rows the test server holds. The two tests that change submission
 * "s-4" keep its seeded row first and put it back in a finally block, so later tests start from
 * the seed.
 */
package com.ixrodor.features.dashboard.classroom.assignments.submitAssignments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.classroom.ClassroomFragment
import com.ixrodor.features.dashboard.classroom.ClassroomHost
import com.ixrodor.features.dashboard.classroom.assignments.AssignmentsFragment
import com.ixrodor.features.dashboard.classroom.assignments.details.AssignmentDetailsFragment
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.StudentAssignmentsDataPojo
import com.ixrodor.testing.Screens
import com.ixrodor.testing.StudentApp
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A student hands in work: from the details screen (remarks and a link), and from the assignment's row (files). */
@RunWith(RobolectricTestRunner::class)
class SubmitAssignmentsFragmentTest {

    /**
     * Runs after every test, failed ones included; stopKoin clears Koin's global context so the
     * next test's app can start it again.
     */
    @After
    fun stopApp() {
        Screens.endSession()
        stopKoin()
    }

    @Test
    fun aSubmissionIsSeenByTheDetailsScreenAfterwards() {
        // The same pojo and key go to every navigation below, so each destination is given the
        // same assignment with ids "a-1" and "s-1".
        val data = StudentAssignmentsDataPojo().apply { id = "a-1"; submissionId = "s-1"; title = "Fractions worksheet" }
        // Starts at the details destination rather than the classroom, so the back stack holds
        // only details and then the form.
        val host = ClassroomHost.open("sam.student@example.com", "Student#123", R.id.assignmentDetailFragment,
            Bundle().apply { putSerializable("STUDENT_ASSIGNMENT_DATA", data) })
        // Navigates by the action's id, the way the details screen moves to the form.
        host.navController.navigate(R.id.action_assignmentDetailFragment_to_submitAssignmentsFragment,
            Bundle().apply { putSerializable("STUDENT_ASSIGNMENT_DATA", data) })
        // A non-empty title shows the form has bound its data, so the clicks below act on a filled
        // form and not a blank one.
        TestApp.idleUntil { host.current is SubmitAssignmentsFragment && host.current!!.view?.findViewById<TextView>(R.id.tvAssignmentTitle)?.text?.isNotEmpty() == true }
        // The view is kept once; the same form takes both submissions, because the error leaves
        // the fragment in place.
        val form = host.current!!.requireView()
        // Nothing to hand in yet: the presenter's message is the error's text.
        form.findViewById<TextView>(R.id.btnSubmit)!!.performClick()
        // idleUntil's result is asserted, so the test fails here if no dialog ever shows rather
        // than reading a stale one.
        assertTrue(TestApp.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertEquals("Add remarks or a submission before you submit", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvBody)!!.text.toString())
        // Okay closes the error.
        Screens.tapAtCentre(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive)!!)
        // The positive button both answers and dismisses, so the same dialog object now reads as
        // hidden.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        Thread.sleep(300) // the submit button takes one tap in 300 ms (real time)
        // With remarks and a link both filled, the empty-submission error above no longer applies.
        form.findViewById<EditText>(R.id.etSubmissionRemarks)!!.setText("All ten done")
        form.findViewById<EditText>(R.id.etURL)!!.setText("example.org/my-working")
        form.findViewById<TextView>(R.id.btnSubmit)!!.performClick()

        // The success message shows; the classroom is not on this stack, so the details screen is opened again.
        assertTrue(TestApp.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        // Dismissing the success message comes before navigating, so the next latest-dialog checks
        // do not see it.
        Screens.tapAtCentre(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive)!!)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Navigating by destination id with the same bundle pushes a fresh details screen.
        host.navController.navigate(R.id.assignmentDetailFragment, Bundle().apply { putSerializable("STUDENT_ASSIGNMENT_DATA", data) })
        // The remarks typed above must come back on the new details screen, which shows the
        // submission was stored and read again.
        assertTrue(TestApp.idleUntil {
            host.current!!.view?.findViewById<TextView>(R.id.tvRemarksMessage)?.text?.contains("All ten done") == true
        })
    }

    @Test
    fun anInternalAssignmentIsSubmittedWithTwoFilesFromItsRow() {
        // The property is read only for its getter's effect, before any server rows are read.
        TestApp.base
        // Keeps the row the server held for "s-4" before the test, for the finally block to put
        // back.
        val seeded = TestApp.server.rows("submissions").first { it["id"].asString == "s-4" }
        // The finally block runs even when an assertion fails, so a failed run still restores the
        // seed.
        try {
            val activity = StudentApp.dashboard("sam.student@example.com")
            // Setting selectedItemId on a BottomNavigationView acts as a tap on that item, so the
            // dashboard navigates to the classroom.
            activity.findViewById<BottomNavigationView>(R.id.bottomNavBar)!!.selectedItemId = R.id.classroomFragment
            assertTrue(TestApp.framesUntil { StudentApp.shown(activity) is ClassroomFragment })
            // A lambda rather than a value: the fragment is read again on each call, so it follows
            // the classroom after the trip to the form and back.
            val classroom = { StudentApp.shown(activity) as ClassroomFragment }
            val tabs = classroom().requireView().findViewById<TabLayout>(R.id.tlClassroom)!!
            // Tabs are only added once the classroom has loaded, so selecting before this wait
            // could find no "Assignments" tab.
            assertTrue(TestApp.framesUntil { tabs.tabCount > 0 })
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "Assignments" }.select()
            // The child manager can hold more than one AssignmentsFragment; only the resumed one
            // is on screen. The lambda returns null until one is resumed.
            val list = { classroom().childFragmentManager.fragments.filterIsInstance<AssignmentsFragment>().firstOrNull { it.isResumed }?.view?.findViewById<RecyclerView>(R.id.rvOpenAssignments) }
            // The row of the assignment done in the app (the others are handed in on the web).
            val row = {
                assertTrue(TestApp.framesUntil { (list()?.adapter?.itemCount ?: 0) == 2 })
                Screens.rows(list, 2)
                (0 until 2).map { list()!!.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tvAssignmentTitle)!!.text == "Angles in triangles" }
            }
            // row() is called again each time rather than kept, because RecyclerView children are
            // recycled and rebound. Each call waits for two items, lays them out and finds the one
            // by title.
            assertEquals("Pending", row().findViewById<TextView>(R.id.tvStudentSubmission)!!.text.toString())
            // On a pending row, the submission button opens the form directly.
            row().findViewById<View>(R.id.tvSubmission)!!.performClick()
            assertTrue(TestApp.framesUntil { StudentApp.shown(activity) is SubmitAssignmentsFragment })
            val form = StudentApp.shown(activity)!!.requireView()
            // A non-empty title means the form has bound the assignment before files are attached.
            assertTrue(TestApp.idleUntil { form.findViewById<TextView>(R.id.tvAssignmentTitle)!!.text.isNotEmpty() })
            val files = form.findViewById<RecyclerView>(R.id.rvAssignmentSubmissionFiles)!!
            Screens.shot(form, "submit_assignment")
            // With index i, the files list must hold i + 1 items after each pass: 1 after
            // "angles.pdf", 2 after "triangles.png".
            for ((i, name) in listOf("angles.pdf", "triangles.png").withIndex()) {
                // A real file in cacheDir, so the Uri built from it points at readable content.
                val file = File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeText("working: $name") }
                Thread.sleep(300) // the attach button takes one tap in 300 ms (real time)
                Screens.tapAtCentre(form.findViewById(R.id.ivAttachment)!!)
                // The attach tap starts an activity for result; receiveResult sends that same
                // intent back with RESULT_OK and the file's Uri, as a picker would.
                shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
                // Waits for the adapter count rather than asserting at once, since the attachment
                // is added after the result is handled.
                assertTrue(TestApp.idleUntil { files.adapter?.itemCount == i + 1 })
            }
            // Submitting with files and no remarks returns to the classroom.
            form.findViewById<View>(R.id.btnSubmit)!!.performClick()

            // Back on the classroom, the row reads submitted; the server holds both files.
            assertTrue(TestApp.framesUntil { StudentApp.shown(activity) is ClassroomFragment && list()?.adapter?.itemCount == 2 })
            // The row's label may change only after the list reloads, so the text is polled.
            assertTrue(TestApp.framesUntil { row().findViewById<TextView>(R.id.tvStudentSubmission)!!.text.toString() == "Submitted" })
            // Rows are read again after submitting; the server's "s-4" must be SUBMITTED, with
            // both file labels in the order they were attached.
            val stored = TestApp.server.rows("submissions").first { it["id"].asString == "s-4" }
            assertEquals("SUBMITTED", stored["status"].asString)
            assertEquals(listOf("angles.pdf", "triangles.png"), stored["submissionLink"].asJsonArray.map { it.asJsonObject["label"].asString })
            // Submitting again asks first; Cancel closes the question and stays on the list.
            Thread.sleep(300) // the row's button takes one tap in 300 ms
            // This time the row's button asks first, because the assignment is already submitted.
            row().findViewById<View>(R.id.tvSubmission)!!.performClick()
            assertTrue(TestApp.framesUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
            // Cancel both answers and dismisses the question, and leaves the classroom in place.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnCancel)!!.performClick()
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
            assertTrue(StudentApp.shown(activity) is ClassroomFragment)

            // Its details, and their history: the submission's activity with both files.
            row().findViewById<View>(R.id.tvFullReport)!!.performClick()
            // The Full report button opens the details screen from the same row.
            assertTrue(TestApp.framesUntil { StudentApp.shown(activity) is AssignmentDetailsFragment })
            val details = StudentApp.shown(activity)!!.requireView()
            // Waits until the second file's name appears, so the screen shows the stored
            // submission before the shot.
            assertTrue(TestApp.idleUntil { "triangles.png" in Screens.texts(details) })
            Screens.shot(details, "assignment_detail")
            assertEquals("Submitted on", details.findViewById<TextView>(R.id.tvSubmittedOn)!!.text.toString())
            // History opens in a dialog; the lambda returns null until that dialog is showing.
            details.findViewById<View>(R.id.btnViewHistory)!!.performClick()
            val history = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<RecyclerView>(R.id.historyList) }
            // One item: the one submission, holding both files.
            assertTrue(TestApp.framesUntil { (history()?.adapter?.itemCount ?: 0) == 1 })
            assertTrue(TestApp.framesUntil { Screens.texts(history()).containsAll(listOf("Sam Student (Student)", "angles.pdf", "triangles.png")) })
            Screens.shot(history()!!, "submission_history")
        } finally {
            // Removes the row by id, then adds the kept one back, leaving the server with the
            // seeded "s-4".
            TestApp.server.remove("submissions", "id", "s-4")
            TestApp.server.add("submissions", seeded)
        }
    }

    @Test
    fun anAssignmentSubmittedFromItsDetailsReadsSubmittedBackOnTheList() {
        // Read for its getter's effect, as in the test above.
        TestApp.base
        // Kept for the finally block, which restores "s-4" after this test also submits it.
        val seeded = TestApp.server.rows("submissions").first { it["id"].asString == "s-4" }
        try {
            val activity = StudentApp.dashboard("sam.student@example.com")
            // Taps the nav item's own view at its centre instead of setting selectedItemId.
            Screens.tapAtCentre(activity.findViewById<BottomNavigationView>(R.id.bottomNavBar)!!.findViewById(R.id.classroomFragment)!!)
            assertTrue(TestApp.framesUntil { StudentApp.shown(activity) is ClassroomFragment })
            // Held once here; list() reads the assignments list through this classroom each time
            // it is called.
            val classroom = StudentApp.shown(activity) as ClassroomFragment
            val tabs = classroom.requireView().findViewById<TabLayout>(R.id.tlClassroom)!!
            assertTrue(TestApp.framesUntil { tabs.tabCount > 0 })
            // Taps the tab's view at its centre, so the tab is chosen through the user's route.
            Screens.tapAtCentre((0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "Assignments" }.view)
            val list = { classroom.childFragmentManager.fragments.filterIsInstance<AssignmentsFragment>().firstOrNull { it.isResumed }?.view?.findViewById<RecyclerView>(R.id.rvOpenAssignments) }
            // Lays out both rows and finds the one whose texts include the title; it is called
            // anew because rows are rebound.
            val angles = { Screens.rows(list, 2); (0 until 2).map { list()!!.getChildAt(it) }.first { "Angles in triangles" in Screens.texts(it) } }
            angles().findViewById<View>(R.id.tvFullReport)!!.performClick()
            assertTrue(TestApp.framesUntil { StudentApp.shown(activity) is AssignmentDetailsFragment })
            // Returns the button only when it is shown and laid out (width above zero), and null
            // otherwise.
            val submit = { StudentApp.shown(activity)!!.view?.findViewById<TextView>(R.id.btnEditSubmission)?.takeIf { it.isShown && it.width > 0 } }
            // The button's label says the assignment is still to be submitted.
            assertTrue(TestApp.idleUntil { submit()?.text == "Submit assignment" })
            TestApp.idleUntil(2) { false } // the button shows from the row's data; it acts once the submission has come
            // The two-step wait above comes first, so this click reaches a details screen that has
            // its submission.
            submit()!!.performClick()
            assertTrue(TestApp.framesUntil { StudentApp.shown(activity) is SubmitAssignmentsFragment })
            val form = StudentApp.shown(activity)!!.requireView()
            assertTrue(TestApp.idleUntil { form.findViewById<TextView>(R.id.tvAssignmentTitle)!!.text.isNotEmpty() })
            // Only remarks are given: no link and no files.
            form.findViewById<EditText>(R.id.etSubmissionRemarks)!!.setText("Angles add to 180")
            form.findViewById<View>(R.id.btnSubmit)!!.performClick()

            // Back on the classroom, the tab lists both assignments, this one submitted.
            assertTrue(TestApp.framesUntil { StudentApp.shown(activity) is ClassroomFragment && list()?.adapter?.itemCount == 2 })
            Screens.shot(list()!!, "assignments_after_submitting_from_details")
            // The label is polled, since the list can rebind after it first shows.
            assertTrue(TestApp.framesUntil { angles().findViewById<TextView>(R.id.tvStudentSubmission)!!.text.toString() == "Submitted" })
        } finally {
            // The same restore as the test above, so other tests see "s-4" as seeded.
            TestApp.server.remove("submissions", "id", "s-4")
            TestApp.server.add("submissions", seeded)
        }
    }
}
