package com.ixrodor.testing

import com.ixrodor.app.R
import com.ixrodor.features.parentDashboard.ParentDashboardActivity
import com.ixrodor.utils.PreferenceUtil

/** The parent dashboard from signing in, for the tests of the child's screens. */
object ParentApp {
    /** Signs Paul in and returns his dashboard once its home shows, with his child [childId] chosen. */
    fun dashboard(childId: String = "1"): ParentDashboardActivity {
        val activity = TestApp.start<ParentDashboardActivity>(TestApp.signIn("paul.parent@example.com", "Parent#123")!!)
        TestApp.idleUntil { activity.navController.currentDestination?.id == R.id.homeFragment }
        PreferenceUtil.putString2(activity, "CHILD", childId)
        return activity
    }
}
