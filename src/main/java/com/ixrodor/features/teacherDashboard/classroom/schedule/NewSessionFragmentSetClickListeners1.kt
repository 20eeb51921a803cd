package com.ixrodor.features.teacherDashboard.classroom.schedule

import com.ixrodor.signal.Signal
import com.ixrodor.utils.ViewUtil
import java.util.HashMap

/**
 * Maps action keys to signals from specific views. Listeners look signals up by key, and several
 * keys do not match their view names, e.g. "back" is thirdIcon and "openMultiSelectClasses" is
 * backIcon. Keep each pairing when renaming views.
 */
class NewSessionFragmentSetClickListeners1(fragment: NewSessionFragment) : HashMap<String, Signal>() {
    init {
        put(
            "oneTime",
            ViewUtil.createClickSignal(fragment.binding?.secondCard)
        )
        put(
            "repeat",
            ViewUtil.createClickSignal(fragment.binding?.thirdCard)
        )
        put(
            "back",
            ViewUtil.createClickSignal(fragment.binding?.thirdIcon)
        )
        put(
            "sessionDate",
            ViewUtil.createClickSignal(fragment.binding?.firstInput)
        )
        put(
            "endDate",
            ViewUtil.createClickSignal(fragment.binding?.sixthInput)
        )
        put(
            "startTime",
            ViewUtil.createClickSignal(fragment.binding?.seventhInput)
        )
        put(
            "endTime",
            ViewUtil.createClickSignal(fragment.binding?.secondInput)
        )
        put(
            "continue",
            ViewUtil.createClickSignal(fragment.binding?.saveButton)
        )
        put(
            "timezone",
            ViewUtil.createClickSignal(fragment.binding?.thirdDropdown)
        )
        // The two dropdowns use item-click signals rather than plain click signals.
        put(
            "sessionForSelection",
            ViewUtil.createItemClickSignal(fragment.binding?.firstDropdown)
        )
        put(
            "sessionTypeSelection",
            ViewUtil.createItemClickSignal(fragment.binding?.secondDropdown)
        )
        put(
            "openMultiSelectStudents",
            ViewUtil.createClickSignal(fragment.binding?.infoIcon)
        )
        put(
            "openMultiSelectClasses",
            ViewUtil.createClickSignal(fragment.binding?.backIcon)
        )
        put(
            "classSpace",
            ViewUtil.createClickSignal(fragment.binding?.firstContainer)
        )
        put(
            "studentSpace",
            ViewUtil.createClickSignal(fragment.binding?.secondContainer)
        )
    }
}
