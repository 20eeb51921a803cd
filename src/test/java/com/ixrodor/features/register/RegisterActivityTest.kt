/*
 * Walks a new student from the sign-in screen's register button through the role picker to the
 * registration form, under Robolectric. It checks the contrast of the role that was not chosen,
 * that grades and countries load without a session, that a missing name is rejected, and that
 * after the captcha the success screen opens. It also checks that a set-password link is mailed
 * and that the stored user carries the chosen country. Each next screen is started from the intent
 * that Screens.next reads off the screen before it.
 */
package com.ixrodor.features.register

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import com.ixrodor.databinding.ActivityLoginBinding
import com.ixrodor.databinding.ActivityRegisterPickerBinding
import com.ixrodor.features.login.LoginActivity
import com.ixrodor.features.register.picker.RegisterPickerActivity
import com.ixrodor.features.register.success.RegistrationSuccessActivity
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import org.junit.After
import org.koin.core.context.stopKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A new student registers from the sign-in screen: picker, form (grades and countries loaded signed out), captcha, success screen. */
@RunWith(RobolectricTestRunner::class)
class RegisterActivityTest {

    @After
    fun stopApp() = stopKoin().also { Screens.endSession() }

    @Test
    fun aStudentRegistersAndGetsTheSetPasswordMail() {
        // Reads TestApp.base for its initialization before any activity is built; the value itself
        // is not used.
        TestApp.base
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        ActivityLoginBinding.bind(Screens.root(login)).btnRegister.performClick()
        val picker = TestApp.start<RegisterPickerActivity>(Screens.next(login)!!)
        val choice = ActivityRegisterPickerBinding.bind(Screens.root(picker))
        choice.cvRegisterStudent.performClick()
        // The role not chosen is named and reads on the white page.
        assertEquals("Parent", choice.tvRegisterParent.text.toString())
        // 4.5 to 1 is the WCAG AA minimum contrast ratio for normal text, here against a white
        // background.
        assertTrue(ColorUtils.calculateContrast(choice.tvRegisterParent.currentTextColor, Color.WHITE) >= 4.5)
        Screens.shot(choice.root, "register_picker")
        choice.btnContinue.performClick()
        val register = TestApp.start<RegisterActivity>(Screens.next(picker)!!)
        val form = register.binding

        // The grades come signed out too, without an error.
        assertTrue(TestApp.idleUntil { form.gradeSpinner.adapter?.count ?: 0 > 0 })
        // Global build: the student picks a country from the list the server gives (India, the third).
        TestApp.idleUntil { form.countrySpinner.adapter?.count ?: 0 > 0 }
        // Calls the country list's listener directly for position 2, the third entry; the country
        // id stored below, 3, is checked against this pick.
        form.countrySpinner.onItemClickListener!!.onItemClick(null, null, 2, 0)
        form.etEmail.setText("new.student@example.com")
        form.btnRegister.performClick()
        // The condition never holds, so this simply runs the looper for its whole bound, giving
        // validation time to show its error.
        TestApp.idleUntil(1) { false }
        // Only the email was entered, so the name field must carry an error.
        assertNotNull(form.tilName.error)

        form.etName.setText("Nina New")
        form.btnRegister.performClick()
        TestApp.idleUntil(1) { false }
        // With a name entered, the name error is cleared and the form goes on to the captcha.
        assertNull(form.tilName.error)
        Screens.solveCaptcha()
        val success = Screens.next(register)!!
        assertEquals(RegistrationSuccessActivity::class.java.name, success.component!!.className)
        assertTrue(Screens.mailedLink("new.student@example.com").toString().contains("set-password?token="))
        // single() requires exactly one user row with the new email and fails if there are none or
        // several.
        assertEquals(3, TestApp.server.rows("users").single { it["emailAddress"].asString == "new.student@example.com" }["countryId"].asInt)
        TestApp.start<RegistrationSuccessActivity>(success)
    }
}
