/*
 * Removes the attachment at a given position from the fragment's list and, when an adapter exists,
 * tells it to drop that row and rebind the rest.
 */
package com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.newAnnouncementDetail

class AttachmentRemovedHandler(
    private val fragment: NewAnnouncementDetailFragment
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        fragment.attachments.removeAt(position)
        fragment.attachmentAdapter?.run {
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, announcementFilePojo.size)
        }
    }
}
