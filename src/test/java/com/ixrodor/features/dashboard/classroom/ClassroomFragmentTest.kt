/*
 * Walks a student's and a parent's classroom tab under Robolectric. For the student, it waits for
 * the class and subject spinners and opens the Assignments tab. It lays out the open-assignments
 * list and checks that the first row shows the student's controls and hides the teacher's. It then
 * opens the assignment's details and goes back, expecting the classroom to rebind and list both
 * assignments again. For the parent, it checks the child's class and subject, a weekly session,
 * the open assignments and a teacher's shared folder, each in its tab. Most checks poll with
 * framesUntil, since data arrives after the views appear.
 */
package com.ixrodor.features.dashboard.classroom

import android.view.View
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.dashboard.classroom.assignments.AssignmentsFragment
import com.ixrodor.features.dashboard.classroom.assignments.details.AssignmentDetailsFragment
import com.ixrodor.features.dashboard.classroom.teacherContent.TeacherContentFragment
import com.ixrodor.features.dashboard.classroom.teacherSession.TeacherSessionFragment
import com.ixrodor.features.teacherDashboard.classroom.TeacherClassroom
import com.ixrodor.testing.ParentApp
import com.ixrodor.testing.Screens
import com.ixrodor.testing.StudentApp
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The classroom tab of a signed-in student, reached through a deep link into the dashboard's graph. */
@RunWith(RobolectricTestRunner::class)
class ClassroomFragmentTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun anEnrolledStudentSeesTheirClassAndOpensAnAssignment() {
        val dashboard = StudentApp.at(R.id.classroomFragment)
        val host = dashboard.supportFragmentManager.findFragmentById(R.id.dashboard_nav_host_fragment) as NavHostFragment
        fun current(): Fragment? = host.childFragmentManager.primaryNavigationFragment
        // Returns the first spinner entry, or null while the view or adapter is missing or empty,
        // so waits can poll it.
        fun spinnerItem(id: Int) = current()?.view?.findViewById<AppCompatSpinner>(id)?.adapter?.takeIf { it.count > 0 }?.getItem(0)?.toString()

        assertTrue(TestApp.framesUntil { spinnerItem(R.id.spinnerClass) == "7 A" })
        assertEquals("Mathematics", spinnerItem(R.id.spinnerSubject))

        // Kept after navigating away, so its child fragments can be searched again after going
        // back.
        val classroom = current()!!
        val tabs = classroom.requireView().findViewById<TabLayout>(R.id.tlClassroom)!!
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "Assignments" }.select()
        fun openList() = classroom.childFragmentManager.fragments.filterIsInstance<AssignmentsFragment>().firstOrNull()
            ?.view?.findViewById<RecyclerView>(R.id.rvOpenAssignments)
        assertTrue(TestApp.framesUntil { (openList()?.adapter?.itemCount ?: 0) > 0 })
        val list = openList()!!
        // Measured with unspecified specs (0) and laid out by hand, so a view holder exists for
        // position 0.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Fractions worksheet", row.findViewById<android.widget.TextView>(R.id.tvAssignmentTitle)!!.text.toString())
        // The student's row: their status and actions, none of the teacher's (counts, report, edit, delete, deadline).
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(R.id.llStudentStatus, R.id.llReport).map { row.findViewById<View>(it)!!.visibility })
        // All four teacher-only parts must be GONE for a student.
        assertEquals(listOf(View.GONE, View.GONE, View.GONE, View.GONE),
            listOf(R.id.llTeacherStatus, R.id.llTeacherReport, R.id.llDeadlineView, R.id.llLaterInfo).map { row.findViewById<View>(it)!!.visibility })
        // Edit and delete sit inside the teacher report block, so hiding that block hides them;
        // distinct collapses their shared parent to one id.
        assertEquals(listOf(R.id.llTeacherReport), listOf(R.id.tvEdit, R.id.tvDelete).map { (row.findViewById<View>(it)!!.parent as View).id }.distinct())

        row.findViewById<View>(R.id.llViewAssignment)!!.performClick()
        // Tapping view-assignment must navigate to the details screen, which then shows the same
        // title.
        assertTrue(TestApp.framesUntil { current() is AssignmentDetailsFragment })
        assertTrue(TestApp.framesUntil {
            current()!!.view?.findViewById<android.widget.TextView>(R.id.tvAssignmentTitle)?.text?.toString() == "Fractions worksheet"
        })

        // Back to the classroom, which binds its spinners again and selects the saved subject.
        dashboard.onBackPressedDispatcher.onBackPressed()
        assertTrue(TestApp.framesUntil { current() is ClassroomFragment && spinnerItem(R.id.spinnerSubject) == "Mathematics" })
        // Its assignments tab lists the assignments again.
        assertTrue(TestApp.framesUntil { (openList()?.adapter?.itemCount ?: 0) == 2 })
        Screens.shot(classroom.requireView(), "classroom_assignments_after_back")
        // Searches the texts of the first two rows of the re-read list.
        assertTrue("Fractions worksheet" in Screens.rows(::openList, 2).flatten())
    }

    @Test
    fun aParentSeesTheChildsSubjectsClassesSessionsAssignmentsAndTeachersContent() {
        val dashboard = ParentApp.dashboard()
        // Tapped at its centre, as a user would, rather than selected in code.
        Screens.tapAtCentre(dashboard.binding.bottomNavBar.findViewById(R.id.classroomFragment)!!)
        val host = dashboard.binding.parentDashboardNavHostFragment.getFragment<NavHostFragment>()
        fun spinnerItem(id: Int) = host.childFragmentManager.primaryNavigationFragment?.view?.findViewById<AppCompatSpinner>(id)
            ?.adapter?.takeIf { it.count > 0 }?.getItem(0)?.toString()
        // Sam's subject and class.
        assertTrue(TestApp.framesUntil { spinnerItem(R.id.spinnerClass) == "7 A" })
        assertEquals("Mathematics", spinnerItem(R.id.spinnerSubject))
        // The primary fragment is expected to be the classroom once its spinners are filled.
        val classroom = host.childFragmentManager.primaryNavigationFragment as ClassroomFragment

        // Sessions: 7 A's weekly Fractions live, on next week's Monday.
        val sessions = classroom.childFragmentManager.fragments.filterIsInstance<TeacherSessionFragment>().first().requireView()
        assertNotNull(TeacherClassroom.nextMonday(sessions) { a -> a.sessions.any { it.name == "Fractions live" } })
        val rows = sessions.findViewById<RecyclerView>(R.id.rvTeacherSessions)!!
        // Waits for the list to be shown as well as filled, since it may hold rows while its tab
        // is hidden.
        assertTrue(TestApp.framesUntil { rows.isShown && "Fractions live" in Screens.texts(rows) })
        Screens.shot(sessions, "parent_classroom")

        val tabs = classroom.requireView().findViewById<TabLayout>(R.id.tlClassroom)!!
        fun select(name: String) = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == name }.select()
        // Assignments: Sam's open ones.
        select("Assignments")
        val open = { classroom.childFragmentManager.fragments.filterIsInstance<AssignmentsFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rvOpenAssignments) }
        assertTrue(TestApp.framesUntil { (open()?.adapter?.itemCount ?: 0) > 0 })
        // Laid out by hand so rows exist before their texts are read.
        open()!!.run { measure(0, 0); layout(0, 0, 1000, 4000) }
        assertTrue("Fractions worksheet" in Screens.texts(open()))
        // Teachers' content: Tara's folder shared with 7 A.
        select("Teachers' content")
        // A getter, so the wait sees the content fragment once the tab creates it.
        val content = { classroom.childFragmentManager.fragments.filterIsInstance<TeacherContentFragment>().firstOrNull()?.view }
        assertTrue(TestApp.framesUntil { "Fractions" in Screens.texts(content()) })
    }

}
