package com.ixrodor.features.dashboard.more.editProfile

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import androidx.navigation.navOptions
import com.ixrodor.api.DBResult
import com.ixrodor.api.DatabaseHelper
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentEditProfileBinding
import com.ixrodor.features.dashboard.classroom.ClassroomHost
import com.ixrodor.features.profile.helper.StudentProfilePojo
import com.ixrodor.features.profile.helper.SubjectPojo
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Editing one's profile: the new name reaches the server and the stored profile; two-factor sign-in stays on. */
@RunWith(RobolectricTestRunner::class)
class EditProfileFragmentTest {

    @After
    fun stopApp() {
        TestApp.server.user(1).addProperty("fullName", "Sam Student")
        TestApp.server.user(1).remove("isOtpEnabled")
        TestApp.server.user(3).remove("photo")
        stopKoin()
    }

    /** The student profile stored on the device, once [check] holds for it. */
    private fun storedProfileHolds(check: (StudentProfilePojo?) -> Boolean): Boolean {
        var stored: StudentProfilePojo? = null
        return TestApp.idleUntil {
            DatabaseHelper.createQuery(StudentProfilePojo::class, setOf(SubjectPojo::class))?.findFirstAsync(object : DBResult<StudentProfilePojo> {
                override fun onSuccess(data: StudentProfilePojo?) { stored = data }
                override fun onError(error: String) {}
            })
            check(stored)
        }
    }

    @Test
    fun aStudentSavesANewName() {
        // Sam turns sign-in codes on first; saving his profile afterwards leaves them on.
        val host = ClassroomHost.open("sam.student@example.com", "Student#123", R.id.twoFactorAuthenticationFragment, bundleOf())
        val switch = host.current!!.requireView().findViewById<SwitchCompat>(R.id.switchPopup)!!
        assertTrue(TestApp.idleUntil { switch.hasOnClickListeners() })
        switch.performClick()
        assertTrue(storedProfileHolds { it?.isOtpEnabled == true })
        // Then edits his profile (the two-factor screen closed).
        host.navController.navigate(R.id.editProfileFragment, null, navOptions { popUpTo(R.id.twoFactorAuthenticationFragment) { inclusive = true } })
        TestApp.idleUntil { host.current is EditProfileFragment }
        val b = FragmentEditProfileBinding.bind(host.current!!.requireView())
        assertTrue(TestApp.idleUntil { b.etFullName.text.toString() == "Sam Student" })
        b.etFullName.setText("Sam Stone")
        b.btnSave.performClick()
        assertTrue(TestApp.idleUntil { TestApp.server.rows("users").first { it["id"].asInt == 1 }["fullName"].asString == "Sam Stone" })
        assertTrue(TestApp.server.user(1)["isOtpEnabled"].asBoolean)
        assertTrue(storedProfileHolds { it?.fullName == "Sam Stone" })
    }

    /** The pencil beside the email opens the change-email dialog, as the text beside it does. */
    @Test
    fun thePencilBesideTheEmailOpensTheChangeEmailDialog() {
        val host = ClassroomHost.open("sam.student@example.com", "Student#123", R.id.editProfileFragment, bundleOf())
        val b = FragmentEditProfileBinding.bind(host.current!!.requireView())
        assertTrue(TestApp.idleUntil { b.etFullName.text.toString() == "Sam Student" })
        b.ivEditEmail.performClick()
        assertTrue(TestApp.idleUntil { ShadowDialog.getLatestDialog()?.run { isShowing && findViewById<View>(R.id.etEmail) != null } == true })
    }

    /** A teacher removes the profile picture: each answer closes the question; only OK takes the picture off. */
    @Test
    fun aTeacherRemovesTheProfilePicture() {
        TestApp.base
        TestApp.server.user(3).addProperty("photo", "images/schools/1.png")
        val host = ClassroomHost.open("tara.teacher@example.com", "Teacher#123", R.id.editProfileFragment, bundleOf(), R.navigation.teacher_nav_graph)
        val b = FragmentEditProfileBinding.bind(host.current!!.requireView())
        assertTrue(TestApp.idleUntil { b.tvRemoveProfile.isShown })
        for (answer in listOf(R.id.btnCancel, R.id.btnOkay)) {
            Thread.sleep(300) // a tap counts once in 300 ms
            b.tvRemoveProfile.performClick()
            val question = ShadowDialog.getLatestDialog()!!
            question.findViewById<View>(answer)!!.performClick()
            assertFalse(question.isShowing)
            assertTrue(TestApp.idleUntil { b.tvRemoveProfile.isShown == (answer == R.id.btnCancel) })
        }
    }
}
