package com.ixrodor.features.teacherDashboard.home.studentPerformance

import com.ixrodor.signal.Signal

/**
 * Keys signals by string; a value's payload type is not fixed.
 */
class ClickSignalMap : HashMap<String, Signal<*>>() {

}
