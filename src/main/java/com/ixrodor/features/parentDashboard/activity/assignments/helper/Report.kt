/*
 * Holds one assignment submission as Gson reads it from JSON. Each @SerializedName key matches its
 * property name. Every property is nullable, so a key missing from the payload leaves that
 * property null instead of failing the parse.
 */
package com.ixrodor.features.parentDashboard.activity.assignments.helper

import com.google.gson.annotations.SerializedName
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.AssignmentsLinksPojo

/**
 * serviceSubmission and submissionHistoryId have no concrete type, so Gson fills them with its
 * generic forms, such as maps, lists, strings or Double for numbers, and readers must check types
 * before use.
 */
data class Report(
    @SerializedName("assignmentId")
    val assignmentId: String?,
    @SerializedName("createdAt")
    val createdAt: String?,
    @SerializedName("deadline")
    val deadline: String?,
    @SerializedName("gradeReceived")
    val gradeReceived: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("isDeadlineMissed")
    val isDeadlineMissed: Boolean?,
    @SerializedName("isOfflineSubmission")
    val isOfflineSubmission: Boolean?,
    @SerializedName("isResubmitted")
    val isResubmitted: Boolean?,
    @SerializedName("isSubmitted")
    val isSubmitted: Boolean?,
    @SerializedName("serviceSubmission")
    val serviceSubmission: List<Any?>?,
    @SerializedName("serviceType")
    val serviceType: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("studentRemarks")
    val studentRemarks: String?,
    @SerializedName("submissionHistoryId")
    val submissionHistoryId: Any?,
    @SerializedName("submissionLink")
    val submissionLink: List<AssignmentsLinksPojo>?,
    @SerializedName("submittedAt")
    val submittedAt: String?,
    @SerializedName("teacherRemarks")
    val teacherRemarks: String?,
    @SerializedName("teacherRemarksLink")
    val teacherRemarksLink: List<AssignmentsLinksPojo>?,
    @SerializedName("title")
    val title: String?
)
