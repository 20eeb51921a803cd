/*
 * Gson body for handing in an assignment: the student's remarks, the assignment and class ids, and
 * the list of submitted links, each nullable.
 */
package com.ixrodor.features.dashboard.classroom.assignments.submitAssignments.helper.pojo

import com.google.gson.annotations.SerializedName
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.AssignmentsLinksPojo

data class SubmitAssignmentDAO(
    @SerializedName("studentRemarks")
    var studentRemarks: String?,
    @SerializedName("assignmentId")
    var assignmentId: String?,
    @SerializedName("classId")
    var classId: String?,
    @SerializedName("submissionLinks")
    var submissionLinks: List<AssignmentsLinksPojo>?
)
