/*
 * Requests a password reset through ForgotPasswordModel, takes the link that was mailed, and
 * checks that only ResetPasswordActivity handles it. On that screen an empty password is rejected,
 * then a valid one closes the screen with the success toast, and opening the same link again
 * closes the screen at once. The account is reset to the same password it had, so a later sign-in
 * with it still succeeds.
 */
package com.ixrodor.features.resetPassword

import android.content.Intent
import android.view.View
import com.ixrodor.app.R
import com.ixrodor.databinding.ActivityResetPasswordBinding
import com.ixrodor.features.forgotPassword.ForgotPasswordModel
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
import org.robolectric.RuntimeEnvironment

/** The reset link mailed by forgot-password opens the reset screen, which sets the new password. */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordActivityTest {

    @After
    fun stopApp() = stopKoin().also { Screens.endSession() }

    @Test
    fun theMailedLinkSetsANewPasswordOnce() {
        TestApp.base
        val email = "tara.teacher@example.com"
        // Calls the model directly and waits for it, so the reset mail is sent without going
        // through the forgot-password screen.
        TestApp.await { ForgotPasswordModel().callRecoverApi(hashMapOf("email" to email, "reCaptchaToken" to "t")) }
        val link = Intent(Intent.ACTION_VIEW, Screens.mailedLink(email))
        val handler = RuntimeEnvironment.getApplication().packageManager.queryIntentActivities(link, 0)
        // single() fails if no activity, or more than one, answers the mailed link.
        assertEquals(ResetPasswordActivity::class.java.name, handler.single().activityInfo.name)

        val reset = Robolectric.buildActivity(ResetPasswordActivity::class.java, link).setup().get()
        val form = ActivityResetPasswordBinding.bind(Screens.root(reset))
        // The email field becomes visible once the screen has handled the link's token, which is
        // the signal that the form is ready.
        assertTrue(TestApp.idleUntil { form.tilEmail.visibility == View.VISIBLE })
        form.btnReset.performClick()
        TestApp.idleUntil(1) { false }
        // Submitting with no password puts the error on the email field's layout.
        assertNotNull(form.tilEmail.error)

        // The same password again, so the seeded teacher signs in as before.
        form.etPassword.setText("Teacher#123")
        form.btnReset.performClick()
        // A successful reset finishes the activity, which the test takes as the end of the
        // request.
        assertTrue(TestApp.idleUntil { reset.isFinishing })
        assertEquals(reset.getString(R.string.resetPasswordSuccess), Screens.toast())

        // The link is spent: opening it again closes the screen with the server's message.
        val again = Robolectric.buildActivity(ResetPasswordActivity::class.java, link).setup().get()
        // A second opening of the spent link also finishes the screen without any input.
        assertTrue(TestApp.idleUntil { again.isFinishing })
        assertTrue(TestApp.signIn(email, "Teacher#123") != null)
    }
}
