/*
 * Builds the screen's action table once, at construction, from the fragment's binding at that
 * moment. Each key maps to a signal created over one view, so the table must be built after the
 * binding exists. A binding set later is not reflected in signals that were already made.
 */
package com.ixrodor.features.teacherDashboard.classroom.schedule

import com.ixrodor.signal.Signal
import com.ixrodor.utils.ViewUtil
import java.util.HashMap

/**
 * Maps action keys to signals from specific views. Listeners look signals up by key, e.g. "back"
 * is ivBackButton and "openMultiSelectClasses" is btnAddClass.
 */
class NewSessionFragmentSetClickListeners1(fragment: NewSessionFragment) : HashMap<String, Signal<Any>>() {
    init {
        // This is a HashMap, so a repeated key would replace the earlier signal; each key here is
        // distinct.
        put(
            "oneTime",
            ViewUtil.createClickSignal(fragment.binding?.mcOnetime)
        )
        put(
            "repeat",
            ViewUtil.createClickSignal(fragment.binding?.mcRepeat)
        )
        put(
            "back",
            ViewUtil.createClickSignal(fragment.binding?.ivBackButton)
        )
        put(
            "sessionDate",
            ViewUtil.createClickSignal(fragment.binding?.etDeadline)
        )
        put(
            "endDate",
            ViewUtil.createClickSignal(fragment.binding?.etSessionRepeatEndDate)
        )
        put(
            "startTime",
            ViewUtil.createClickSignal(fragment.binding?.etStartTime)
        )
        put(
            "endTime",
            ViewUtil.createClickSignal(fragment.binding?.etEndTime)
        )
        put(
            "continue",
            ViewUtil.createClickSignal(fragment.binding?.btnContinue)
        )
        put(
            "timezone",
            ViewUtil.createClickSignal(fragment.binding?.etTimeZone)
        )
        // The two dropdown fields use createItemClickSignal; every other entry uses
        // createClickSignal.
        put(
            "sessionForSelection",
            ViewUtil.createItemClickSignal(fragment.binding?.etSessionFor)
        )
        put(
            "sessionTypeSelection",
            ViewUtil.createItemClickSignal(fragment.binding?.etSessionType)
        )
        put(
            "openMultiSelectStudents",
            ViewUtil.createClickSignal(fragment.binding?.btnAddStudent)
        )
        put(
            "openMultiSelectClasses",
            ViewUtil.createClickSignal(fragment.binding?.btnAddClass)
        )
        // A card and its add button have separate keys, so a listener must subscribe to both to
        // treat them alike.
        put(
            "classSpace",
            ViewUtil.createClickSignal(fragment.binding?.cvClassSpace)
        )
        put(
            "studentSpace",
            ViewUtil.createClickSignal(fragment.binding?.cvStudentSpace)
        )
    }
}
