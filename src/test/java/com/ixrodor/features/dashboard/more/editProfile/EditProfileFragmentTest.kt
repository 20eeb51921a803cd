package com.ixrodor.features.dashboard.more.editProfile

import androidx.core.os.bundleOf
import com.ixrodor.api.DBResult
import com.ixrodor.api.DatabaseHelper
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentEditProfileBinding
import com.ixrodor.features.dashboard.classroom.ClassroomHost
import com.ixrodor.features.profile.helper.StudentProfilePojo
import com.ixrodor.features.profile.helper.SubjectPojo
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Editing one's profile: the new name reaches the server and the stored profile. */
@RunWith(RobolectricTestRunner::class)
class EditProfileFragmentTest {

    @After
    fun stopApp() {
        TestApp.server.user(1).addProperty("fullName", "Sam Student")
        stopKoin()
    }

    @Test
    fun aStudentSavesANewName() {
        val host = ClassroomHost.open("sam.student@example.com", "Student#123", R.id.editProfileFragment, bundleOf())
        val b = FragmentEditProfileBinding.bind(host.current!!.requireView())
        assertTrue(TestApp.idleUntil { b.etFullName.text.toString() == "Sam Student" })
        b.etFullName.setText("Sam Stone")
        b.btnSave.performClick()
        assertTrue(TestApp.idleUntil { TestApp.server.rows("users").first { it["id"].asInt == 1 }["fullName"].asString == "Sam Stone" })
        var stored: String? = null
        assertTrue(TestApp.idleUntil {
            DatabaseHelper.createQuery(StudentProfilePojo::class, setOf(SubjectPojo::class))?.findFirstAsync(object : DBResult<StudentProfilePojo> {
                override fun onSuccess(data: StudentProfilePojo?) { stored = data?.fullName }
                override fun onError(error: String) {}
            })
            stored == "Sam Stone"
        })
    }
}
