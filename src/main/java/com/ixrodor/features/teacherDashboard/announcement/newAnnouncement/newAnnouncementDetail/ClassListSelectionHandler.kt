/*
 * Passes the items chosen in a multi-select result straight to the fragment's presenter as the
 * announcement's class list.
 */
package com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.newAnnouncementDetail

import com.ixrodor.components.MultiSelectData

class ClassListSelectionHandler(
    private val fragment: NewAnnouncementDetailFragment
) : (MultiSelectData) -> Unit {
    override fun invoke(data: MultiSelectData) {
        fragment.presenter.setClassList(data.selectItems)
    }
}
