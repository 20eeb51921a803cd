/*
 * Confirmation callback: on true it passes the stored assignment's id to the presenter's click
 * handler, with a null id sent as an empty string.
 */
package com.ixrodor.features.dashboard.classroom.assignments

import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.StudentAssignmentsDataPojo

class DeleteConfirmListener(private val fragment: AssignmentsFragment, private val pojo: StudentAssignmentsDataPojo) : (Boolean) -> Unit {
    override fun invoke(shouldFire: Boolean) {
        if (shouldFire)
            fragment.presenter?.onAssignmentClicked(pojo.id.orEmpty())
    }
}
