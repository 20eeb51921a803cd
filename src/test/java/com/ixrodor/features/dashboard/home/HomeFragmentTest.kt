package com.ixrodor.features.dashboard.home

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixrodor.app.R
import com.ixrodor.databinding.FragmentHomeBinding
import com.ixrodor.features.dashboard.DashboardActivity
import com.ixrodor.features.dashboard.subject.SubjectFragment
import com.ixrodor.testing.Screens
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The student's home, from signing in. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    @After
    fun stopApp() {
        Screens.endSession()
        stopKoin()
    }

    /** Signs [email] in and returns the home the dashboard opens with, and its binding. */
    fun openHome(email: String): Pair<HomeFragment, FragmentHomeBinding> {
        val activity = TestApp.start<DashboardActivity>(TestApp.signIn(email, "Student#123")!!)
        TestApp.idleUntil { shown(activity) is HomeFragment }
        val home = shown(activity) as HomeFragment
        val binding = home.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(home) as FragmentHomeBinding
        return home to binding
    }

    fun shown(activity: DashboardActivity): Fragment? = activity.supportFragmentManager.fragments
        .filterIsInstance<NavHostFragment>().firstOrNull()?.childFragmentManager?.primaryNavigationFragment

    @Test
    fun homeWelcomesTheSignedInStudentWithItsUnreadNotices() {
        val (home, binding) = openHome("sam.student@example.com")
        assertTrue(TestApp.idleUntil { binding.tvWelcomeMessage.text.contains("Sam Student") })
        assertEquals(View.GONE, binding.vVerifyEmail.visibility)
        assertTrue(TestApp.idleUntil { binding.llNotice.visibility == View.VISIBLE })
        assertTrue(binding.tvUnreadNotice.text.contains("1"))

        // Left for Subjects, a network change no longer reaches the home's menu (its view is gone).
        val activity = home.requireActivity() as DashboardActivity
        activity.findViewById<BottomNavigationView>(R.id.bottomNavBar)!!.selectedItemId = R.id.subjectFragment
        assertTrue(TestApp.idleUntil { shown(activity) is SubjectFragment })
        assertNull(Screens.networkChange())
    }

    @Test
    fun anUnverifiedStudentResendsTheVerifyEmail() {
        val (_, binding) = openHome("uma.unverified@example.com")
        assertTrue(TestApp.idleUntil { binding.vVerifyEmail.visibility == View.VISIBLE })
        assertTrue(binding.tvEmailVerificationNotice.text.contains("uma.unverified@example.com"))
        binding.btnResendEmail.performClick()
        assertTrue(TestApp.idleUntil { TestApp.server.lastMailTo("uma.unverified@example.com") != null })
        assertTrue(TestApp.server.lastMailTo("uma.unverified@example.com")!!.link().contains("confirm-email?token="))
    }
}
