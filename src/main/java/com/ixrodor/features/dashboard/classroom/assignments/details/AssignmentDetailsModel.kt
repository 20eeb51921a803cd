/*
 * Fetches assignment details, one child's assignment details, submission details and submission
 * history through a Koin-injected ApiService. All four functions suspend, so they must be called
 * from a coroutine.
 */
package com.ixrodor.features.dashboard.classroom.assignments.details

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AssignmentDetailsModel : KoinComponent, AssignmentDetailsContract.Model {

    /**
     * Koin resolves this lazily on first access, so an ApiService definition must be registered
     * before any fetch runs.
     */
    private val apiService: ApiService by inject()

    /**
     * Every request is wrapped by ApiHelper.toResult. Only the child, submission and history calls
     * pass isMobile = true.
     */
    suspend fun getAssignmentDetails(assignmentId: String) = ApiHelper.toResult(
        apiService.getAssignmentDetails(
            assignmentId
        )
    )

    /**
     * This is the only call that sends a child id along with the assignment id.
     */
    suspend fun getChildAssignmentDetails(assignmentId: String, childId: String) =
        ApiHelper.toResult(
            apiService.getChildAssignmentDetails(
                assignmentId, childId, isMobile = true
            )
        )

    suspend fun getAssignmentSubmissionDetails(assignmentId: String) =
        ApiHelper.toResult(
            apiService.getSubmissionDetails(
                assignmentId,
                isMobile = true
            )
        )

    suspend fun getSubmissionHistory(assignmentId: String) =
        ApiHelper.toResult(
            apiService.getAssignmentSubmissionHistory(
                assignmentId, isMobile = true
            )
        )
}
