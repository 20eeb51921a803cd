/*
 * Gson fills the nullable id, mastery and completion fields from matching JSON keys, and any key
 * that is absent stays null.
 */
package com.ixrodor.features.dashboard.subject.library.subjectDetail.diagnosticReports.helper.pojos

import com.google.gson.annotations.SerializedName

data class CompletionReportPojo(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("mastery")
    val mastery: Double? = null,

    @SerializedName("completion")
    val completion: Double? = null
)
