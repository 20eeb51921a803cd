package com.ixrodor.features.teacherDashboard.classroom.assignments.report.publish.review

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.TeacherAssignmentReportFragmentTest.Companion.openReport
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.TeacherAssignmentReportFragmentTest.Companion.withGradedUnpublished
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.publish.PublishFragment
import com.ixrodor.testing.TestApp
import com.google.android.material.textfield.TextInputEditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** From the publish screen a teacher reviews one graded submission and saves a new grade and remarks. */
@RunWith(RobolectricTestRunner::class)
class ReviewFragmentTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun reviewSavesTheGradeAndRemarks() {
        withGradedUnpublished {
            val report = openReport("Fractions worksheet")
            assertTrue(TestApp.framesUntil { report.binding!!.unpublishedChanges.isShown })
            report.binding!!.btnPublish.performClick()
            val nav = report.parentFragmentManager
            var row: View? = null
            assertTrue(TestApp.framesUntil {
                row = (nav.primaryNavigationFragment as? PublishFragment)?.view?.findViewById<RecyclerView>(R.id.rvUnpublishedRemarks)?.getChildAt(0)
                row != null
            })
            row!!.findViewById<View>(R.id.mcView)!!.performClick()
            assertTrue(TestApp.framesUntil { nav.primaryNavigationFragment is ReviewFragment })
            nav.primaryNavigationFragment!!.requireView().apply {
                assertEquals("7", findViewById<TextInputEditText>(R.id.etGrade)!!.text.toString())
                findViewById<TextInputEditText>(R.id.etGrade)!!.setText("9")
                findViewById<TextInputEditText>(R.id.etSubmissionRemarks)!!.setText("Much better after the retry.")
                findViewById<View>(R.id.btnUpdate)!!.performClick()
            }
            assertTrue(TestApp.framesUntil { TestApp.server.rows("submissions").first { it["id"].asString == "s-1" }["gradeReceived"].asString == "9" })
            assertEquals("Much better after the retry.", TestApp.server.rows("submissions").first { it["id"].asString == "s-1" }["teacherRemarks"].asString)
            // The review closes back to the publish screen.
            assertTrue(TestApp.framesUntil { nav.primaryNavigationFragment is PublishFragment })
        }
    }
}
