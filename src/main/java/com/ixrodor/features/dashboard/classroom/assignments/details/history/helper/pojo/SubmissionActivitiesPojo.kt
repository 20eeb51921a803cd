/*
 * Gson-mapped record for one activity in an assignment submission history. It carries ids, the
 * user, grade and remarks, publish and offline flags, rich text, attached files as
 * AssignmentsLinksPojo, and a creation time. Every field is nullable with a null default, so keys
 * missing from the JSON stay null and readers must null-check.
 */
package com.ixrodor.features.dashboard.classroom.assignments.details.history.helper.pojo

import com.google.gson.annotations.SerializedName
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.AssignmentsLinksPojo

/**
 * Each SerializedName must match the JSON key exactly, including publisionStatus; gradeReceived
 * and fullMarks stay strings, and no parsing is done here.
 */
data class SubmissionActivitiesPojo(
    @SerializedName("id") var id: String? = null,
    @SerializedName("submissionId") var submissionId: String? = null,
    @SerializedName("userId") var userId: Int? = null,
    @SerializedName("isPublished") var isPublished: Boolean? = null,
    @SerializedName("remarks") var remarks: String? = null,
    @SerializedName("gradeReceived") var gradeReceived: String? = null,
    @SerializedName("publisionStatus") var publisionStatus: String? = null,
    @SerializedName("isOfflineSubmission") var isOfflineSubmission: Boolean? = null,
    @SerializedName("richTextAssignment") var richTextAssignment: String? = null,
    @SerializedName("fullMarks") var fullMarks: String? = null,
    @SerializedName("role") var role: String? = null,
    @SerializedName("createdAt") var createdAt: String? = null,
    @SerializedName("files") var files: List<AssignmentsLinksPojo>? = null,
    @SerializedName("serviceType") var serviceType: String? = null,
    @SerializedName("userName") var userName: String? = null
)
