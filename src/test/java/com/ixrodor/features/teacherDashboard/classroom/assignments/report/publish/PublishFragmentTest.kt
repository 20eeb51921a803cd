package com.ixrodor.features.teacherDashboard.classroom.assignments.report.publish

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.ixrodor.app.R
import com.ixrodor.features.teacherDashboard.classroom.TeacherClassroom
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.TeacherAssignmentReportFragment
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.TeacherAssignmentReportFragmentTest.Companion.openReport
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.TeacherAssignmentReportFragmentTest.Companion.withGradedUnpublished
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.publish.helper.UnpublishedRemarksRecyclerAdapter
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** A teacher publishes a grade not yet published from the assignment's report; the student then sees it. */
@RunWith(RobolectricTestRunner::class)
class PublishFragmentTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun publishingSendsTheGradesAndTheStudentSeesThem() {
        withGradedUnpublished {
            val report = openReport("Fractions worksheet")
            assertTrue(TestApp.framesUntil { report.binding!!.unpublishedChanges.isShown })
            val nav = report.parentFragmentManager
            report.binding!!.btnPublish.performClick()
            val publish = { nav.primaryNavigationFragment as? PublishFragment }
            val listed = TestApp.framesUntil { publish()?.view?.findViewById<RecyclerView>(R.id.rvUnpublishedRemarks)?.adapter?.itemCount == 1 }
            assertTrue(listed)
            publish()!!.requireView().apply {
                findViewById<View>(R.id.tvSelectAll)!!.performClick()
                val rows = findViewById<RecyclerView>(R.id.rvUnpublishedRemarks)!!.adapter as UnpublishedRemarksRecyclerAdapter
                assertTrue(TestApp.framesUntil { rows.selectedSubmissions.size == 1 })
                findViewById<View>(R.id.btnPublish)!!.performClick()
            }
            assertTrue(TestApp.framesUntil { TestApp.server.rows("submissions").first { it["id"].asString == "s-1" }["publisionStatus"].asString == "YES" })
            assertTrue(TestApp.framesUntil { nav.primaryNavigationFragment is TeacherAssignmentReportFragment })
            // Sam finds the published grade among his class's assignments.
            val list = JsonParser.parseString(TeacherClassroom.call("GET", "api/student-assignment-status?classId=1",
                TeacherClassroom.token("sam.student", "Student#123"))).asJsonObject["result"].asJsonObject["data"].asJsonArray
            val mine = list.map { it.asJsonObject }.first { it["id"].asString == "a-1" }
            assertEquals("7", mine["grade"].asString)
            assertEquals("YES", mine["publisionStatus"].asString)
        }
    }
}
