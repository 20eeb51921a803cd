/*
 * Fetches one student's activity ebooks for one subject through the injected ApiService, passing
 * the subject id first, and wraps the response with ApiHelper.toResult.
 */
package com.ixrodor.features.parentDashboard.activity.activityEbook

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import com.ixrodor.api.Result
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ActivityEbookModel : KoinComponent, ActivityEbookContract.Model {
    private val apiService: ApiService by inject()

    suspend fun getActivityEbooks(studentId: String, subjectId: String) =
        ApiHelper.toResult(apiService.getActivityEbooks(subjectId, studentId))

}
