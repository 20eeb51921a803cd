package com.ixrodor.features.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.WritableDownloadIndex
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.ixrodor.app.R
import com.ixrodor.databinding.ActivityLoginBinding
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.parentDashboard.ParentDashboardActivity
import com.ixrodor.ivy.helper.IvyDownloadUtil
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

    /** Another account's video download is on the device: the alert says it goes; Cancel closes it and signs nobody in, OK signs in. */
    @Test
    fun anotherAccountsDownloadsGoOnlyWhenTheNewUserAgrees() {
        TestApp.base
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        PreferenceUtil.putString2(login, "EMAIL", "paul.parent@example.com")
        val downloads = IvyDownloadUtil.getDownloadService().getDownloadManager().downloadIndex as WritableDownloadIndex
        downloads.putDownload(Download(DownloadRequest.Builder("video-1", Uri.parse("https://cdn.example.org/video-1.m3u8")).build(),
            Download.STATE_COMPLETED, 0, 0, 0, Download.STOP_REASON_NONE, Download.FAILURE_REASON_NONE))
        try {
            val form = ActivityLoginBinding.bind(Screens.root(login))
            form.tilEmail.editText!!.setText("sam.student@example.com")
            form.tilPassword.editText!!.setText("Student#123")
            while (shadowOf(login).nextStartedActivity != null) Unit
            for (answer in listOf(R.id.btnCancel, R.id.btnOkay)) {
                Thread.sleep(300) // the sign-in button takes one tap in 300 ms
                form.btnSignIn.performClick()
                val alert = ShadowDialog.getLatestDialog()!!
                assertTrue(alert.isShowing)
                assertEquals(login.getString(R.string.newLoginAlertMessageIvy), alert.findViewById<TextView>(R.id.tvBody)!!.text.toString())
                alert.findViewById<View>(answer)!!.performClick()
                assertFalse(alert.isShowing)
                assertEquals(answer == R.id.btnOkay, TestApp.idleUntil(if (answer == R.id.btnOkay) 30 else 1) { shadowOf(login).peekNextStartedActivity() != null })
            }
            assertEquals(DashboardActivity::class.java.name, shadowOf(login).nextStartedActivity?.component?.className)
        } finally {
            downloads.removeDownload("video-1") // the removal the app asks of the download service, which no test host runs
            Screens.endSession()
        }
    }

    /** A video download is on the device when Paul signs in again: his own sign-in goes on to his dashboard. */
    @Test
    fun theSameParentSigningInAgainWithADownloadOnTheDeviceReachesTheDashboard() {
        assertEquals(ParentDashboardActivity::class.java.name, TestApp.signIn("paul.parent@example.com", "Parent#123")?.component?.className)
        val downloads = IvyDownloadUtil.getDownloadService().getDownloadManager().downloadIndex as WritableDownloadIndex
        downloads.putDownload(Download(DownloadRequest.Builder("video-1", Uri.parse("https://cdn.example.org/video-1.m3u8")).build(),
            Download.STATE_COMPLETED, 0, 0, 0, Download.STOP_REASON_NONE, Download.FAILURE_REASON_NONE))
        try {
            assertEquals(ParentDashboardActivity::class.java.name, TestApp.signIn("paul.parent@example.com", "Parent#123")?.component?.className)
        } finally {
            downloads.removeDownload("video-1") // the removal the app asks of the download service, which no test host runs
            Screens.endSession()
        }
    }
}
