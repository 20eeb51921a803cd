/*
 * Builds, once at construction, a map from fixed string keys to click signals for the back button
 * and the detail form's controls. Each signal comes from ViewUtil.createClickSignal on a view read
 * through the nullable binding, so the map should be built while the binding is set, or the views
 * passed in are null. Callers look signals up by these keys, so renaming a key means changing its
 * lookups too.
 */
package com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.newAnnouncementDetail

import com.ixrodor.signal.Signal
import com.ixrodor.utils.ViewUtil

class ClickSignals(
    fragment: NewAnnouncementDetailFragment
) : HashMap<String, Signal<Any>>() {
    init {
        // Back is the only control read directly from the binding; every other view sits inside
        // newDetailContainer.
        put("back", ViewUtil.createClickSignal(fragment.binding?.ivBackButton))
        put("edit", ViewUtil.createClickSignal(fragment.binding?.newDetailContainer?.btnEdit))
        put("continue", ViewUtil.createClickSignal(fragment.binding?.newDetailContainer?.btnContinue))
        put("attach", ViewUtil.createClickSignal(fragment.binding?.newDetailContainer?.ivAttachFile))
        put("endDate", ViewUtil.createClickSignal(fragment.binding?.newDetailContainer?.etEndDate))
        put("availableLater", ViewUtil.createClickSignal(fragment.binding?.newDetailContainer?.etAvailabilityDate))
        put("endTime", ViewUtil.createClickSignal(fragment.binding?.newDetailContainer?.etEndTime))
        put("availableTime", ViewUtil.createClickSignal(fragment.binding?.newDetailContainer?.etAvailabilityTime))
        put("cbLaterDate", ViewUtil.createClickSignal(fragment.binding?.newDetailContainer?.cbLaterDate))
        put("mcDottedAdd", ViewUtil.createClickSignal(fragment.binding?.newDetailContainer?.mcDottedAdd))
        put("timezone", ViewUtil.createClickSignal(fragment.binding?.newDetailContainer?.etTimeZone))
        // The "info" key belongs to the later-date icon, not a separate info view.
        put("info", ViewUtil.createClickSignal(fragment.binding?.newDetailContainer?.ivLaterDate))
        put("selectClass", ViewUtil.createClickSignal(fragment.binding?.newDetailContainer?.btnAddClass))
        put("classSpace", ViewUtil.createClickSignal(fragment.binding?.newDetailContainer?.mcClasses))
    }
}
