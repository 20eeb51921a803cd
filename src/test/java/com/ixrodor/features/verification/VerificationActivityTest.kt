package com.ixrodor.features.verification

import android.os.Looper
import android.view.View
import com.ixrodor.databinding.ActivityVerificationBinding
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import java.time.Duration
import org.junit.After
import org.koin.core.context.stopKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A user with sign-in codes on gets the code screen: wrong code, resend, the mailed code. */
@RunWith(RobolectricTestRunner::class)
class VerificationActivityTest {

    @After
    fun stopApp() = stopKoin().also { Screens.endSession() }

    @Test
    fun theMailedCodeSignsTheStudentIn() {
        val next = TestApp.signIn("olivia.otp@example.com", "Student#123")!!
        assertEquals(VerificationActivity::class.java.name, next.component!!.className)
        val screen = TestApp.start<VerificationActivity>(next)
        val form = ActivityVerificationBinding.bind(Screens.root(screen))
        val first = TestApp.server.pendingOtp("olivia.otp")!!

        form.otpView.setOTP(if (first == "000000") "111111" else "000000")
        form.btnSignIn.performClick()
        TestApp.idleUntil { form.tvCodeErrorMessage.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, form.tvCodeErrorMessage.visibility)

        // Resend once its countdown has run out: the server sends a new code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        form.btnResendCode.performClick()
        TestApp.idleUntil { TestApp.server.pendingOtp("olivia.otp") != first }
        val code = TestApp.server.pendingOtp("olivia.otp")!!
        assertNotEquals(first, code)

        form.otpView.setOTP(code)
        Thread.sleep(300) // the button ignores a tap within 300 ms of the last one it handled
        form.btnSignIn.performClick()
        assertEquals(DashboardActivity::class.java.name, Screens.next(screen)?.component?.className)
    }
}
