/*
 * Handles a date picked as epoch millis: writes it into the form as text, then works out the
 * weekday toggles from the span between the start and end date fields.
 */
package com.ixrodor.features.teacherDashboard.classroom.schedule

import com.ixrodor.utils.InteractionDateTimeUtil
import java.util.Date

internal class NewSessionFragmentOpenDatePicker1  (private val fragment: NewSessionFragment,
                                                   private val dateLabel: String) : Function1<Long, Unit> {
    override fun invoke(selection: Long) {
        val selectedDate = InteractionDateTimeUtil.formatMonthDayYear(Date(selection))

        // Any label other than "Session Start Date" is treated as the end date.
        when (dateLabel) {
            "Session Start Date" -> {
                fragment.binding?.etDeadline?.setText(selectedDate)
                // Picking a start date also sets the end date to the same day, so the range is one
                // day until an end date is picked.
                fragment.binding?.etSessionRepeatEndDate?.setText(selectedDate)
                fragment.isStartTimeValid()
                // Both dates are parsed back from the field text with "MMM d, yyyy", so
                // formatMonthDayYear must write text in that pattern for the parse to work.
                val startDate = InteractionDateTimeUtil.parseDate(fragment.binding?.etDeadline?.text.toString(), "MMM d, yyyy")
                val endDate = InteractionDateTimeUtil.parseDate(fragment.binding?.etSessionRepeatEndDate?.text.toString(), "MMM d, yyyy")
                val weekDays = InteractionDateTimeUtil.getWeekDaysBetween(startDate, endDate)
                fragment.updateWeekdayToggles(weekDays)
            }

            else -> {
                // Only the end date changes here; the start date comes from whatever etDeadline
                // holds.
                fragment.binding?.etSessionRepeatEndDate?.setText(selectedDate)
                val startDate = InteractionDateTimeUtil.parseDate(fragment.binding?.etDeadline?.text.toString(), "MMM d, yyyy")
                val endDate = InteractionDateTimeUtil.parseDate(fragment.binding?.etSessionRepeatEndDate?.text.toString(), "MMM d, yyyy")
                val weekDays = InteractionDateTimeUtil.getWeekDaysBetween(startDate, endDate)
                fragment.updateWeekdayToggles(weekDays)
            }
        }
    }
}
