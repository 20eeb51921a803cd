/*
 * Hosts the parent dashboard, a nav host fragment with a bottom bar whose first tab depends on
 * whether a child is linked. onCreate sets binding and navController, then hands a
 * ChildLinkListener to UserUtil. That listener calls back into updateBottomNavItems or
 * setupLinkChildMode, both of which need binding and navController set first. NavigationListener
 * keeps the checked tab in sync, and a back callback decides whether back pops or finishes.
 */
package com.ixrodor.features.parentDashboard

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment

import com.ixrodor.app.R
import com.ixrodor.components.baseLayout.BaseActivity
import com.ixrodor.databinding.ActivityParentDashboardBinding
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.features.dashboard.removeFeatureMenuItems
import com.ixrodor.utils.AppPermissionUtil
import com.ixrodor.utils.InAppUpdateUtil
import com.ixrodor.utils.MstLogger
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserUtil
import com.ixrodor.utils.isNull

class ParentDashboardActivity : BaseActivity() {

    lateinit var binding: ActivityParentDashboardBinding
    lateinit var navController: NavController


    /**
     * Home and more act as roots, so back there closes the activity. The link child screen
     * swallows back, and elsewhere back pops one entry.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val navController = this@ParentDashboardActivity.findNavController(R.id.parent_dashboard_nav_host_fragment)
            if (navController.currentDestination?.id == R.id.homeFragment ||
                navController.currentDestination?.id == R.id.moreFragment) {
                
                this@ParentDashboardActivity.finish()
            } else if (navController.currentDestination?.id != R.id.linkChildFragment) {
                // Back does nothing on the link child screen
                navController.popBackStack()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityParentDashboardBinding.inflate(layoutInflater)

        setContentView(binding.root)

        MstLogger.logToCrashlytics("Parent", PreferenceUtil.getString(this, "EMAIL"))

        // Must be assigned before the lookup below, since ChildLinkListener reads navController
        // when it reports back.
        navController =
            (binding.parentDashboardNavHostFragment.getFragment() as NavHostFragment).navController

        val childLinkListener = ChildLinkListener(this)
        UserUtil.getChildLinkCount(childLinkListener)

        navController.addOnDestinationChangedListener(NavigationListener(this))

        AppPermissionUtil.checkNotificationPermission(this, this)

        removeFeatureMenuItems(binding.bottomNavBar.menu)

        InAppUpdateUtil.initialize(this)
        InAppUpdateUtil.checkAndUpdateApp(this)

        this.onBackPressedDispatcher.addCallback(this, this.onBackPressedCallback)
    }

    /**
     * Relabels bottom items with localized titles by id. Ids outside the when, such as
     * activityFragment, keep their titles through continue.
     */
    override fun onLayoutReady() {
        val menu: Menu = binding.bottomNavBar.menu
        for (i in 0 until menu.size()) {
            val menuItem: MenuItem = menu.getItem(i)

            val title: String = when (menuItem.itemId) {
                R.id.gradeSelectionFragment, R.id.homeFragment -> getLocalizedString(
                    this,
                    R.string.home
                )
                R.id.subjectFragment -> getLocalizedString(this, R.string.subject)
                R.id.classroomFragment -> getLocalizedString(this, R.string.classroom)
                R.id.apTutorFragment -> getLocalizedString(this, R.string.apTutor)
                R.id.moreFragment -> getLocalizedString(this, R.string.more)
                else -> continue
            }
            menuItem.title = title
        }
    }

    /**
     * Makes the first tab home when setup is complete and link child otherwise, then ensures the
     * AP tutor item exists and is visible. When the kept item already exists, whatever sits at
     * index 0 is made visible. Missing items are added with fixed icons. AP tutor gets order
     * Menu.NONE + 4, which is 4 because Menu.NONE is 0.
     */
    fun updateBottomNavItems() {
        val menu: Menu = binding.bottomNavBar.menu

        if (UserUtil.isSetupComplete) {
            menu.removeItem(R.id.linkChildFragment)
            if (!menu.findItem(R.id.homeFragment).isNull()) {
                menu.getItem(0).isVisible = true
            } else {
                menu.add(
                    Menu.NONE,
                    R.id.homeFragment,
                    Menu.NONE,
                    getLocalizedString(this, R.string.home)
                ).setIcon(R.drawable.ic_dashboard)
            }
        } else {
            menu.removeItem(R.id.homeFragment)
            if (!menu.findItem(R.id.linkChildFragment).isNull()) {
                menu.getItem(0).isVisible = true
            } else {
                menu.add(
                    Menu.NONE,
                    R.id.linkChildFragment,
                    1,
                    getLocalizedString(
                        this,
                        R.string.home
                    )
                ).setIcon(R.drawable.ic_dashboard)
            }
        }

        if (menu.findItem(R.id.apTutorFragment).isNull()) {
            menu.add(
                Menu.NONE,
                R.id.apTutorFragment,
                Menu.NONE + 4,
                getLocalizedString(this, R.string.apTutor)
            )
                .setIcon(R.drawable.ic_chat)
        } else {
            menu.findItem(R.id.apTutorFragment).isVisible = true
        }
    }

    /**
     * Forces the unlinked state, hiding the activity and classroom tabs. On the initial run the
     * graph is re-inflated with linkChildFragment as its start destination, so the link screen
     * shows first.
     */
    fun setupLinkChildMode(isInitialRun: Boolean) {
        val menu: Menu = binding.bottomNavBar.menu

        UserUtil.isSetupComplete = false
        updateBottomNavItems()
        // Hides the activity and classroom items (the classroom one may be removed already).
        for (i in listOf(R.id.activityFragment, R.id.classroomFragment)) {
            menu.findItem(i)?.isVisible = false
        }
        if (isInitialRun) {
            val navController = this.navController
                val inflater = navController.navInflater
                val graph = inflater.inflate(R.navigation.parent_nav_graph)
                graph.setStartDestination(R.id.linkChildFragment)
                navController.setGraph(graph, intent.extras)
        }
        binding.bottomNavBar.setOnItemSelectedListener {
                    navController.navigate(it.itemId, null)
            return@setOnItemSelectedListener true
        }
    }

    /**
     * Clearing after super saves empties the whole bundle, so no saved state comes back when the
     * activity is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.clear()
    }
}
