/*
 * Checks the review screen reached from the first row of the publish list. It opens on the
 * submission's current grade 7, and its attach icon starts a chooser. An emptied grade is refused
 * with an error on the grade field. A grade of 9 and new remarks are then saved to the server row,
 * and the app goes back to the publish screen. The flow starts from withGradedUnpublished and
 * openReport. Every screen is found as the primaryNavigationFragment of the report's
 * parentFragmentManager.
 */
package com.ixrodor.features.teacherDashboard.classroom.assignments.report.publish.review

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.TeacherAssignmentReportFragmentTest.Companion.openReport
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.TeacherAssignmentReportFragmentTest.Companion.withGradedUnpublished
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.publish.PublishFragment
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the publish screen a teacher reviews one graded submission and saves a new grade (not an empty one) and remarks. */
@RunWith(RobolectricTestRunner::class)
class ReviewFragmentTest {

    /**
     * Stops the global Koin context so the next test can start it again.
     */
    @After
    fun stopApp() = stopKoin()

    @Test
    fun reviewSavesTheGradeAndRemarks() {
        withGradedUnpublished {
            val report = openReport("Fractions worksheet")
            assertTrue(TestApp.framesUntil { report.binding!!.unpublishedChanges.isShown })
            report.binding!!.btnPublish.performClick()
            val nav = report.parentFragmentManager
            // row is assigned inside the polled lambda, so the first list child found is kept for
            // the tap once the wait ends.
            var row: View? = null
            assertTrue(TestApp.framesUntil {
                row = (nav.primaryNavigationFragment as? PublishFragment)?.view?.findViewById<RecyclerView>(R.id.rvUnpublishedRemarks)?.getChildAt(0)
                row != null
            })
            // The touch goes to the card mcView inside the row, tapped at its centre.
            Screens.tapAtCentre(row!!.findViewById(R.id.mcView)!!)
            assertTrue(TestApp.framesUntil { nav.primaryNavigationFragment is ReviewFragment })
            nav.primaryNavigationFragment!!.requireView().apply {
                Screens.shot(this, "review")
                // The attach icon opens the file chooser.
                Screens.tapAtCentre(findViewById(R.id.ivAttachment)!!)
                // The shadow of the activity records started intents. The next one started for a
                // result must be a chooser.
                assertEquals(Intent.ACTION_CHOOSER, shadowOf(report.requireActivity()).nextStartedActivityForResult?.intent?.action)
                val grade = findViewById<TextInputEditText>(R.id.etGrade)!!
                assertEquals("7", grade.text.toString())
                // An emptied grade is refused on the grade's field.
                grade.setText("")
                findViewById<View>(R.id.btnUpdate)!!.performClick()
                // The edit text sits in the TextInputLayout's inner frame, so the layout is two
                // parents up. Its error holds the message.
                assertEquals("This field is required", (grade.parent.parent as TextInputLayout).error)
                Thread.sleep(300) // the button takes one click in 300 ms
                grade.setText("9")
                findViewById<TextInputEditText>(R.id.etSubmissionRemarks)!!.setText("Much better after the retry.")
                findViewById<View>(R.id.btnUpdate)!!.performClick()
            }
            // The server row's grade changes from 7 to 9. The remarks are read after this wait, so
            // they are checked on the same saved row.
            assertTrue(TestApp.framesUntil { TestApp.server.rows("submissions").first { it["id"].asString == "s-1" }["gradeReceived"].asString == "9" })
            assertEquals("Much better after the retry.", TestApp.server.rows("submissions").first { it["id"].asString == "s-1" }["teacherRemarks"].asString)
            // The review closes back to the publish screen.
            assertTrue(TestApp.framesUntil { nav.primaryNavigationFragment is PublishFragment })
        }
    }
}
