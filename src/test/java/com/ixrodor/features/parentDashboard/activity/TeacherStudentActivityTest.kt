/*
 * Signs in a teacher, then navigates the teacher dashboard straight to the shared activity
 * overview with a student profile argument. It waits until the guardian names and report tile have
 * loaded. It checks the teacher-only title bar and the student's details. It then scrolls the
 * report tile into view and taps it to reach the assignments screen.
 */
package com.ixrodor.features.parentDashboard.activity

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.ixrodor.app.R
import com.ixrodor.features.parentDashboard.activity.assignments.ChildAssignmentFragment
import com.ixrodor.features.teacherDashboard.TeacherDashboardActivity
import com.ixrodor.features.teacherDashboard.classroom.students.helper.StudentIvyListItem
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The same overview serves a teacher looking at a student of her class. */
@RunWith(RobolectricTestRunner::class)
class TeacherStudentActivityTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun theTeacherSeesTheStudentsProfileWithGuardiansAndOpensItsAssignments() {
        val activity = TestApp.start<TeacherDashboardActivity>(TestApp.signIn("tara.teacher@example.com", "Teacher#123")!!)
        // Only waits for home to settle; the result is not asserted, and the navigation below does
        // not depend on it.
        TestApp.idleUntil { activity.navController.currentDestination?.id == R.id.homeFragment }
        activity.navController.navigate(R.id.parentActivityFragment, Bundle().apply {
            // Student id 1 is the seeded Sam Student, whose guardian and email are asserted below.
            putSerializable("STUDENT_PROFILE", StudentIvyListItem(lastLogin = null, name = "Sam Student", userId = 1))
        })
        val host = activity.binding.teacherDashboardNavHostFragment.getFragment<NavHostFragment>()
        assertTrue(TestApp.idleUntil { host.childFragmentManager.primaryNavigationFragment is ParentActivityFragment })
        val screen = host.childFragmentManager.primaryNavigationFragment as ParentActivityFragment
        val binding = screen.binding!!
        // Guardian names come only with the teacher's view of the profile, so waiting for them
        // waits for that load.
        assertTrue(TestApp.idleUntil(30) {
            binding.layoutAbout.tvGuardianNames.text.isNotEmpty() && binding.componentAssignment.root.visibility == View.VISIBLE
        })
        // The teacher's view has its own title bar and no parent toolbar.
        assertEquals(View.VISIBLE, binding.clTitleBar.visibility)
        assertEquals("Sam Student", binding.tvStudentName.text.toString())
        assertEquals("Paul Parent", binding.layoutAbout.tvGuardianNames.text.toString())
        assertEquals("sam.student@example.com", binding.layoutAbout.tvStudentEmail.text.toString())
        Screens.shot(binding.root, "student_profile")

        // The report rows sit below the profile: scrolled into view, a finger's tap opens one.
        val reports = binding.componentAssignment.root
        assertTrue(TestApp.framesUntil { reports.height > 0 })
        // With immediate set to true, the scrolling parent jumps rather than animates, so the tile
        // is already on screen when the tap lands at its centre.
        reports.requestRectangleOnScreen(Rect(0, 0, reports.width, reports.height), true)
        Screens.shot(reports, "student_profile_reports")
        Screens.tapAtCentre(reports)
        assertTrue(TestApp.idleUntil { host.childFragmentManager.primaryNavigationFragment is ChildAssignmentFragment })
    }
}
