package com.ixrodor.features.login

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.ixrodor.app.R
import com.ixrodor.databinding.ActivityLoginBinding
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import com.ixrodor.utils.UserUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.GoogleAuthStandIn

/** Sign-in from the sign-in screen, as a user does it. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun aStudentSignsInToTheStudentDashboard() {
        val next = TestApp.signIn("sam.student@example.com", "Student#123")
        assertEquals(DashboardActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun socialSignInReachesTheDashboardOnlyForALinkedAccount() {
        TestApp.base
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val binding = ActivityLoginBinding.bind(Screens.root(login))
        UserUtil.isTeacherProfileLoaded = false
        // The Google button (hidden in the global flavour built here, shown in the others); Google's
        // sign-in screen is played here: it hands back the account, whose token the stand-in gives.
        fun signInWithGoogle(id: String, email: String) {
            GoogleAuthStandIn.signIn(email, "google-token-of-$id")
            Thread.sleep(300)
            binding.btnSignInWithGoogle.performClick()
            val asked = shadowOf(login).nextStartedActivityForResult.intent
            val account = GoogleSignInAccount.zaa(id, null, email, null, null, null, null, 0L, id, HashSet())
            shadowOf(login).receiveResult(asked, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        }
        try {
            // No Facebook account is signed in: its login answers cancelled.
            Thread.sleep(300)
            binding.btnSignInWithFB.performClick()
            assertTrue(TestApp.idleUntil { Screens.toast() == login.getString(R.string.facebook_login_canceled) })
            signInWithGoogle("google-9999", "stranger@example.com")
            assertTrue(TestApp.idleUntil(30) {
                listOf(R.id.tvTitle, R.id.tvBody).any { ShadowDialog.getLatestDialog()?.findViewById<TextView>(it)?.text?.contains("not linked") == true }
            })
            signInWithGoogle("google-1001", "sam.student@example.com")
            // Screens started so far: Google's sign-in screen (each time), then the dashboard.
            fun started() = generateSequence { shadowOf(login).nextStartedActivity }.map { it.component?.className }.toList()
            assertTrue(TestApp.idleUntil(30) { DashboardActivity::class.java.name in started() })
        } finally {
            GoogleAuthStandIn.signOutAll()
            Screens.endSession()
        }
    }
}
