package com.ixrodor.features.teacherDashboard.classroom.assignments

import com.ixrodor.signal.Signal
import com.ixrodor.utils.ViewUtil

/**
 * Maps action keys to signals. Each view is read from the binding once, when this map is built.
 */
class ClickListenersMap(fragment: GiveAssignmentFragment) : HashMap<String, Signal>() {
    init {
        with(fragment) {
            put(
                "availableLater",
                ViewUtil.createClickSignal(
                    binding?.agreeCheckBox
                )
            )
            put("back", ViewUtil.createClickSignal(binding?.removeIcon))
            put("continue", ViewUtil.createClickSignal(binding?.submitButton))
            // deadline and availableDate use the same views that DatePickerCallback writes the
            // picked date into.
            put("deadline", ViewUtil.createClickSignal(binding?.pointsInput))
            put("availableDate", ViewUtil.createClickSignal(binding?.instructionsInput))
            put("attach", ViewUtil.createClickSignal(binding?.attachIcon))
            put("addAnother", ViewUtil.createClickSignal(binding?.labelOne))
            put(
                "info",
                ViewUtil.createClickSignal(
                    binding?.previewImage
                )
            )
            put(
                "deadlineTime",
                ViewUtil.createClickSignal(
                    binding?.attachmentInput
                )
            )
            put(
                "availableTime",
                ViewUtil.createClickSignal(
                    binding?.dueDateInput
                )
            )
            // The grade dropdown uses an item-click signal rather than a plain click.
            put(
                "gradeSelection",
                ViewUtil.createItemClickSignal(
                    binding?.subjectDropdown
                )
            )
            // timezone uses the same view that TimeZoneCallback fills.
            put("timezone", ViewUtil.createClickSignal(binding?.noteInput))
            put(
                "selectClass",
                ViewUtil.createClickSignal(
                    binding?.backImage
                )
            )
            put(
                "classSpace",
                ViewUtil.createClickSignal(
                    binding?.contentLayout
                )
            )
        }
    }
}
