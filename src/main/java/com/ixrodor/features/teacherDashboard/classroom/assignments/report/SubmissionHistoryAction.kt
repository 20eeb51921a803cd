/*
 * Handles a tap on a submission's history entry by showing an info dialog with a localized title
 * and message that send the user to the web instead.
 */
package com.ixrodor.features.teacherDashboard.classroom.assignments.report

import com.ixrodor.app.R
import com.ixrodor.extensions.getLocalizedString
import com.ixrodor.utils.UserInterfaceUtil

/**
 * Onclick function for History item.
 *
 * @param fragment [TeacherAssignmentReportFragment]
 */
class SubmissionHistoryAction (val fragment: TeacherAssignmentReportFragment): (String)->Unit{
    /**
     * The id is ignored, so every item shows the same dialog.
     */
    override fun invoke(id:String) {
        UserInterfaceUtil.showInfoDialog(
            fragment.requireContext(),
            getLocalizedString(
                fragment.requireContext(),
                R.string.featureInWeb,
                null
            ),
            getLocalizedString(
                fragment.requireContext(),
                R.string.continueInWebView,
                null
            ),
            true,
            okayTitle = null
        )
    }
}
