/*
 * Pairs one diagnostic summary with its per-question results for a report; both are nullable, so a
 * JSON key that is absent leaves that part null.
 */
package com.ixrodor.features.dashboard.subject.ivy.report.helper

import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BelleVoDetailPojo(
    @SerializedName("diagnosticReportDetail")
    val diagnosticReportDetail: BelleVoDiagnosticPojo?,
    @SerializedName("qAndADetail")
    val qAndADetail: ArrayList<BelleVoQuestionAnswerPojo>?,
)
