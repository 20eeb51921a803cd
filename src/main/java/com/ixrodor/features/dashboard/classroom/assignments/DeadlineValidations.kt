/*
 * Lists two NotEmpty rules, labeled date and time, for the extend-deadline inputs; they are read
 * at construction, so that sheet must already be bound.
 */
package com.ixrodor.features.dashboard.classroom.assignments

import com.lanlelio.validator.ValidationConfig
import com.lanlelio.validator.rules.NotEmpty

class DeadlineValidations(fragment: AssignmentsFragment) : ArrayList<ValidationConfig>() {
    init {
        add(ValidationConfig(fragment.extendDeadlineBinding?.tilDeadline, "date", NotEmpty()))
        add(ValidationConfig(fragment.extendDeadlineBinding?.tilDeadlineTime, "time", NotEmpty()))
    }
}
