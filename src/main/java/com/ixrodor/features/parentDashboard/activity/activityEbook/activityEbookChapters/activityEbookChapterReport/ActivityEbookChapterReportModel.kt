package com.ixrodor.features.parentDashboard.activity.activityEbook.activityEbookChapters.activityEbookChapterReport

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ActivityEbookChapterReportModel : KoinComponent, ActivityEbookChapterReportContract.Model {
    private val apiService by inject<ApiService>()

    /**
     * The service takes chapterId first, so arguments are reordered from this method's studentId,
     * classId, chapterId order.
     */
    suspend fun fetchChapterReport(studentId: String?, classId: String?, chapterId: String?) =
        ApiHelper.toResult(apiService.getActivityEbookAccessReport(chapterId, studentId, classId))
}
