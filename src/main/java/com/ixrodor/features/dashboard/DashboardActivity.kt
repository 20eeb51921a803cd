package com.ixrodor.features.dashboard

import android.content.Context
import android.view.Menu
import com.ixrodor.app.R
import com.ixrodor.utils.DashboardFeatureHelper

/**
 * A null menu is skipped. Each feature's item is removed separately, so hiding one leaves the
 * other.
 */
fun Context.removeFeatureMenuItems(menu: Menu?) {

    if (DashboardFeatureHelper.isClassroomHidden(this) && menu != null) {
        menu.removeItem(R.id.classroomFragment)
    }

    if (DashboardFeatureHelper.isEbooksHidden(this) && menu != null) {
        menu.removeItem(R.id.subjectFragment)
    }
}
