/*
 * Drives the two-factor screen in a ClassroomHost signed in as user 1, flips its switch, and polls
 * the test server's users row until the flag is stored. It then signs in again and checks which
 * activity that sign-in routes to. The @After step sets the server flag back to false before
 * stopping Koin, so later sign-ins for this user need no code.
 */
package com.ixrodor.features.dashboard.more.account.twoFactorAuthentication

import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.classroom.ClassroomHost
import com.ixrodor.features.verification.VerificationActivity
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Turning sign-in codes on: saved to the profile, and the next sign-in asks for the code. */
@RunWith(RobolectricTestRunner::class)
class TwoFactorAuthenticationFragmentTest {

    @After
    fun stopApp() {
        TestApp.server.user(1).addProperty("isOtpEnabled", false)
        stopKoin()
    }

    @Test
    fun theSwitchTurnsSignInCodesOn() {
        val host = ClassroomHost.open("sam.student@example.com", "Student#123", R.id.twoFactorAuthenticationFragment, bundleOf())
        val switch = host.current!!.requireView().findViewById<SwitchCompat>(R.id.switchPopup)!!
        // A click made before the fragment attaches its listener would reach no handler, so the
        // test waits for a listener first.
        assertTrue(TestApp.idleUntil { switch.hasOnClickListeners() })
        assertEquals(false, switch.isChecked)
        switch.performClick()
        assertTrue(TestApp.idleUntil { TestApp.server.rows("users").first { it["id"].asInt == 1 }["isOtpEnabled"]?.asBoolean == true })
        val next = TestApp.signIn("sam.student@example.com", "Student#123")!!
        assertEquals(VerificationActivity::class.java.name, next.component!!.className)
    }
}
