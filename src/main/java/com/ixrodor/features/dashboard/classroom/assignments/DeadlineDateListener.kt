/*
 * Takes a picked date as epoch milliseconds, formats it as month-day-year, and writes the result
 * into the deadline field when the extend-deadline sheet is bound.
 */
package com.ixrodor.features.dashboard.classroom.assignments

import com.ixrodor.utils.InteractionDateTimeUtil
import java.util.Date

class DeadlineDateListener(private val fragment: AssignmentsFragment) : (Long) -> Unit {
    override fun invoke(date: Long) {
        val deadlineDate = date.let { InteractionDateTimeUtil.formatMonthDayYear(Date(date)) }
        fragment.extendDeadlineBinding?.etDeadline?.setText(deadlineDate)
    }
}
