package com.ixrodor.features.dashboard.classroom.assignments

/**
 * Invoked with a Boolean flag; acts only on true, while the fragment is attached.
 */
class OnViewCreatedObserver(private val fragment: AssignmentsFragment) : (Boolean) -> Unit {
    override fun invoke(shouldFire: Boolean) {
        if (shouldFire && fragment.isDetached.not()) {
            fragment.presenter?.onFabClicked()
            fragment.setCheckable(fragment.isEditable())
        }
    }
}
