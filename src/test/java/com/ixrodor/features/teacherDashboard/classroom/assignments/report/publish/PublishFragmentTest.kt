/*
 * Drives publishing from an assignment report and checks the result against the test server held
 * by TestApp. A graded submission s-1 is opened from the report, listed on the publish screen,
 * selected and published. The student's own API view of it is checked before and after publishing.
 * Both tests run inside the block of withGradedUnpublished and open the report by title with
 * openReport. Navigation is followed through the report's parentFragmentManager, whose
 * primaryNavigationFragment is the screen on display. The second test repeats the taps with no
 * active network and expects the publish screen to stay resumed.
 */
package com.ixrodor.features.teacherDashboard.classroom.assignments.report.publish

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.ixrodor.app.R
import com.ixrodor.features.teacherDashboard.classroom.TeacherClassroom
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.TeacherAssignmentReportFragment
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.TeacherAssignmentReportFragmentTest.Companion.openReport
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.TeacherAssignmentReportFragmentTest.Companion.withGradedUnpublished
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.publish.helper.UnpublishedRemarksRecyclerAdapter
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A teacher publishes a grade not yet published from the assignment's report; the student sees it (with its remarks and file) only then. */
@RunWith(RobolectricTestRunner::class)
class PublishFragmentTest {

    /**
     * Stops the global Koin context after each test, so the next test can start one again without
     * finding one already running.
     */
    @After
    fun stopApp() = stopKoin()

    @Test
    fun publishingSendsTheGradesAndTheStudentSeesThem() {
        withGradedUnpublished {
            // The grade comes with remarks and a remark file; Sam's submission holds none of them until they are published.
            val graded = TestApp.server.rows("submissions").first { it["id"].asString == "s-1" }.apply {
                addProperty("teacherRemarks", "See the notes.")
                add("teacherRemarksLink", JsonParser.parseString("""[{"name":"assignments/a-1/s-1/notes.pdf","type":"file","label":"notes.pdf"}]"""))
            }
            // Removing by id before adding leaves a single s-1 row, so each later lookup with
            // first finds the edited one.
            TestApp.server.remove("submissions", "id", "s-1")
            TestApp.server.add("submissions", graded)
            // This is a lambda rather than a value, so each call fetches the submission again as
            // the student. It reads result.data[0] of the response.
            val sams = { JsonParser.parseString(TeacherClassroom.call("GET", "api/student-submission/s-1", TeacherClassroom.token("sam.student", "Student#123")))
                .asJsonObject["result"].asJsonObject["data"].asJsonArray[0].asJsonObject }
            sams().let {
                // Before publishing, the student's view has a null grade, null remarks and an
                // empty link array, even though the server row already holds all three.
                assertTrue(it["gradeReceived"].isJsonNull && it["teacherRemarks"].isJsonNull)
                assertEquals(0, it["teacherRemarksLink"].asJsonArray.size())
            }
            val report = openReport("Fractions worksheet")
            // The report's unpublished-changes banner is what shows there is something to publish.
            // The assertion fails if it never appears.
            assertTrue(TestApp.framesUntil { report.binding!!.unpublishedChanges.isShown })
            Screens.shot(report.requireView(), "assignment_report")
            // The manager is taken before the click, because afterwards the report is no longer on
            // display and every later screen check goes through this manager.
            val nav = report.parentFragmentManager
            report.binding!!.btnPublish.performClick()
            // The safe cast gives null while another fragment is primary, so the polls below
            // simply keep waiting until the publish screen is in place.
            val publish = { nav.primaryNavigationFragment as? PublishFragment }
            // The list must hold exactly the one graded submission before anything is selected.
            val listed = TestApp.framesUntil { publish()?.view?.findViewById<RecyclerView>(R.id.rvUnpublishedRemarks)?.adapter?.itemCount == 1 }
            assertTrue(listed)
            publish()!!.requireView().apply {
                Screens.shot(this, "publish")
                // Select all marks every listed row. With one row, selectedSubmissions must reach
                // size 1 before Publish is pressed.
                findViewById<View>(R.id.tvSelectAll)!!.performClick()
                val rows = findViewById<RecyclerView>(R.id.rvUnpublishedRemarks)!!.adapter as UnpublishedRemarksRecyclerAdapter
                assertTrue(TestApp.framesUntil { rows.selectedSubmissions.size == 1 })
                findViewById<View>(R.id.btnPublish)!!.performClick()
            }
            // Publishing is checked first on the server row, where publisionStatus becomes YES.
            // The app must then return to the report screen.
            assertTrue(TestApp.framesUntil { TestApp.server.rows("submissions").first { it["id"].asString == "s-1" }["publisionStatus"].asString == "YES" })
            assertTrue(TestApp.framesUntil { nav.primaryNavigationFragment is TeacherAssignmentReportFragment })
            // Sam finds the published grade among his class's assignments.
            val list = JsonParser.parseString(TeacherClassroom.call("GET", "api/student-assignment-status?classId=1",
                TeacherClassroom.token("sam.student", "Student#123"))).asJsonObject["result"].asJsonObject["data"].asJsonArray
            // a-1 is the assignment whose report was opened. The student's status list for class 1
            // must now show its grade 7 and YES.
            val mine = list.map { it.asJsonObject }.first { it["id"].asString == "a-1" }
            assertEquals("7", mine["grade"].asString)
            assertEquals("YES", mine["publisionStatus"].asString)
            // So does his submission, with the remarks and the remark file.
            sams().let {
                assertEquals("7", it["gradeReceived"].asString)
                assertEquals("See the notes.", it["teacherRemarks"].asString)
                // The stored link name is a bare path. The API returns it prefixed with
                // TestApp.base plus files/, giving base + files/assignments/a-1/s-1/notes.pdf.
                assertEquals(TestApp.base + "files/assignments/a-1/s-1/notes.pdf", it["teacherRemarksLink"].asJsonArray[0].asJsonObject["name"].asString)
            }
        }
    }

    @Test
    fun selectAllAndPublishOfflineLeaveTheScreenStanding() {
        // No list is awaited here, because offline it never arrives. Only the screen's view is
        // needed for the two taps.
        withGradedUnpublished {
            val report = openReport("Fractions worksheet")
            assertTrue(TestApp.framesUntil { report.binding!!.unpublishedChanges.isShown })
            val nav = report.parentFragmentManager
            // The Robolectric shadow of ConnectivityManager lets the active network be set to
            // null. The previous NetworkInfo is kept so finally can restore it even when an
            // assertion throws.
            val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val connectivity = shadowOf(manager)
            val network = manager.activeNetworkInfo
            connectivity.setActiveNetworkInfo(null)
            try {
                // Offline the list never comes; the two buttons are there all the same.
                report.binding!!.btnPublish.performClick()
                val publish = { nav.primaryNavigationFragment as? PublishFragment }
                assertTrue(TestApp.framesUntil { publish()?.view != null })
                publish()!!.requireView().findViewById<View>(R.id.tvSelectAll)!!.performClick()
                publish()!!.requireView().findViewById<View>(R.id.btnPublish)!!.performClick()
                // The condition never holds, so this only lets queued work run before the check.
                // Its result is not used.
                TestApp.idleUntil(1) { false }
                // Comparing with true also catches a null fragment: if the publish screen had been
                // popped, publish() is null and the check fails.
                assertTrue(publish()?.isResumed == true)
            } finally {
                connectivity.setActiveNetworkInfo(network)
            }
        }
    }
}
