/*
 * Opens the delete-account destination directly for a school's student, passing the email as an
 * argument. It checks that the screen shows only the contact-your-school message, with Continue
 * hidden. The teardown clears UserUtil.isB2CUser, a value held outside the fragment, so the next
 * test does not inherit it.
 */
package com.ixrodor.features.dashboard.more.account.deleteAccount

import android.view.View
import androidx.core.os.bundleOf
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentDeleteAccountBinding
import com.ixrodor.features.dashboard.classroom.ClassroomHost
import com.ixrodor.testing.Screens
import com.ixrodor.utils.UserUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Deleting one's account: a school's student is sent to the school. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountFragmentTest {

    @After
    fun stopApp() {
        // Reset to null so the next test starts without this user's value.
        UserUtil.isB2CUser = null
        stopKoin()
    }

    @Test
    fun aSchoolStudentIsSentToTheSchool() {
        val host = ClassroomHost.open("sam.student@example.com", "Student#123", R.id.deleteAccountFragment, bundleOf("USER_EMAIL" to "sam.student@example.com"))
        val b = FragmentDeleteAccountBinding.bind(host.current!!.requireView())
        assertEquals("Please contact your school to delete your account.", b.tvDeleteConfirmation.text.toString())
        // With Continue hidden, no deletion step can start from this screen.
        assertEquals(View.GONE, b.btnContinue.visibility)
        // The screenshot is taken after the checks, so it records the verified state.
        Screens.shot(b.root, "delete_account")
    }
}
