package com.ixrodor.features.teacherDashboard.classroom.schedule

import com.ixrodor.utils.isNotNull

internal class NewSessionFragmentOpenTimeZonePicker1  (private val fragment: NewSessionFragment) : Function1<String, Unit> {
    override fun invoke(selectedTimeZone: String) {
        // The value is stored on the fragment and shown in etTimeZone only when it passes
        // isNotNull.
        if (selectedTimeZone.isNotNull()) {
            fragment.preselectedDate = selectedTimeZone
            fragment.binding?.etTimeZone?.setText(selectedTimeZone)
        }
    }
}
