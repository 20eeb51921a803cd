package com.ixrodor.features.dashboard.classroom

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.ixrodor.app.R
import com.ixrodor.testing.TestApp
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * Hosts a destination of a dashboard's navigation graph as its dashboard would (a NavHostFragment
 * inside the clMain coordinator), started at [START] with the arguments the navigation passes.
 */
class ClassroomHost : AppCompatActivity() {
    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        val root = CoordinatorLayout(this).apply { id = R.id.clMain }
        val container = FragmentContainerView(this).apply { id = R.id.dashboard_nav_host_fragment }
        root.addView(container, CoordinatorLayout.LayoutParams(-1, -1)) // the whole window, as the dashboard gives it
        setContentView(root)
        val host = NavHostFragment()
        supportFragmentManager.beginTransaction().replace(container.id, host).setPrimaryNavigationFragment(host).commitNow()
        navController = host.navController
        val graph = navController.navInflater.inflate(intent.getIntExtra(GRAPH, R.navigation.nav_graph))
        graph.setStartDestination(intent.getIntExtra(START, 0))
        navController.setGraph(graph, intent.getBundleExtra(ARGS))
    }

    /** The destination fragment now shown. */
    val current: Fragment?
        get() = supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment

    companion object {
        const val START = "START"
        const val ARGS = "ARGS"
        const val GRAPH = "GRAPH"

        /** Signs [user] in on the sign-in screen, then opens [destination] with [args]. */
        fun open(user: String, password: String, destination: Int, args: Bundle, graph: Int = R.navigation.nav_graph): ClassroomHost {
            checkNotNull(TestApp.signIn(user, password))
            val intent = Intent(RuntimeEnvironment.getApplication(), ClassroomHost::class.java)
                .putExtra(START, destination).putExtra(ARGS, args).putExtra(GRAPH, graph)
            return Robolectric.buildActivity(ClassroomHost::class.java, intent).setup().get()
        }
    }
}
