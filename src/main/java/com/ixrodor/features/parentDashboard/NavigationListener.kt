/*
 * Keeps the bottom bar's checked item in step with the nav controller's current destination. For
 * the five listed destinations the menu item with the same id is looked up and checked. Any other
 * destination returns without touching the bar.
 */
package com.ixrodor.features.parentDashboard

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.ixrodor.app.R

class NavigationListener(private val activity: ParentDashboardActivity) :
    NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // The when yields a platform-typed MenuItem, so a destination whose item was removed from
        // the menu gives null. Setting isChecked on that null throws, and the catch below prints
        // the exception.
        try {
            when (destination.id) {
                R.id.activityFragment ->
                    activity.binding.bottomNavBar.menu.findItem(R.id.activityFragment)

                R.id.homeFragment ->
                    activity.binding.bottomNavBar.menu.findItem(R.id.homeFragment)

                R.id.classroomFragment ->
                    activity.binding.bottomNavBar.menu.findItem(R.id.classroomFragment)

                R.id.apTutorFragment ->
                    activity.binding.bottomNavBar.menu.findItem(R.id.apTutorFragment)

                R.id.moreFragment ->
                    activity.binding.bottomNavBar.menu.findItem(R.id.moreFragment)

                else -> return
            }.isChecked = true
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
