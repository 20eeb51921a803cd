package com.ixrodor.features.teacherDashboard.classroom.assignments.report

import com.lanlelio.validator.ValidationConfig
import com.lanlelio.validator.rules.NotEmpty

/**
 * Creates list of [ValidationConfig] required for validation.
 *
 * @param fragment TeacherAssignmentReportFragment which has the
 * binding variables.
 */
class ValidationConfigList (fragment:TeacherAssignmentReportFragment):ArrayList<ValidationConfig>(){
    init {
        fragment.remarksBinding.let {
            // The only rule is that the remarks input is not empty. Any failure is reported under
            // the key "grade".
            add(
                ValidationConfig(
                    it?.etGrade, "grade",
                    NotEmpty()
                )
            )
        }
    }
}
