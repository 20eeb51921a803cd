/*
 * Copies a picked timezone into the form's timezone field; a null pick leaves the field unchanged,
 * and nothing happens without a binding.
 */
package com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.newAnnouncementDetail

import com.ixrodor.utils.isNotNull

class TimezonePickedHandler(
    private val fragment: NewAnnouncementDetailFragment
) : (String?) -> Unit {
    override fun invoke(timezone: String?) {
        if (isNotNull(timezone)) {
            fragment.binding?.newDetailContainer?.run {
                etTimeZone.setText(timezone)
            }
        }
    }
}
