/*
 * Removes the attachment at the given position from the fragment's list, then tells its adapter to
 * drop that row and rebind the rows from there on.
 */
package com.ixrodor.features.teacherDashboard.classroom.assignments

class AttachmentRemovedListener(private val fragment: GiveAssignmentFragment) :
    (Number) -> Unit {
    override fun invoke(position: Number) {
        val index = position.toInt()
        with(fragment) {
            attachments.removeAt(index)
            with(getAttachmentAdapter()) {
                notifyItemRemoved(index)
                notifyItemRangeChanged(index, items.size)
            }
        }
    }
}
