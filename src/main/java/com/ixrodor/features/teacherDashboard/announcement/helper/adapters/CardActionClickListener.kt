/*
 * Forwards a card button tap to one of three adapter signals chosen by action: 0 goes to primary,
 * 1 to secondary, and any other value to tertiary. Each emits the item at the position captured
 * when the listener was built.
 */
package com.ixrodor.features.teacherDashboard.announcement.helper.adapters

import android.view.View

class CardActionClickListener(
    private val adapter: TeacherAnnouncementCardRecyclerAdapter,
    private val position: Int,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> adapter.primarySignal.emit(adapter.teacherAnnouncementItemPojo[position]!!)
            1 -> adapter.secondarySignal.emit(adapter.teacherAnnouncementItemPojo[position]!!)
            else -> adapter.tertiarySignal.emit(adapter.teacherAnnouncementItemPojo[position]!!)
        }
    }

}
