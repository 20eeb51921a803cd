package com.ixrodor.features.dashboard.more.account

import android.widget.TextView
import androidx.core.os.bundleOf
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentChangePasswordBinding
import com.ixrodor.databinding.FragmentMoreAccountBinding
import com.ixrodor.features.dashboard.more.MoreHost
import com.ixrodor.testing.TestApp
import com.ixrodor.utils.PreferenceUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The account screen of the More tab: its rows, signing out, changing the password. */
@RunWith(RobolectricTestRunner::class)
class AccountFragmentTest {

    @After
    fun stopApp() = stopKoin()

    private fun status(token: String) = OkHttpClient().newCall(
        Request.Builder().url(TestApp.base + "api/students/profile").header("Authorization", "Bearer $token").build()
    ).execute().use { it.code }

    @Test
    fun signingOutEndsTheSessionOnTheServer() {
        val host = MoreHost.open("sam.student", "Student#123", R.id.accountFragment, bundleOf("ROLE" to "Student"))
        val token = PreferenceUtil.getString(host, "TOKEN")
        assertEquals(200, status(token))
        val binding = FragmentMoreAccountBinding.bind(host.screen.requireView())
        binding.lAccountChangePassword.itemLayout.performClick()
        TestApp.idleUntil { host.nav.currentDestination?.id == R.id.changePasswordFragment }
        host.nav.navigateUp()
        TestApp.idleUntil { host.nav.currentDestination?.id == R.id.accountFragment }
        ExitGuard.install()
        FragmentMoreAccountBinding.bind(host.screen.requireView()).lAccountLogout.itemLayout.performClick()
        assertTrue(TestApp.idleUntil { status(token) == 401 })
    }

    @Test
    fun changingThePasswordChecksTheOldOneAndTheConfirmation() {
        val host = MoreHost.open("bea.b2c", "Student#123", R.id.changePasswordFragment)
        val b = FragmentChangePasswordBinding.bind(host.screen.requireView())
        fun submit(old: String, new: String, confirm: String) {
            b.etOldPassword.setText(old); b.etNewPassword.setText(new); b.etConfirmPassword.setText(confirm)
            b.btnSave.performClick()
        }
        submit("Student#123", "Fresh#456", "Other#456")
        assertTrue(b.tilConfirmPassword.error != null)
        submit("Wrong#123", "Fresh#456", "Fresh#456")
        assertTrue(TestApp.idleUntil {
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvBody)?.text?.toString() == "Your current password is not correct."
        })
        submit("Student#123", "Fresh#456", "Fresh#456")
        assertTrue(TestApp.idleUntil {
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvBody)?.text?.toString() == "Your password has been changed."
        })
        // The server now holds the new password (it is set back for the other tests).
        val back = OkHttpClient().newCall(Request.Builder().url(TestApp.base + "api/students/password")
            .header("Authorization", "Bearer " + PreferenceUtil.getString(host, "TOKEN"))
            .post("""{"oldPassword":"Fresh#456","newPassword":"Student#123"}""".toRequestBody("application/json".toMediaType())).build()
        ).execute().use { it.code }
        assertEquals(200, back)
    }
}
