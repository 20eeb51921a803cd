package com.ixrodor.features.dashboard.classroom.assignments.submitAssignments

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.classroom.ClassroomHost
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.StudentAssignmentsDataPojo
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A student submits remarks and a link from the assignment's details screen; the details screen then shows them. */
@RunWith(RobolectricTestRunner::class)
class SubmitAssignmentsFragmentTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun aSubmissionIsSeenByTheDetailsScreenAfterwards() {
        val data = StudentAssignmentsDataPojo().apply { id = "a-1"; submissionId = "s-1"; title = "Fractions worksheet" }
        val host = ClassroomHost.open("sam.student@example.com", "Student#123", R.id.assignmentDetailFragment,
            Bundle().apply { putSerializable("STUDENT_ASSIGNMENT_DATA", data) })
        host.navController.navigate(R.id.action_assignmentDetailFragment_to_submitAssignmentsFragment,
            Bundle().apply { putSerializable("STUDENT_ASSIGNMENT_DATA", data) })
        TestApp.idleUntil { host.current is SubmitAssignmentsFragment && host.current!!.view?.findViewById<TextView>(R.id.tvAssignmentTitle)?.text?.isNotEmpty() == true }
        val form = host.current!!.requireView()
        form.findViewById<EditText>(R.id.etSubmissionRemarks)!!.setText("All ten done")
        form.findViewById<EditText>(R.id.etURL)!!.setText("example.org/my-working")
        form.findViewById<TextView>(R.id.btnSubmit)!!.performClick()

        // The success message shows; the classroom is not on this stack, so the details screen is opened again.
        assertTrue(TestApp.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        host.navController.navigate(R.id.assignmentDetailFragment, Bundle().apply { putSerializable("STUDENT_ASSIGNMENT_DATA", data) })
        assertTrue(TestApp.idleUntil {
            host.current!!.view?.findViewById<TextView>(R.id.tvRemarksMessage)?.text?.contains("All ten done") == true
        })
    }
}
