/*
 * Selects the AP tutor tab on a student's, a parent's and a teacher's dashboard and checks the
 * profile card each shows. The card carries a name, an email or role, and for the teacher a school
 * and a button that leads to downloads. Student and teacher screens are found as the dashboard's
 * shown fragment and are checked to be APTutorFragment. The parent's card is looked up in the
 * whole activity instead. Each check polls, since the card fills in after the fragment appears.
 */
package com.ixrodor.features.dashboard.apTutor

import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.more.downloads.DownloadsFragment
import com.ixrodor.features.teacherDashboard.home.TeacherHomeFragmentTest
import com.ixrodor.testing.ParentApp
import com.ixrodor.testing.Screens
import com.ixrodor.testing.StudentApp
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The AP tutor tab of the student's bottom navigation. */
@RunWith(RobolectricTestRunner::class)
class APTutorFragmentTest {

    @After
    fun stopApp() {
        Screens.endSession()
        stopKoin()
    }

    @Test
    fun theTabShowsTheStudentsCardFromTheStoredProfile() {
        val activity = StudentApp.dashboard("sam.student@example.com")
        // Setting selectedItemId runs the bottom bar's selection as a tap would.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavBar)!!.selectedItemId = R.id.apTutorFragment
        assertTrue(TestApp.idleUntil { StudentApp.shown(activity) is APTutorFragment })
        val root = StudentApp.shown(activity)!!.requireView()
        fun text(id: Int) = root.findViewById<TextView>(id)!!.text.toString()
        // Waits on the name, which fills in after the fragment shows; email and role are then read
        // at once.
        assertTrue(TestApp.idleUntil { text(R.id.tvApTutorName) == "Sam Student" })
        assertEquals("sam.student@example.com", text(R.id.tvApTutorEmail))
        assertEquals("Student", text(R.id.tvApTutorRole))
    }

    /** The parent's tab (its graph named no fragment for it): Paul's card. */
    @Test
    fun theParentsTabShowsTheParentsCard() {
        val activity = ParentApp.dashboard()
        activity.binding.bottomNavBar.selectedItemId = R.id.apTutorFragment
        // Safe calls return null until the card's view exists, so the wait keeps polling instead
        // of failing.
        assertTrue(TestApp.idleUntil { activity.findViewById<TextView>(R.id.tvApTutorName)?.text?.toString() == "Paul Parent" })
        assertEquals("Parent", activity.findViewById<TextView>(R.id.tvApTutorRole)!!.text.toString())
    }

    /** The teacher's tab (its graph named no fragment for it either): Tara's card with her school, and the way to the downloads. */
    @Test
    fun theTeachersTabShowsTheTeachersCard() {
        val home = TeacherHomeFragmentTest()
        // The same helper instance opens the dashboard and later finds its shown fragment.
        val activity = home.openDashboard()
        activity.binding.bottomNavBar.selectedItemId = R.id.apTutorFragment
        assertTrue(TestApp.idleUntil { home.shown(activity) is APTutorFragment })
        val root = home.shown(activity)!!.requireView()
        assertTrue(TestApp.idleUntil { root.findViewById<TextView>(R.id.tvApTutorName)!!.text.toString() == "Tara Teacher" })
        assertEquals("Riverside Academy", root.findViewById<TextView>(R.id.tvApTutorSchool)!!.text.toString())
        // The downloads button must navigate within the teacher's graph, which the next wait
        // checks.
        root.findViewById<TextView>(R.id.btnApTutorDownloads)!!.performClick()
        assertTrue(TestApp.idleUntil { home.shown(activity) is DownloadsFragment })
    }
}
