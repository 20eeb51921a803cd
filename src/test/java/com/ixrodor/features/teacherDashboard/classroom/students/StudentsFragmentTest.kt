/*
 * Checks the students tab of a teacher's classroom. It covers the list of the class's two students
 * with their last sign-in and sign-in count, and the total line. A search then narrows the list,
 * and a row click opens the student's activity page. The fragment is found among the child
 * fragments of host.current. Both lookups are lambdas, so each read sees the views as they are at
 * that moment.
 */
package com.ixrodor.features.teacherDashboard.classroom.students

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodor.app.R
import com.ixrodor.features.parentDashboard.activity.ParentActivityFragment
import com.ixrodor.features.teacherDashboard.classroom.TeacherClassroom
import com.ixrodor.features.teacherDashboard.classroom.TeacherClassroom.current
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** A teacher's classroom lists the class's students (All students), finds one by name and opens the student's profile. */
@RunWith(RobolectricTestRunner::class)
class StudentsFragmentTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun theClassStudentsAreListedSearchedAndOpened() {
        val host = TeacherClassroom.open()
        val students = { host.current!!.childFragmentManager.fragments.filterIsInstance<StudentsFragment>().firstOrNull()?.view }
        val list = { students()?.findViewById<RecyclerView>(R.id.rvStudents) }
        // This waits for two rows and a laid-out list. Its result is not checked, so if the list
        // never fills, the row assertions below fail instead.
        TestApp.framesUntil { list()?.adapter?.itemCount == 2 && list()!!.height > 0 }
        Screens.shot(students()!!, "students")
        // Both students of 7 A, by name, with their sign-ins.
        assertEquals(listOf(listOf("Olivia Otp", "Last login: Nov 25, 2026", "1 logins"), listOf("Sam Student", "Last login: Nov 26, 2026", "3 logins")),
            Screens.rows(list, 2))
        assertEquals("2 students", students()!!.findViewById<TextView>(R.id.tvTotalStudents)!!.text.toString())

        val search = students()!!.findViewById<EditText>(R.id.etSearch)!!
        search.requestFocus()
        // The lowercase query must still match the one student's row, leaving a single row in the
        // list.
        search.setText("sam")
        assertEquals(listOf(listOf("Sam Student", "Last login: Nov 26, 2026", "3 logins")), Screens.rows(list, 1))
        // The first remaining row opens ParentActivityFragment. The student's sign-in address
        // among its texts shows it is that student's page.
        list()!!.getChildAt(0).performClick()
        assertTrue(TestApp.framesUntil { host.current is ParentActivityFragment && "sam.student@example.com" in Screens.texts(host.current!!.view) })
    }
}
