/*
 * Registers a student without a password through RegisterModel, then follows the mailed link,
 * which only SetPasswordActivity handles. A three-character password is rejected, a valid one
 * finishes the screen with the success toast, and signing in with it then leads to the dashboard.
 */
package com.ixrodor.features.setPassword

import android.content.Intent
import android.view.View
import com.ixrodor.app.R
import com.ixrodor.databinding.ActivitySetPasswordBinding
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.register.RegisterModel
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

/** A student registered without a password completes sign-up from the mailed set-password link. */
@RunWith(RobolectricTestRunner::class)
class SetPasswordActivityTest {

    @After
    fun stopApp() = stopKoin().also { Screens.endSession() }

    @Test
    fun theSignUpLinkSetsThePasswordOfTheNewStudent() {
        TestApp.base
        val email = "sally.set@example.com"
        // Registers directly through the model, which mails the set-password link read below.
        TestApp.await {
            RegisterModel().registerStudent(hashMapOf("emailAddress" to email, "name" to "Sally Set", "countryId" to 1))
        }
        val link = Intent(Intent.ACTION_VIEW, Screens.mailedLink(email))
        val handler = RuntimeEnvironment.getApplication().packageManager.queryIntentActivities(link, 0)
        // single() fails unless exactly one activity handles the link.
        assertEquals(SetPasswordActivity::class.java.name, handler.single().activityInfo.name)

        val screen = Robolectric.buildActivity(SetPasswordActivity::class.java, link).setup().get()
        val form = ActivitySetPasswordBinding.bind(Screens.root(screen))
        assertTrue(TestApp.idleUntil { form.tilEmail.visibility == View.VISIBLE })
        form.etPassword.setText("abc")
        form.btnReset.performClick()
        TestApp.idleUntil(1) { false }
        // The short password is rejected, with the error shown on the email field's layout.
        assertNotNull(form.tilEmail.error)

        form.etPassword.setText("Sally#123")
        form.btnReset.performClick()
        assertTrue(TestApp.idleUntil { screen.isFinishing })
        assertEquals(screen.getString(R.string.setPasswordSuccess), Screens.toast())
        // A successful sign-in gives an intent for DashboardActivity; a null intent fails the
        // comparison.
        assertEquals(DashboardActivity::class.java.name, TestApp.signIn(email, "Sally#123")?.component?.className)
    }
}
