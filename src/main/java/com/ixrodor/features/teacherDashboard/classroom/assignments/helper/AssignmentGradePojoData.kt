package com.ixrodor.features.teacherDashboard.classroom.assignments.helper

import com.google.gson.annotations.SerializedName

/**
 * Response of assignments-grade. GiveAssignmentPresenter takes the first grade as the default.
 */
data class AssignmentGradePojoData(
    @SerializedName("grades")
    var grades: List<AssignmentGradePojo> = emptyList()
)
