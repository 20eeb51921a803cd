/*
 * Fetches diagnostic report data from ApiService and wraps each response through
 * ApiHelper.toResult. Both calls suspend, so they must run inside a coroutine.
 */
package com.ixrodor.features.dashboard.subject.library.subjectDetail.diagnosticReports

import androidx.compose.runtime.internal.StabilityInferred
import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@StabilityInferred(parameters = 1)
class DiagnosticReportModel : DiagnosticReportContract.Model, KoinComponent {
    /**
     * Koin resolves the service only on the first value access, inside either fetch.
     */
    private val apiService: Lazy<ApiService> =  inject()

    suspend fun getCompletionReport(studentId : String) =
        ApiHelper.toResult(apiService.value.getGlobalCompletionAndMasteryReport(studentId))

    suspend fun getReportStats() =
        ApiHelper.toResult(apiService.value.getReportStats())
}
