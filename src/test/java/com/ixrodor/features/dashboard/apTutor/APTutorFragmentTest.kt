package com.ixrodor.features.dashboard.apTutor

import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixrodor.app.R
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
        activity.findViewById<BottomNavigationView>(R.id.bottomNavBar)!!.selectedItemId = R.id.apTutorFragment
        assertTrue(TestApp.idleUntil { StudentApp.shown(activity) is APTutorFragment })
        val root = StudentApp.shown(activity)!!.requireView()
        fun text(id: Int) = root.findViewById<TextView>(id)!!.text.toString()
        assertTrue(TestApp.idleUntil { text(R.id.tvApTutorName) == "Sam Student" })
        assertEquals("sam.student@example.com", text(R.id.tvApTutorEmail))
        assertEquals("Student", text(R.id.tvApTutorRole))
    }
}
