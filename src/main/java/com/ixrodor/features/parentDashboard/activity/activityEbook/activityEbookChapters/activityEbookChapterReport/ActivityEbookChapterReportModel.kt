package com.ixrodor.features.parentDashboard.activity.activityEbook.activityEbookChapters.activityEbookChapterReport

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ActivityEbookChapterReportModel : KoinComponent, ActivityEbookChapterReportContract.Model {
    private val apiService by inject<ApiService>()

    /**
     * The service takes studentId first, so arguments are reordered from this method's ebookId,
     * chapterId, studentId order.
     */
    suspend fun getEbookChapterReports(ebookId: String?, chapterId: String?, studentId: String?) =
        ApiHelper.toResult(apiService.getActivityEbookAccessReport(studentId, ebookId, chapterId))
}
