package com.ixrodor.features.forgotPassword

import com.ixrodor.databinding.ActivityForgotPasswordBinding
import com.ixrodor.features.forgotPassword.success.ForgotPasswordSuccessActivity
import com.ixrodor.features.login.LoginActivity
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import org.junit.After
import org.koin.core.context.stopKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Forgot password from the sign-in screen: email, captcha, the reset mail, the success screen. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordActivityTest {

    @After
    fun stopApp() = stopKoin().also { Screens.endSession() }

    @Test
    fun aStudentAsksForTheResetLink() {
        TestApp.base
        val email = "sam.student@example.com"
        val screen = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        val form = ActivityForgotPasswordBinding.bind(Screens.root(screen))
        form.etEmail.setText("sam.student")
        form.btnReset.performClick()
        TestApp.idleUntil(1) { false }
        assertNotNull(form.tilEmail.error)

        form.etEmail.setText(email)
        form.btnReset.performClick()
        Screens.solveCaptcha()
        val success = Screens.next(screen)!!
        assertEquals(ForgotPasswordSuccessActivity::class.java.name, success.component!!.className)
        assertTrue(Screens.mailedLink(email).toString().contains("reset-password?token="))
        val done = TestApp.start<ForgotPasswordSuccessActivity>(success)
        assertTrue(done.findViewById<android.view.View>(android.R.id.content) != null)
    }
}
