/*
 * Fetches one announcement's report through the injected ApiService and wraps the response into a
 * Result with ApiHelper.toResult.
 */
package com.ixrodor.features.teacherDashboard.announcement.fullReport

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import com.ixrodor.api.Result
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AnnouncementFullReportModel : AnnouncementFullReportContract.Model, KoinComponent {
    /**
     * Koin resolves this lazily on first access.
     */
    private val apiService: ApiService by inject()

    suspend fun getAnnouncementDetail(announcementId: Int): Result<*> =
        ApiHelper.toResult(apiService.getAnnouncementReport(announcementId))
}
