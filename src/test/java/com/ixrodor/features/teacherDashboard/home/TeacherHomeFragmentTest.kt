package com.ixrodor.features.teacherDashboard.home

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.ixrodor.features.teacherDashboard.TeacherDashboardActivity
import com.ixrodor.features.teacherDashboard.home.reviewResources.TeacherReviewResourcesFragment
import com.ixrodor.features.teacherDashboard.home.teachingResource.TeacherTeachingResourceFragment
import com.ixrodor.features.teacherDashboard.resources.ResourcesFragment
import com.ixrodor.testing.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The teacher's home, from signing in. */
@RunWith(RobolectricTestRunner::class)
class TeacherHomeFragmentTest {

    @After
    fun stopApp() = stopKoin()

    /** The dashboard of a signed-in teacher and the fragment its navigation shows. */
    fun openDashboard(): TeacherDashboardActivity {
        val intent = TestApp.signIn("tara.teacher@example.com", "Teacher#123")!!
        val activity = TestApp.start<TeacherDashboardActivity>(intent)
        TestApp.idleUntil { shown(activity) is TeacherHomeFragment }
        return activity
    }

    fun shown(activity: TeacherDashboardActivity): Fragment? = activity.supportFragmentManager.fragments
        .filterIsInstance<NavHostFragment>().firstOrNull()?.childFragmentManager?.primaryNavigationFragment

    @Test
    fun homeWelcomesTheTeacherAndItsFirstCardOpensTheReviewSheetAndTheTeachingResources() {
        val activity = openDashboard()
        val home = shown(activity) as TeacherHomeFragment
        val binding = home.javaClass.getDeclaredField("binding").apply { isAccessible = true }
            .get(home) as com.ixrodor.databinding.FragmentTeacherHomeBinding
        assertTrue(TestApp.idleUntil { binding.tvWelcomeMessage.text.contains("Tara Teacher") })
        val cards = binding.rvHomeCards
        cards.measure(0, 0); cards.layout(0, 0, 1000, 4000)
        assertEquals(4, cards.adapter!!.itemCount)
        val first = com.ixrodor.databinding.TeacherHomeCardBinding.bind(cards.getChildAt(0))
        assertEquals("Review learning resources", first.cardItemFirst.tvSingleCardTitle.text.toString())
        first.cardItemFirst.root.performClick()
        TestApp.idleUntil { home.childFragmentManager.findFragmentByTag("DIALOG") != null }
        val sheet = home.childFragmentManager.findFragmentByTag("DIALOG") as TeacherReviewResourcesFragment
        sheet.binding!!.btnClose.performClick()
        assertTrue(TestApp.idleUntil { home.childFragmentManager.findFragmentByTag("DIALOG") == null })

        // Its teaching-resources card opens the resources tab with the teaching-resources sheet.
        Thread.sleep(300) // the card takes one tap in 300 ms
        first.cardItemFirst.root.performClick()
        val again = { home.childFragmentManager.findFragmentByTag("DIALOG") as? TeacherReviewResourcesFragment }
        assertTrue(TestApp.idleUntil { again()?.binding != null })
        again()!!.binding!!.cvTestFirst.performClick()
        val resources = { (shown(activity) as? ResourcesFragment)?.childFragmentManager?.findFragmentByTag("DIALOG") as? TeacherTeachingResourceFragment }
        assertTrue(TestApp.idleUntil { resources()?.view != null })
        resources()!!.requireView().findViewById<android.view.View>(com.ixrodor.app.R.id.btnClose)!!.performClick()
        assertTrue(TestApp.idleUntil { resources() == null })
    }
}
