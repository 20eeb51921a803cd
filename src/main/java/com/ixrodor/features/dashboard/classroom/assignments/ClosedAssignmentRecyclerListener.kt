package com.ixrodor.features.dashboard.classroom.assignments

private class ClosedAssignmentRecyclerListener(private val fragment: AssignmentsFragment) : (Boolean) -> Unit {
    override fun invoke(shouldFire: Boolean) {
        // Refreshes only on true, and only when a presenter exists.
        if (shouldFire)
            fragment.presenter?.refresh()
    }
}
