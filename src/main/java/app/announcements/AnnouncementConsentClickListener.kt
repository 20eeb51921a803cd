/*
 * Click handler for an announcement's consent checkboxes: `option` 0 ticks agree and any other
 * value ticks disagree, then it emits the matching consent choice on `adapter.signal`. The item's
 * data is read from `adapter.items[position]` when the click happens, and `adapter.title` decides
 * whether a linked child id is included. Each row builds one listener per option.
 */
package app.announcements

import android.view.View
import com.ixrodor.features.dashboard.more.notices.helper.adapter.AnnouncementsAdapter
import com.ixrodor.features.dashboard.more.notices.helper.pojo.AnnouncementConsentDAO
import com.ixrodor.utils.PreferenceUtil

/**
 * `position` must be a valid index into `adapter.items`, and that item needs at least two consent
 * options, or the lookups throw at click time.
 */
class AnnouncementConsentClickListener (
    val holder: AnnouncementsAdapter.ViewHolder,
    val adapter: AnnouncementsAdapter,
    val position: Int,
    val option: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Only 0 means agree, so an option of 2 falls into the disagree branch just like 1.
        when(option) {
            0 -> {
                // Both boxes are set by hand so they act as a mutually exclusive pair.
                holder.agreeCheckBox.isChecked = true
                holder.disagreeCheckBox.isChecked = false
                // The checkboxes change first, so a title other than the three listed still
                // updates the UI but emits nothing.
                when(adapter.title) {
                    "Student" -> {
                        // Agree always sends the option id at index 0 of the consent options list.
                        adapter.signal.emit(
                            AnnouncementConsentDAO(adapter.items[position].announcementId,
                                adapter.items[position].announcementConsentOptions[0].announcementConsentOptionId)
                        )
                    }

                    "Teacher" -> {
                        adapter.signal.emit(
                            AnnouncementConsentDAO(adapter.items[position].announcementId,
                                adapter.items[position].announcementConsentOptions[0].announcementConsentOptionId)
                        )
                    }

                    "Parent" -> {
                        adapter.signal.emit(
                            AnnouncementConsentDAO(
                                adapter.items[position].announcementId,
                                adapter.items[position].announcementConsentOptions[0].announcementConsentOptionId,
                                PreferenceUtil.getString(holder.itemView.context, "CHILD").toInt()
                            )
                        )
                    }
                }
            }

            else -> {
                // The disagree branch mirrors the agree branch but sends the option id at index 1.
                holder.agreeCheckBox.isChecked = false
                holder.disagreeCheckBox.isChecked = true
                when(adapter.title) {
                    "Student" -> {
                        adapter.signal.emit(
                            AnnouncementConsentDAO(adapter.items[position].announcementId,
                                adapter.items[position].announcementConsentOptions[1].announcementConsentOptionId)
                        )
                    }

                    "Teacher" -> {
                        adapter.signal.emit(
                            AnnouncementConsentDAO(adapter.items[position].announcementId,
                                adapter.items[position].announcementConsentOptions[1].announcementConsentOptionId)
                        )
                    }

                    "Parent" -> {
                        adapter.signal.emit(
                            AnnouncementConsentDAO(
                                adapter.items[position].announcementId,
                                adapter.items[position].announcementConsentOptions[1].announcementConsentOptionId,
                                PreferenceUtil.getString(holder.itemView.context, "CHILD").toInt()
                            )
                        )
                    }
                }
            }
        }
    }
}
