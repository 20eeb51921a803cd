/*
 * Asks the fragment's presenter to refresh when called with true; false, or a null presenter, does
 * nothing.
 */
package com.ixrodor.features.dashboard.classroom.assignments

class ClosedAssignmentRecyclerListener(private val fragment: AssignmentsFragment) : (Boolean) -> Unit {
    override fun invoke(shouldFire: Boolean) {
        if (shouldFire)
            fragment.presenter?.refresh()
    }
}
