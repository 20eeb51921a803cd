/*
 * Fetches a submission's history through the injected ApiService and wraps the response in a
 * Result using ApiHelper.toResult, for the presenter to branch on.
 */
package com.ixrodor.features.dashboard.classroom.assignments.details.history

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SubmissionHistoryModel : SubmissionHistoryContract.Model, KoinComponent {

    private val apiService: ApiService by inject()

    suspend fun getSubmissionHistory(assignmentId: String) =
        ApiHelper.toResult(apiService.getAssignmentSubmissionHistory(assignmentId, true))

}
