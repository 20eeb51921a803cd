/*
 * Drives More → Account → Change password for a student through four attempts. The first two use a
 * mismatched confirmation, first by content and then only by case; the third uses a wrong old
 * password and the fourth the right one. Sign-in with the new password must then work. The user's
 * salt and hash are captured before any change and written back in the teardown, so the seeded
 * password still holds for other tests.
 */
package com.ixrodor.features.dashboard.more.account.changePassword

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentChangePasswordBinding
import com.ixrodor.databinding.FragmentMoreAccountBinding
import com.ixrodor.features.dashboard.classroom.ClassroomHost
import com.ixrodor.features.dashboard.more.MoreFragment
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Changing a student's password from More → Account: a mismatch and a wrong old password are refused, the right one changes it. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordFragmentTest {
    /**
     * Null until the test captures it, so the teardown restores the password only when there is
     * something to restore.
     */
    private var saved: Pair<String, String>? = null

    @After
    fun stopApp() {
        // Writes the saved salt and hash back into the server's record for user 1.
        saved?.let { (salt, hash) -> TestApp.server.user(1).apply { addProperty("passwordSalt", salt); addProperty("passwordHash", hash) } }
        Screens.endSession()
        stopKoin()
    }

    /** Taps Save as a user does (the button takes one tap in 300 ms). */
    private fun save(b: FragmentChangePasswordBinding) {
        // Together these advance both the real clock and the main looper's clock by 300 ms, so a
        // tap guard measured against either one lets the click through.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        b.btnSave.performClick()
    }

    @Test
    fun aStudentChangesThePasswordAfterAMismatchAndAWrongOldPassword() {
        val host = ClassroomHost.open("sam.student@example.com", "Student#123", R.id.moreFragment, bundleOf())
        val u = TestApp.server.user(1)
        // Captured before the first Save, while the seeded password is still in place.
        saved = u.get("passwordSalt").asString to u.get("passwordHash").asString
        host.current!!.requireView().findViewById<View>(R.id.firstItem)!!.findViewById<View>(R.id.itemLayout)!!.performClick()
        // The check for a view excludes a destination that is still being created.
        assertTrue(TestApp.idleUntil { host.current?.view != null && host.current !is MoreFragment })
        FragmentMoreAccountBinding.bind(host.current!!.requireView()).lAccountChangePassword.itemLayout.performClick()
        assertTrue(TestApp.idleUntil { host.current is ChangePasswordFragment && host.current?.view != null })
        val b = FragmentChangePasswordBinding.bind(host.current!!.requireView())

        b.etOldPassword.setText("Wrong#999")
        b.etNewPassword.setText("Newpass#456")
        b.etConfirmPassword.setText("Other#456")
        save(b)
        // The assertion follows the click with no wait, so this mismatch is reported by the screen
        // itself.
        assertEquals("Password does not match", b.tilConfirmPassword.error?.toString())
        // Passwords are told apart by case.
        b.etConfirmPassword.setText("newpass#456")
        save(b)
        assertEquals("Password does not match", b.tilConfirmPassword.error?.toString())

        // With matching new passwords, the request reaches the server, which refuses the wrong old
        // password.
        b.etConfirmPassword.setText("Newpass#456")
        save(b)
        // the progress dialog shows first, then the error dialog with the server's message
        assertTrue(TestApp.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvBody)?.text?.toString() == "Your current password is not correct." })
        // After the refusal the screen stays open for another try.
        assertTrue(host.current is ChangePasswordFragment)

        b.etOldPassword.setText("Student#123")
        save(b)
        // A successful change returns to More.
        assertTrue(TestApp.idleUntil { host.current is MoreFragment })
        // A non-null sign-in result with the new password shows the server stored it.
        assertNotNull(TestApp.signIn("sam.student@example.com", "Newpass#456"))
    }
}
