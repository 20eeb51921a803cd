/*
 * Robolectric test that submits the same forgot-password form three times. First a malformed
 * address is rejected on the form with a field error. Next an unknown address passes the captcha
 * and gets the server's message in a dialog. Last a known address starts the success screen and
 * has a reset link mailed to it.
 */
package com.ixrodor.features.forgotPassword

import android.widget.TextView
import com.ixrodor.app.R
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
import org.robolectric.shadows.ShadowDialog

/** Forgot password from the sign-in screen: email, captcha (an unknown email gets the server's message), the reset mail, the success screen. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordActivityTest {

    /**
     * Koin is stopped first, and the session is ended after it, because also runs once its
     * receiver has been evaluated.
     */
    @After
    fun stopApp() = stopKoin().also { Screens.endSession() }

    @Test
    fun aStudentAsksForTheResetLink() {
        TestApp.base
        val email = "sam.student@example.com"
        val screen = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        val form = ActivityForgotPasswordBinding.bind(Screens.root(screen))
        // A name with no domain is not an email, so the form is expected to flag it before any
        // captcha.
        form.etEmail.setText("sam.student")
        form.btnReset.performClick()
        // The check never passes, so this simply idles for the whole limit of 1, giving the field
        // time to show its error.
        TestApp.idleUntil(1) { false }
        assertNotNull(form.tilEmail.error)

        form.etEmail.setText("nobody.here@example.com")
        form.btnReset.performClick()
        // The captcha must be solved before the request goes to the server.
        Screens.solveCaptcha()
        assertTrue(TestApp.idleUntil {
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvBody)?.text?.toString() ==
                "There is no user registered with the email address nobody.here@example.com."
        })

        form.etEmail.setText(email)
        form.btnReset.performClick()
        Screens.solveCaptcha()
        // The intent for the next started activity; its class name shows it is the success screen.
        val success = Screens.next(screen)!!
        assertEquals(ForgotPasswordSuccessActivity::class.java.name, success.component!!.className)
        // The link mailed to this address carries a reset token.
        assertTrue(Screens.mailedLink(email).toString().contains("reset-password?token="))
        // Starts the success screen from that intent; a content view shows it was set up.
        val done = TestApp.start<ForgotPasswordSuccessActivity>(success)
        assertTrue(done.findViewById<android.view.View>(android.R.id.content) != null)
    }
}
