package com.ixrodor.features.parentDashboard

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.ixrodor.app.R
import com.ixrodor.features.parentDashboard.home.ParentHomeFragment
import com.ixrodor.testing.TestApp
import com.ixrodor.utils.PreferenceUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The parent dashboard as a signed-in parent opens it. */
@RunWith(RobolectricTestRunner::class)
class ParentDashboardActivityTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun aParentWithChildrenOpensOnHomeWithAChildChosen() {
        val intent = TestApp.signIn("paul.parent@example.com", "Parent#123")!!
        assertEquals(ParentDashboardActivity::class.java.name, intent.component?.className)
        val activity = TestApp.start<ParentDashboardActivity>(intent)
        val host = activity.binding.parentDashboardNavHostFragment.getFragment<NavHostFragment>()
        assertTrue(TestApp.idleUntil {
            (host.childFragmentManager.primaryNavigationFragment as? ParentHomeFragment)
                ?.binding?.tvWelcomeMessage?.text?.contains("Paul Parent") == true
        })
        val welcome = activity.findViewById<TextView>(R.id.tvWelcomeMessage)!!.text.toString()
        // One of Paul's children is chosen (the kept one, else the last); bea.b2c (id 5) once the
        // linking test (same server) has linked her.
        val child = PreferenceUtil.getString(activity, "CHILD")
        val names = mapOf("1" to "Sam Student", "2" to "Olivia Otp", "5" to "Bea Independent")
        assertTrue(welcome, welcome.contains(names.getValue(child)))
        assertEquals(R.id.homeFragment, activity.navController.currentDestination?.id)
        assertTrue(activity.binding.bottomNavBar.menu.findItem(R.id.homeFragment).isVisible)
    }
}
