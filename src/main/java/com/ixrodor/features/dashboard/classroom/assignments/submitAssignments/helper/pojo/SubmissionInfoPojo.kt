/*
 * Gson model of one student submission as the server reports it: ids, status and grading details,
 * student and teacher remarks, and timestamps, all read as nullable strings.
 */
package com.ixrodor.features.dashboard.classroom.assignments.submitAssignments.helper.pojo

import com.google.gson.annotations.SerializedName

/**
 * Flags such as isOfflineSubmission and isResubmitted, and all dates, stay raw strings, so callers
 * compare or parse the text themselves; publisionStatus matches the JSON key spelled the same way.
 */
data class SubmissionInfoPojo(
    @SerializedName("id")
    var id: String?,
    @SerializedName("assignmentId")
    var assignmentId: String?,
    @SerializedName("userId")
    var userId: String?,
    @SerializedName("status")
    var status: String?,
    @SerializedName("isOfflineSubmission")
    var isOfflineSubmission: String?,
    @SerializedName("gradedBy")
    var gradedBy: String?,
    @SerializedName("remarkAddedBy")
    var remarkAddedBy: String?,
    @SerializedName("isResubmitted")
    var isResubmitted: String?,
    @SerializedName("publisionStatus")
    var publisionStatus: String?,
    @SerializedName("gradeReceived")
    var gradeReceived: String?,
    @SerializedName("studentRemarks")
    var studentRemarks: String?,
    @SerializedName("teacherRemarks")
    var teacherRemarks: String?,
    @SerializedName("submittedDate")
    var submittedDate: String?,
    @SerializedName("createdAt")
    var createdAt: String?,
    @SerializedName("updatedAt")
    var updatedAt: String?,
    @SerializedName("deletedAt")
    var deletedAt: String?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("createdBy")
    var createdBy: String?,
    @SerializedName("classId")
    var classId: String?
)
