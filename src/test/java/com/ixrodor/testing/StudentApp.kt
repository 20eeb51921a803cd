package com.ixrodor.testing

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.ixrodor.app.R
import com.ixrodor.features.dashboard.DashboardActivity

/** The student dashboard from signing in, for the tests of its screens. */
object StudentApp {
    /** Signs [email] in and returns the dashboard it opens, once its nav host shows a screen. */
    fun dashboard(email: String, password: String = "Student#123"): DashboardActivity {
        val activity = TestApp.start<DashboardActivity>(TestApp.signIn(email, password)!!)
        TestApp.idleUntil { shown(activity) != null }
        return activity
    }

    /** Signs [email] in and starts the dashboard on [destination], as a deep link into its graph does. */
    fun at(destination: Int, email: String = "sam.student@example.com"): DashboardActivity =
        TestApp.start(TestApp.signIn(email, "Student#123")!!.apply {
            flags = 0
            putExtra("android-support-nav:controller:deepLinkIds", intArrayOf(R.id.nav_graph, destination))
        })

    /** The screen the dashboard's nav host shows. */
    fun shown(activity: DashboardActivity): Fragment? = activity.supportFragmentManager.fragments
        .filterIsInstance<NavHostFragment>().firstOrNull()?.childFragmentManager?.primaryNavigationFragment

    /** Signs [email] in, follows the deep link [link] from the screen shown and returns the screen it opens. */
    inline fun <reified F : Fragment> open(email: String, link: String): F {
        val activity = dashboard(email)
        NavHostFragment.findNavController(shown(activity)!!).navigate(Uri.parse(link))
        TestApp.idleUntil { shown(activity) is F }
        return shown(activity) as F
    }

    /** The private view binding [screen] keeps in its field `binding`. */
    inline fun <reified B> binding(screen: Fragment): B =
        screen.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(screen) as B
}
