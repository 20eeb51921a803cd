/*
 * Sends a multi-select result to the presenter as students or classes, based on its type, then
 * refreshes class-selection visibility and hides the progress indicator.
 */
package com.ixrodor.features.teacherDashboard.classroom.schedule

import com.ixrodor.components.MultiSelectData

internal class NewSessionFragmentOnViewCreated1  (private val fragment: NewSessionFragment) : Function1<MultiSelectData, Unit> {
    override fun invoke(data: MultiSelectData) {
        // "MULTI_SELECT_STUDENTS" is the student picker (showSessionDetails); "MULTI_SELECT"
        // updates classes.
        val isStudent = data.type == "MULTI_SELECT_STUDENTS"

        if (isStudent) {
            fragment.presenter.setStudents(data.selectItems)
        } else {
            // Any type other than the student one comes here, not only "MULTI_SELECT".
            fragment.presenter.setClasses(data.selectItems)
        }
        fragment.setClassSelectionVisible(fragment.participantType == "CLASS")
        fragment.setProgressVisible(false)
    }
}
