package com.ixrodor.features.teacherDashboard.classroom.schedule

import com.ixrodor.components.MultiSelectData

internal class NewSessionFragmentOnViewCreated1  (private val `$fragment`: NewSessionFragment) : Function1<MultiSelectData, Unit> {
    override fun invoke(data: MultiSelectData) {
        // Only the "MULTI_SELECT" type is taken as the student picker; any other type updates
        // classes.
        val isStudent:kotlin.Boolean = data.type == "MULTI_SELECT"

        if (isStudent) {
            `$fragment`.presenter.setSelectedStudents(data.selectItems)
        } else {
            `$fragment`.presenter.setSelectedClasses(data.selectItems)
        }
        // Visibility follows the fragment's participantType, not which picker just returned.
        `$fragment`.setClassSelectionVisible(`$fragment`.participantType == "CLASS")
        `$fragment`.setProgressVisible(false)
    }
}
