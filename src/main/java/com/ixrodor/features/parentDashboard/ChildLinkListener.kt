/*
 * Applies the result of UserUtil's child-link lookup to the parent dashboard. A failure or error
 * clears UserUtil.isSetupComplete and puts the activity into link-child mode. A success sets the
 * flag, stores the child's student id under "CHILD" if nothing is stored yet, and rebuilds the
 * bottom items.
 */
package com.ixrodor.features.parentDashboard

import androidx.navigation.ui.setupWithNavController
import com.ixrodor.features.profile.helper.parent.ChildDetailPojo
import com.ixrodor.utils.PreferenceUtil
import com.ixrodor.utils.UserUtil
import com.ixrodor.utils.isNull

class ChildLinkListener(private val activity: ParentDashboardActivity) : UserUtil.Companion.ChildAccountLinked {

    override fun onChildLinkResult(success: Boolean, pojo: ChildDetailPojo?) {
        if (!success) {
            UserUtil.isSetupComplete = false
            activity.setupLinkChildMode(true)
        } else {
            UserUtil.isSetupComplete = true
            if (PreferenceUtil.getString(activity, "CHILD").isNull()) {
                // A successful result must carry a non-null pojo, since the !! throws otherwise.
                PreferenceUtil.putString2(
                    activity,
                    "CHILD",
                    pojo!!.studentUserId.toString()
                )
            }
            activity.updateBottomNavItems()
        }

        // Binding to the nav controller installs its own selection listener, which the next call
        // replaces so that taps navigate by item id.
        activity.binding.bottomNavBar.setupWithNavController(activity.navController)
        activity.binding.bottomNavBar.setOnItemSelectedListener {
            activity.navController.navigate(it.itemId, null)
            return@setOnItemSelectedListener true
        }
    }

    override fun onError(message: String?) {
        UserUtil.isSetupComplete = false
        activity.setupLinkChildMode(true)
    }
}
