/*
 * Handles a timezone result. It always reshows the fragment's current assignment details, then
 * fills the timezone field only when the value is not null.
 */
package com.ixrodor.features.dashboard.classroom.assignments

import com.ixrodor.utils.isNotNull

class SearchResultListener(private val fragment: AssignmentsFragment) : (String?) -> Unit {
    override fun invoke(timezone: String?) {
        fragment.showDetails(fragment.studentAssignmentsData)
        if (timezone.isNotNull())
            fragment.extendDeadlineBinding?.etTimeZone?.setText(timezone)
    }
}
