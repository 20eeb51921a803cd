/*
 * Builds a string-keyed map of click signals for the report screen's controls, filled once in the
 * constructor from the fragment's main binding and its remarks binding. Each binding and view is
 * read with a safe call, so a null binding or view still stores an entry under its key, holding
 * whatever createClickSignal yields for a null view.
 */
package com.ixrodor.features.teacherDashboard.classroom.assignments.report

import com.ixrodor.signal.Signal
import com.ixrodor.utils.ViewUtil

/**
 * Creates hash map containing all the signals needed in
 * [TeacherAssignmentReportFragment].
 *
 * @param fragment TeacherAssignmentReportFragment which has the
 * binding variables.
 */
class ClickSignalMap(fragment:TeacherAssignmentReportFragment): HashMap<String, Signal<Any>?>(){
    init {
        val handler = ViewUtil.handler
        fragment.binding.let {
            put(
                "back", ViewUtil.createClickSignal(it?.ivBackButton
                )
            )
        }
        // Remarks-sheet controls: the close icon and the save button.
        fragment.remarksBinding.let {
            put(
                "closeBottomDialog", ViewUtil.createClickSignal(it?.icon
                )
            )
            put(
                "updateRemarks", ViewUtil.createClickSignal(it?.btnSave
                )
            )
        }
        fragment.binding.let {
            put("publish", ViewUtil.createClickSignal(it?.btnPublish))
            put("filter", ViewUtil.createClickSignal(it?.btnFilter))
            put("currentFilter", ViewUtil.createClickSignal(it?.ibConsentDropdown))
            // Report item cards register their root card view rather than the item binding.
            put("rtfItem", ViewUtil.createClickSignal(it?.rtfItem?.rootCard))
            put("ivyItem", ViewUtil.createClickSignal(it?.ivyItem?.rootCard))
            put("diagnosticItem", ViewUtil.createClickSignal(it?.diagnosticReportItem?.rootCard))
        }
    }
}
