/*
 * Handles bottom-bar taps for TeacherDashboardActivity: it navigates to the destination with the
 * item's id, then pops the back stack down to it, and always reports the item as selected.
 */
package com.ixrodor.features.teacherDashboard

import android.view.MenuItem
import androidx.navigation.findNavController
import androidx.navigation.ui.NavigationUI
import com.google.android.material.navigation.NavigationBarView
import com.ixrodor.app.R

class TeacherDashboardNavListener(private val activity: TeacherDashboardActivity) :
    NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        NavigationUI.onNavDestinationSelected(item, activity.findNavController(R.id.teacher_dashboard_nav_host_fragment))
        // With inclusive false, destinations above this id are removed, so tapping a tab again
        // returns to its root.
        activity.findNavController(R.id.teacher_dashboard_nav_host_fragment).popBackStack(item.itemId, false)
        return true
    }
}
