package com.ixrodor.components

import android.widget.EditText
import android.widget.TextView
import com.ixrodor.app.R
import androidx.appcompat.app.AppCompatActivity
import com.ixrodor.testing.FreshPreferences
import com.ixrodor.testing.TestApp
import com.ixrodor.utils.joinNewClass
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
 * The join-class dialog wired as the student classroom wires it: the code is checked, then the
 * student is enrolled and the joined class is shown.
 */
@RunWith(RobolectricTestRunner::class)
class JoinClassDialogTest {

    @Before
    fun freshPreferences() = FreshPreferences.reset()

    @After
    fun stopApp() {
        FreshPreferences.reset()
        stopKoin()
    }

    @Test
    fun aClassCodeEnrollsTheStudentAndAWrongCodeShowsTheError() {
        TestApp.signIn("bea.b2c@example.com", "Student#123")!!
        // A host that is not the sign-in screen: LoginActivity drops the saved session when it opens.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val scope = CoroutineScope(Dispatchers.Main)
        var error: Any? = null
        var joined: ClassJoinedDialog? = null
        val dialog = JoinClassDialog { code ->
            verifyJoinNewClass(code, scope, true, success = {
                joinNewClass(code, {}, { detail ->
                    joined = ClassJoinedDialog(detail) {}.also { it.show(activity.supportFragmentManager, "joined") }
                }, { error = it }, scope, true)
            }, needLogin = {}, errorCallback = { error = it })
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

        error = null
        input.setText("rvs8b9tz")
        binding.btnJoinClass.performClick()
        TestApp.idleUntil { joined?.isResumed == true || error != null }
        assertEquals(null, error)
        val shown = joined!!.requireView()
        assertEquals("8 B", shown.requireViewById<TextView>(R.id.tvSubjectName).text.toString())
        assertEquals("Tara Teacher", shown.requireViewById<TextView>(R.id.tvUserName).text.toString())
    }
}
