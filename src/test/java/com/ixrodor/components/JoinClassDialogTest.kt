package com.ixrodor.components

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonArray
import com.ixrodor.app.R
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.dashboard.classroom.ClassroomFragment
import com.ixrodor.testing.FreshPreferences
import com.ixrodor.testing.StudentApp
import com.ixrodor.testing.TestApp
import com.ixrodor.utils.verifyJoinNewClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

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

    @Test
    fun aWrongClassCodeShowsTheError() {
        TestApp.signIn("bea.b2c@example.com", "Student#123")!!
        // A host that is not the sign-in screen: LoginActivity drops the saved session when it opens.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val scope = CoroutineScope(Dispatchers.Main)
        var error: Any? = null
        val dialog = JoinClassDialog { code ->
            verifyJoinNewClass(code, scope, true, success = {}, needLogin = {}, errorCallback = { error = it })
        }
        dialog.show(activity.supportFragmentManager, "join")
        TestApp.idleUntil { dialog.isResumed }
        val binding = dialog.binding!!
        val input = binding.otpView.getChildAt(0) as EditText

        input.setText("abcdef")
        TestApp.idleUntil { true }
        assertFalse(binding.btnJoinClass.isEnabled)
        input.setText("abcdefgh")
        assertTrue(binding.btnJoinClass.isEnabled)
        binding.btnJoinClass.performClick()
        TestApp.idleUntil { error != null }
        assertEquals("The class code ABCDEFGH is not valid.", error)
    }

    /** Classroom → Join class (the button the Indo and Partner builds show), as the classroom wires the dialog. */
    @Test
    fun aClassCodeFromTheClassroomEnrollsTheStudent() {
        val dashboard = StudentApp.at(R.id.classroomFragment, "bea.b2c@example.com")
        val host = dashboard.supportFragmentManager.findFragmentById(R.id.dashboard_nav_host_fragment) as NavHostFragment
        val classroom = { host.childFragmentManager.primaryNavigationFragment as? ClassroomFragment }
        assertTrue(TestApp.framesUntil { classroom()?.view != null })
        classroom()!!.requireView().findViewById<View>(R.id.btnJoinClass)!!.performClick()
        val dialog = { host.childFragmentManager.fragments.filterIsInstance<JoinClassDialog>().firstOrNull() }
        assertTrue(TestApp.idleUntil { dialog()?.isResumed == true })
        val binding = dialog()!!.binding!!
        (binding.otpView.getChildAt(0) as EditText).setText("rvs8b9tz")
        binding.btnJoinClass.performClick()

        val joined = { host.childFragmentManager.fragments.filterIsInstance<ClassJoinedDialog>().firstOrNull()?.view }
        assertTrue(TestApp.framesUntil { joined() != null })
        assertEquals("8 B", joined()!!.requireViewById<TextView>(R.id.tvSubjectName).text.toString())
        assertEquals("Tara Teacher", joined()!!.requireViewById<TextView>(R.id.tvUserName).text.toString())
        // The classroom loads again with the joined class.
        assertTrue(TestApp.framesUntil {
            classroom()?.view?.findViewById<androidx.appcompat.widget.AppCompatSpinner>(R.id.spinnerClass)?.adapter?.let { it.count > 0 && it.getItem(0) == "8 B" } == true
        })
    }
}
