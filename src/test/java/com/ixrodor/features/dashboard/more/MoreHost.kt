package com.ixrodor.features.dashboard.more

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.ixrodor.app.R
import com.ixrodor.testing.TestApp
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/**
 * Hosts a More-tab screen as the dashboard does: a NavHostFragment on the role's graph, started at
 * [start] with the arguments the navigation passes (the dashboard shells are not in this branch).
 */
class MoreHost : AppCompatActivity() {
    lateinit var nav: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        val root = CoordinatorLayout(this).apply { id = R.id.clMain }
        root.addView(FrameLayout(this).apply { id = HOST })
        setContentView(root)
    }

    val screen: Fragment
        get() = supportFragmentManager.findFragmentById(HOST)!!.childFragmentManager.primaryNavigationFragment!!

    companion object {
        private const val HOST = 0x7f0fffff

        /** Signs [user] in, then opens [start] of [graph] with [args]. */
        fun open(user: String, password: String, start: Int, args: Bundle = Bundle(), graph: Int = R.navigation.nav_graph): MoreHost {
            TestApp.signIn(user, password)
            val host = Robolectric.buildActivity(MoreHost::class.java).setup().get()
            val navHost = NavHostFragment()
            host.supportFragmentManager.beginTransaction().replace(HOST, navHost).setPrimaryNavigationFragment(navHost).commitNow()
            host.nav = navHost.navController
            host.nav.setGraph(host.nav.navInflater.inflate(graph).apply { setStartDestination(start) }, args)
            shadowOf(Looper.getMainLooper()).idle()
            return host
        }
    }
}
