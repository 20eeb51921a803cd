/*
 * Builds a lookup from string keys to click signals for the assignments screen, drawing on the
 * fragment's main binding and its select, extend-deadline and download-report sheet bindings.
 * Every view is read once, during construction, so those bindings must already exist at that
 * point; one set later is not picked up. Callers fetch a signal by key, and an unknown key gets
 * null from the map.
 */
package com.ixrodor.features.dashboard.classroom.assignments

import com.ixrodor.signal.Signal
import com.ixrodor.utils.ViewUtil

class ClickSignalMap(fragment: AssignmentsFragment) : HashMap<String, Signal<Any>?>() {
    init {
        val viewUtil = ViewUtil
        put("toggleClosedRV", viewUtil.createClickSignal(fragment.binding?.tvClosedAssignments))
        put("newAssignment", viewUtil.createClickSignal(fragment.binding?.btnNewAssignment))
        // From here on the views come from the bottom-sheet bindings; a null binding passes null
        // to the signal factory, which the nullable value type allows.
        put("closeBottomDialog", viewUtil.createClickSignal(fragment.selectAssignmentBinding?.ivBottomBack))
        put("normalAssignment", viewUtil.createClickSignal(fragment.selectAssignmentBinding?.tvNormalAssignment))
        put("closeExtendDialog", viewUtil.createClickSignal(fragment.extendDeadlineBinding?.ivBottomBack))
        put("deadlineDate", viewUtil.createClickSignal(fragment.extendDeadlineBinding?.etDeadline))
        put("deadlineTime", viewUtil.createClickSignal(fragment.extendDeadlineBinding?.etDeadlineTime))
        put("timezone", viewUtil.createClickSignal(fragment.extendDeadlineBinding?.etTimeZone))
        put("extend", viewUtil.createClickSignal(fragment.extendDeadlineBinding?.btnContinue))
        put("downloadReport", viewUtil.createClickSignal(fragment.binding?.mcReport))
        put("commitDownload", viewUtil.createClickSignal(fragment.downloadReportBinding?.downloadButton))
        put("csv", viewUtil.createClickSignal(fragment.downloadReportBinding?.csvCard))
        put("pdf", viewUtil.createClickSignal(fragment.downloadReportBinding?.pdfCard))
        put("closeReportBottomDialog", viewUtil.createClickSignal(fragment.downloadReportBinding?.backIcon))
        put("openRangeCalendar", viewUtil.createClickSignal(fragment.downloadReportBinding?.dateRangeInput))
        // This is the only entry built with the item-click factory, for the last-days range input.
        put("rangeSelection", viewUtil.createItemClickSignal(fragment.downloadReportBinding?.lastDaysInput))
    }
}
