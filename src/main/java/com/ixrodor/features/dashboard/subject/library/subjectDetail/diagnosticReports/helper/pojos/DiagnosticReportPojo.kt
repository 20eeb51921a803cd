/*
 * Carries one diagnostic report entry read by Gson: the video and interaction it belongs to, a
 * mastery score, and the report time kept as raw text.
 */
package com.ixrodor.features.dashboard.subject.library.subjectDetail.diagnosticReports.helper.pojos

import com.google.gson.annotations.SerializedName

data class DiagnosticReportPojo(
    @SerializedName("videoId")
    val videoId: String? = null,

    @SerializedName("videoTitle")
    val videoTitle: String? = null,

    @SerializedName("interactionId")
    val interactionId: String? = null,

    @SerializedName("mastery")
    val mastery: Double? = null,

    @SerializedName("reportTime")
    val reportTime: String? = null
)
