/*
 * Collects a snapshot map for the screen. "activities" and "classes" are read from
 * ParentActivityViewModel.sharedState, and "selectedClass" from the view model's savedState.
 */
package com.ixrodor.features.parentDashboard.activity

import com.ixrodor.features.parentDashboard.activity.helper.pojos.ChildClassPojo
import com.ixrodor.features.parentDashboard.activity.helper.pojos.DetailActivityResultPojo

class ParentActivitySavedData(fragment: ParentActivityFragment) : HashMap<String, Any?>() {
    init {
        put(
            "activities",
            fragment.viewModel.run {
                // The run block on the instance only scopes the expression; the value actually
                // read is ParentActivityViewModel.sharedState. A missing store or key becomes an
                // empty list, so "activities" and "classes" are never null.
                ParentActivityViewModel.sharedState?.get<List<DetailActivityResultPojo>>(
                    "RECENT_ACTIVITIES"
                )
            } ?: emptyList<DetailActivityResultPojo>()
        )
        put(
            "classes",
            fragment.viewModel.run {
                ParentActivityViewModel.sharedState
            }
                ?.get<List<ChildClassPojo>>("CLASSES_LIST") ?: emptyList<ChildClassPojo>()
        )
        // Unlike the two lists, "selectedClass" has no default and stays null when nothing was
        // saved.
        put("selectedClass", fragment.viewModel.savedState?.get<Int>("SELECTED_CLASS"))
    }
}
