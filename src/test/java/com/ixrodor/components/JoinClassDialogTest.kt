/*
 * Drives the join-class dialog from a student's classroom screen, with the test server and
 * Robolectric. joinFromTheClassroom opens the dashboard at the classroom, waits for it and taps
 * its join button. It then checks that the button stays disabled for a six-character partial code
 * and turns enabled for the full one, and submits. One test looks for the server's refusal of a
 * wrong code in a shown dialog. The other checks the class-joined dialog and that the classroom's
 * spinner reloads with the new class. Server rows changed by a successful join are reset after
 * each test, with preferences and Koin.
 */
package com.ixrodor.components

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonArray
import com.ixrodor.app.R
import androidx.navigation.fragment.NavHostFragment
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.dashboard.classroom.ClassroomFragment
import com.ixrodor.testing.FreshPreferences
import com.ixrodor.testing.StudentApp
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The join-class dialog: the code is checked, then the student is enrolled and the joined class is
 * shown.
 */
@RunWith(RobolectricTestRunner::class)
class JoinClassDialogTest {

    @Before
    fun freshPreferences() = FreshPreferences.reset()

    @After
    fun stopApp() {
        // Joining enrolls Bea in 8 B and puts her in its school.
        TestApp.server.row("classes", 2).add("studentIds", JsonArray())
        TestApp.server.user(5).remove("schoolId")
        FreshPreferences.reset()
        stopKoin()
    }

    /** Classroom → Join class (the button the Indo and Partner builds show), as the classroom wires the dialog. */
    private fun joinFromTheClassroom(code: String): NavHostFragment {
        val dashboard = StudentApp.at(R.id.classroomFragment, "bea.b2c@example.com")
        val host = dashboard.supportFragmentManager.findFragmentById(R.id.dashboard_nav_host_fragment) as NavHostFragment
        // A lambda, not a value: the primary fragment changes as navigation settles, so each call
        // looks it up again.
        val classroom = { host.childFragmentManager.primaryNavigationFragment as? ClassroomFragment }
        assertTrue(TestApp.framesUntil { classroom()?.view != null })
        classroom()!!.requireView().findViewById<View>(R.id.btnJoinClass)!!.performClick()
        val dialog = { host.childFragmentManager.fragments.filterIsInstance<JoinClassDialog>().firstOrNull() }
        assertTrue(TestApp.idleUntil { dialog()?.isResumed == true })
        val binding = dialog()!!.binding!!
        // The code view's first child is taken as its text input.
        val input = binding.otpView.getChildAt(0) as EditText
        // Eight characters make a code.
        input.setText(code.take(6))
        // The wait's predicate is already true, so it only lets the text change's queued work run
        // before the button is checked.
        TestApp.idleUntil { true }
        // Six of the eight characters must leave the join button disabled.
        assertFalse(binding.btnJoinClass.isEnabled)
        input.setText(code)
        assertTrue(binding.btnJoinClass.isEnabled)
        binding.btnJoinClass.performClick()
        // The host is returned so a test can find the fragments the join brings up.
        return host
    }

    @Test
    fun aWrongClassCodeShowsTheError() {
        joinFromTheClassroom("abcdefgh")
        // The server's refusal is the error's text.
        val bodies = { ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.findViewById<TextView>(R.id.tvBody)?.text?.toString() } }
        // Passing the shown bodies as the message prints them if the wait fails; the expected text
        // shows the typed code in capitals.
        assertTrue(bodies().toString(), TestApp.idleUntil { "The class code ABCDEFGH is not valid." in bodies() })
    }

    @Test
    fun aClassCodeFromTheClassroomEnrollsTheStudent() {
        val host = joinFromTheClassroom("rvs8b9tz")
        val classroom = { host.childFragmentManager.primaryNavigationFragment as? ClassroomFragment }

        // Read again on each call, because the joined dialog appears only after the server
        // answers.
        val joined = { host.childFragmentManager.fragments.filterIsInstance<ClassJoinedDialog>().firstOrNull()?.view }
        assertTrue(TestApp.framesUntil { joined() != null })
        assertEquals("8 B", joined()!!.requireViewById<TextView>(R.id.tvSubjectName).text.toString())
        assertEquals("Tara Teacher", joined()!!.requireViewById<TextView>(R.id.tvUserName).text.toString())
        // The classroom loads again with the joined class.
        assertTrue(TestApp.framesUntil {
            // Only the first spinner entry is compared; the count check keeps getItem off an empty
            // adapter.
            classroom()?.view?.findViewById<androidx.appcompat.widget.AppCompatSpinner>(R.id.spinnerClass)?.adapter?.let { it.count > 0 && it.getItem(0) == "8 B" } == true
        })
    }
}
