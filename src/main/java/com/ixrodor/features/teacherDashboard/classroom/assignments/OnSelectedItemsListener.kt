/*
 * Passes the multi-select's chosen items to the fragment's presenter, then refreshes the fragment,
 * so the presenter holds them before the redraw.
 */
package com.ixrodor.features.teacherDashboard.classroom.assignments

import com.ixrodor.components.MultiSelectData

class OnSelectedItemsListener(private val fragment: GiveAssignmentFragment) :
    (MultiSelectData) -> Unit {
    override fun invoke(data: MultiSelectData) {
        fragment.presenter.setSelectedItems(data.selectItems)
        fragment.refreshUi()
    }
}
