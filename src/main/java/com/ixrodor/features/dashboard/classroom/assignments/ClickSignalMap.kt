package com.ixrodor.features.dashboard.classroom.assignments

import com.ixrodor.signal.Signal
import com.ixrodor.utils.ViewUtil

/**
 * Click signals keyed by action name, read from whichever bindings exist when this map is built.
 * Bindings set later are not picked up, and values may be null.
 */
private class ClickSignalMap(fragment: AssignmentsFragment) : HashMap<String, Signal?>() {
    init {
        val viewUtil = ViewUtil
        put("toggleClosedRV", viewUtil.createClickSignal(fragment.assignmentsBinding?.textView))
        put("newAssignment", viewUtil.createClickSignal(fragment.assignmentsBinding?.button))
        put("closeBottomDialog", viewUtil.createClickSignal(fragment.selectAssignmentBinding?.icon))
        put("normalAssignment", viewUtil.createClickSignal(fragment.selectAssignmentBinding?.label3))
        put("closeExtendDialog", viewUtil.createClickSignal(fragment.extendDeadlineBinding?.imageView))
        put("deadlineDate", viewUtil.createClickSignal(fragment.extendDeadlineBinding?.firstEditText))
        put("deadlineTime", viewUtil.createClickSignal(fragment.extendDeadlineBinding?.secondEditText))
        put("timezone", viewUtil.createClickSignal(fragment.extendDeadlineBinding?.thirdEditText))
        put("extend", viewUtil.createClickSignal(fragment.extendDeadlineBinding?.button))
        put("downloadReport", viewUtil.createClickSignal(fragment.assignmentsBinding?.thirdCardView))
        put("commitDownload", viewUtil.createClickSignal(fragment.downloadReportBinding?.downloadButton))
        put("csv", viewUtil.createClickSignal(fragment.downloadReportBinding?.csvCard))
        put("pdf", viewUtil.createClickSignal(fragment.downloadReportBinding?.pdfCard))
        put("closeReportBottomDialog", viewUtil.createClickSignal(fragment.downloadReportBinding?.backIcon))
        put("openRangeCalendar", viewUtil.createClickSignal(fragment.downloadReportBinding?.dateRangeInput))
        // Unlike the others, this listens for item clicks on the last-days list.
        put("rangeSelection", viewUtil.createItemClickSignal(fragment.downloadReportBinding?.lastDaysInput))
    }
}
