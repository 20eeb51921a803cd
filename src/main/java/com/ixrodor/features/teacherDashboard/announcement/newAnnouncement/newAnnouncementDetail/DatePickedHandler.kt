/*
 * Writes a picked date into one of two form fields, chosen by comparing the label given at
 * construction with the English end-date string.
 */
package com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.newAnnouncementDetail

import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.utils.InteractionDateTimeUtil
import java.util.Date
import java.util.Locale

class DatePickedHandler(
    private val fragment: NewAnnouncementDetailFragment,
    private val label: String
) : (Long) -> Unit {
    override fun invoke(value: Long) {
        // The value is epoch milliseconds, turned into a Date and formatted as month, day and
        // year.
        val date = InteractionDateTimeUtil.formatMonthDayYear(Date(value))
        // Case is ignored and the English resource is used, so a label matching the end-date
        // string fills etEndDate; any other label fills the availability date.
        if (getLocalizedString(fragment.requireContext(),
                R.string.endDate,
                Locale.ENGLISH
            ).lowercase() == label.lowercase()
        ) {
            fragment.binding?.newDetailContainer?.run {
                etEndDate.setText(date)
            }
        } else {
            fragment.binding?.newDetailContainer?.run {
                etAvailabilityDate.setText(date)
            }
        }
    }
}
