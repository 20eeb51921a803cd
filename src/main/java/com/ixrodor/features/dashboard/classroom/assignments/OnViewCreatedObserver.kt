package com.ixrodor.features.dashboard.classroom.assignments

/**
 * Invoked with a Boolean flag; acts only on true, before the fragment is initialized.
 */
private class OnViewCreatedObserver(private val fragment: AssignmentsFragment) : (Boolean) -> Unit {
    override fun invoke(shouldFire: Boolean) {
        if (shouldFire && fragment.isInitialized.not()) {
            fragment.presenter?.onFabClicked()
            fragment.setCheckable(fragment.isEditable())
        }
    }
}
