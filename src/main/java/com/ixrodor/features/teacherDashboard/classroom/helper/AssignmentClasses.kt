/*
 * Holds a Gson-mapped assignment record with an id, a numeric id and a list of links, of which
 * only the links are readable outside the class.
 */
package com.ixrodor.features.teacherDashboard.classroom.helper

import com.google.gson.annotations.SerializedName
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.AssignmentsLinksPojo

data class AssignmentClasses(
    @SerializedName("assignmentId")
    private val assignmentId: String? = null,
    @SerializedName("assignmentLink")
    val assignmentLink: List<AssignmentsLinksPojo>? = null,
    @SerializedName("id")
    private val id: Int? = null
)
