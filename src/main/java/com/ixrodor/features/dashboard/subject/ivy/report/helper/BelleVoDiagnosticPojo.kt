/*
 * Holds the summary of a diagnostic report as Gson reads it from JSON: the school, subject, class
 * and chapter, the user and video, and the quiz scores, timing and remarks.
 */
package com.ixrodor.features.dashboard.subject.ivy.report.helper

import com.google.gson.annotations.SerializedName

/**
 * Every field except diagnosticRemarks is nullable; the two answer counts arrive as separate
 * numbers, latestInteractionDate stays an unparsed string, and no ratio is computed here.
 */
data class BelleVoDiagnosticPojo(
    @SerializedName("schoolName")
    val schoolName: String?,
    @SerializedName("subjectName")
    val subjectName: String?,
    @SerializedName("className")
    val className: String?,
    @SerializedName("chapterName")
    val chapterName: String?,
    @SerializedName("userName")
    val userName: String?,
    @SerializedName("videoTitle")
    val videoTitle: String?,
    @SerializedName("latestInteractionDate")
    val latestInteractionDate: String?,
    @SerializedName("totalCorrectAnswerCount")
    val totalCorrectAnswerCount: Int?,
    @SerializedName("obtainedCorrectAnswerCount")
    val obtainedCorrectAnswerCount: Int?,
    @SerializedName("diagnosticRemarks")
    val diagnosticRemarks: ArrayList<String>,
    @SerializedName("quizTime")
    val quizTime: Double?,
    @SerializedName("displayName")
    val displayName: String?,
)
