/*
 * Opens the social-accounts screen as Sam (user 1) and checks the listed Google email and the
 * hidden Facebook one. It then unlinks Google through the confirmation dialog and checks that user
 * 1's socialAccounts rows on the server are gone and that the button reads as a link button again.
 * The @After step re-adds the Google row only when none is left, so a run that fails before
 * unlinking leaves no duplicate.
 */
package com.ixrodor.features.dashboard.more.linkSocialAccount

import android.view.View
import androidx.core.os.bundleOf
import com.google.gson.JsonObject
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentLinkSocialAccountBinding
import com.ixrodor.features.dashboard.classroom.ClassroomHost
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A student's linked social accounts (the More row shows on Nepal builds only): the linked Google account listed, then unlinked. */
@RunWith(RobolectricTestRunner::class)
class LinkSocialAccountFragmentTest {

    /**
     * Filters the server's socialAccounts rows to user 1 on each call, so polls see deletions.
     */
    private fun samsAccounts() = TestApp.server.rows("socialAccounts").filter { it["userId"].asInt == 1 }

    @After
    fun stopApp() {
        if (samsAccounts().isEmpty()) TestApp.server.add("socialAccounts", JsonObject().apply {
            addProperty("userId", 1); addProperty("provider", 2); addProperty("authKey", "google-sam-1"); addProperty("userEmail", "sam.student@gmail.com")
        })
        stopKoin()
    }

    @Test
    fun theStudentSeesTheLinkedGoogleAccountAndUnlinksIt() {
        val host = ClassroomHost.open("sam.student@example.com", "Student#123", R.id.linkSocialAccountFragment, bundleOf())
        val b = FragmentLinkSocialAccountBinding.bind(host.current!!.requireView())
        assertTrue(TestApp.idleUntil { b.tvGoogleAccountEmail.visibility == View.VISIBLE })
        assertEquals("sam.student@gmail.com", b.tvGoogleAccountEmail.text.toString())
        assertEquals(View.GONE, b.tvFacebookAccountEmail.visibility)
        Screens.shot(b.root, "link_social_account")

        b.btnGoogleLinkAccount.performClick()
        // The dialog appears asynchronously, so the test waits for one that holds an OK button.
        assertTrue(TestApp.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnOkay) != null })
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.btnOkay)!!.performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(TestApp.idleUntil { samsAccounts().isEmpty() })
        // The email is hidden while the Google row itself stays visible, and its button shows the
        // link text again.
        assertTrue(TestApp.idleUntil { b.tvGoogleAccountEmail.visibility == View.GONE && b.clGoogle.visibility == View.VISIBLE })
        assertEquals(host.getString(R.string.linkWithGoogle), b.btnGoogleLinkAccount.text.toString())
    }
}
