/*
 * Takes a picked time in epoch milliseconds and formats it as month-day-year. It writes the result
 * to the deadline field when the picker title is exactly "Deadline Date", and to the availability
 * date field for any other title.
 */
package com.ixrodor.features.teacherDashboard.classroom.assignments

import com.ixrodor.utils.InteractionDateTimeUtil

import java.util.Date

class DatePickerCallback(
    private val fragment: GiveAssignmentFragment,
    private val pickerTitle: String
) : (Long) -> Unit {
    override fun invoke(time: Long) {
        val formattedDate = InteractionDateTimeUtil.formatMonthDayYear(Date(time))
        val deadlineTitle = "Deadline Date"
        when (pickerTitle) {
            deadlineTitle -> fragment.binding?.etDeadline?.setText(formattedDate)
            else -> fragment.binding?.etAvailabilityDate?.setText(formattedDate)
        }
    }
}
