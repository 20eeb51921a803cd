package com.ixrodor.features.login

import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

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
}
