package com.ixrodor.features.teacherDashboard.announcement.newAnnouncement.newAnnouncementDetail

import com.ixrodor.signal.Signal
import com.ixrodor.utils.ViewUtil

/**
 * Maps action keys to click signals on the form's views. Views are read from the binding once,
 * when this is built.
 */
class ClickSignals(
    fragment: NewAnnouncementDetailFragment
) : HashMap<String, Signal>() {
    init {
        put("back", ViewUtil.createClickSignal(fragment.binding?.backButton))
        put("edit", ViewUtil.createClickSignal(fragment.binding?.container?.secondButton))
        put("continue", ViewUtil.createClickSignal(fragment.binding?.container?.firstButton))
        put("attach", ViewUtil.createClickSignal(fragment.binding?.container?.firstImageView))
        // The end-date and available-later fields match the ones DatePickedHandler writes to.
        put("endDate", ViewUtil.createClickSignal(fragment.binding?.container?.thirdInputEditText))
        put("availableLater", ViewUtil.createClickSignal(fragment.binding?.container?.firstInputEditText))
        put("endTime", ViewUtil.createClickSignal(fragment.binding?.container?.fourthInputEditText))
        put("availableTime", ViewUtil.createClickSignal(fragment.binding?.container?.secondInputEditText))
        put("cbLaterDate", ViewUtil.createClickSignal(fragment.binding?.container?.checkBox))
        put("mcDottedAdd", ViewUtil.createClickSignal(fragment.binding?.container?.relativeLayout))
        put("timezone", ViewUtil.createClickSignal(fragment.binding?.container?.autoCompleteTextView))
        put("info", ViewUtil.createClickSignal(fragment.binding?.container?.secondImageView))
        put("selectClass", ViewUtil.createClickSignal(fragment.binding?.container?.imageView))
        put("classSpace", ViewUtil.createClickSignal(fragment.binding?.container?.thirdLayout))
    }
}
