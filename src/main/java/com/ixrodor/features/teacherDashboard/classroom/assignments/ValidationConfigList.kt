/*
 * Builds the form's validation rules: the assignment title field and the description field must
 * each be non-empty, and their results are keyed "title" and "description".
 */
package com.ixrodor.features.teacherDashboard.classroom.assignments

import com.lanlelio.validator.ValidationConfig
import com.lanlelio.validator.rules.NotEmpty

class ValidationConfigList(fragment: GiveAssignmentFragment) :
    ArrayList<ValidationConfig>() {
    /**
     * Takes the fields from fragment.binding at construction, so the binding has to exist before
     * this list is made.
     */
    init {
        with(fragment) {
            add(
                ValidationConfig(
                    binding?.etAssignmentTitle,
                    "title",
                    NotEmpty()
                )
            )
            add(
                ValidationConfig(
                    binding?.etAssignmentDescription,
                    "description",
                    NotEmpty()
                )
            )
        }
    }
}
