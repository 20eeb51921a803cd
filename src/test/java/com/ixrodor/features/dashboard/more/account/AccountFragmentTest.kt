/*
 * Signs a student in at the More tab, opens Account and taps sign-out. It then checks that the old
 * token is refused by the server, that the stored token is cleared, and that a restart of
 * MainActivity with a cleared task leads to LoginActivity. A SecurityManager set for this test
 * turns the app's exit call into a counted exception so the test JVM keeps running, and the
 * teardown removes it.
 */
package com.ixrodor.features.dashboard.more.account

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.ixrodor.MainActivity
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentMoreAccountBinding
import com.ixrodor.features.dashboard.classroom.ClassroomHost
import com.ixrodor.features.login.LoginActivity
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import com.ixrodor.utils.PreferenceUtil
import java.net.HttpURLConnection
import java.net.URL
import java.security.Permission
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Signing out from the More tab's account screen: the server ends the session, the app forgets it and restarts at sign-in. */
@RunWith(RobolectricTestRunner::class)
class AccountFragmentTest {

    /** Sign-out ends with restartApp's Runtime.exit: this stops that exit (only that one) in the test JVM and counts it. */
    object ExitGuard : SecurityManager() {
        /**
         * Volatile, so a count made on another thread is seen by the test's polling loop.
         */
        @Volatile var stopped = 0
        /**
         * The empty permission checks allow everything, so the guard restricts nothing but the
         * exit below.
         */
        override fun checkPermission(perm: Permission) {}
        override fun checkPermission(perm: Permission, context: Any?) {}
        override fun checkExit(status: Int) {
            // An exit whose stack holds no method named restartApp returns here, which lets that
            // exit proceed.
            if (Thread.currentThread().stackTrace.none { it.methodName == "restartApp" }) return
            // The counter is raised before the throw, so the test can see that the exit was
            // attempted even though it never happens.
            stopped++
            throw SecurityException("restartApp's exit($status) stopped in the test")
        }
    }

    @After
    fun stopApp() {
        // The guard is removed first, so later tests in the JVM run without it.
        System.setSecurityManager(null)
        Screens.endSession()
        stopKoin()
    }

    @Test
    fun theStudentSignsOutAndTheLoginScreenIsNext() {
        System.setSecurityManager(ExitGuard) // surefire's argLine allows it (-Djava.security.manager=allow)
        val host = ClassroomHost.open("sam.student@example.com", "Student#123", R.id.moreFragment, bundleOf())
        // The token is read before sign-out so it can be checked against the server afterwards.
        val token = PreferenceUtil.getString(host, "TOKEN")
        Screens.tapAtCentre(host.current!!.requireView().findViewById<View>(R.id.firstItem)!!.findViewById(R.id.itemLayout)!!)
        assertTrue(TestApp.idleUntil { host.current is AccountFragment })
        Screens.tapAtCentre(FragmentMoreAccountBinding.bind(host.current!!.requireView()).lAccountLogout.itemLayout)
        // The exit attempt is the last step of sign-out, so the checks below run after it has
        // finished.
        assertTrue(TestApp.idleUntil { ExitGuard.stopped > 0 })

        val profile = URL(TestApp.base + "api/students/profile").openConnection() as HttpURLConnection
        profile.setRequestProperty("Authorization", "Bearer $token")
        // A 401 for the old bearer token shows that the server ended the session, not only the
        // app.
        assertEquals(401, profile.responseCode)
        assertEquals("", PreferenceUtil.getString(host, "TOKEN"))
        // The intent is the one the host activity started, taken from Robolectric's shadow.
        val restart = shadowOf(host).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        val main = TestApp.start<MainActivity>(restart)
        // Started from that intent with no stored token, MainActivity goes on to LoginActivity.
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
