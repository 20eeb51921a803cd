/*
 * Writes a picked timezone into the fragment's timezone field, and leaves the field unchanged when
 * the picker returns null.
 */
package com.ixrodor.features.teacherDashboard.classroom.assignments

import com.ixrodor.utils.isNotNull

class TimeZoneCallback(private val fragment: GiveAssignmentFragment) : (String?) -> Unit {
    override fun invoke(timeZone: String?) {
        if (timeZone.isNotNull())
            fragment.binding?.etTimeZone?.setText(timeZone)
    }
}
