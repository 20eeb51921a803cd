/*
 * Lists the form's required fields: the session name and meeting link layouts must not be empty,
 * and each is keyed by the name the validator reports.
 */
package com.ixrodor.features.teacherDashboard.classroom.schedule

import com.lanlelio.validator.ValidationConfig
import com.lanlelio.validator.rules.NotEmpty

class NewSessionFragmentSetUiValidations1(fragment: NewSessionFragment) : ArrayList<ValidationConfig>() {
    init {
        add(
            ValidationConfig(
                fragment.binding?.tilSessionName,
                "sessionName",
                NotEmpty()
            )
        )
        add(
            ValidationConfig(
                fragment.binding?.tilMeetLink,
                "sessionLink",
                NotEmpty()
            )
        )
    }
}
