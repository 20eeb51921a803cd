package com.ixrodor.features.teacherDashboard.home.studentPerformance

import com.ixrodor.signal.Signal
import com.ixrodor.utils.ViewUtil

/**
 * Keys signals by string; a value's payload type is not fixed.
 */
class ClickSignalMap(fragment: TeacherStudentPerformanceFragment) : HashMap<String, Signal<*>>() {

    /**
     * Reads the fragment's binding, so build this after createdSignal fires.
     */
    init {
        put("close", ViewUtil.createClickSignal(fragment.binding?.btnClose))
        put("selectClass", fragment.adapter.clickSignal)
    }
}
