/*
 * Wraps three backend calls as suspend functions: fetching submission details, posting a
 * submission, and sending a student's file list for upload. Each raw response passes through
 * ApiHelper.toResult, so callers receive its wrapped result instead of the raw response. The class
 * keeps no state besides the injected service, and the calls need a coroutine.
 */
package com.ixrodor.features.dashboard.classroom.assignments.submitAssignments

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.FileUploadPojo
import com.ixrodor.features.dashboard.classroom.assignments.submitAssignments.helper.pojo.StudentAttachmentSignerDAO
import com.ixrodor.features.dashboard.classroom.assignments.submitAssignments.helper.pojo.SubmitAssignmentDAO
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SubmitAssignmentsModel : KoinComponent, SubmitAssignmentsContract.Model {

    /**
     * Koin resolves this lazily on first access, so ApiService must be registered before any
     * method here runs.
     */
    private val apiService: ApiService by inject()

    suspend fun getAssignmentDetails(id: String) =
        ApiHelper.toResult(apiService.getSubmissionDetails(id, true))

    suspend fun submitAssignment(id: String, submitAssignmentDAO: SubmitAssignmentDAO) =
        ApiHelper.toResult(apiService.postAssignment(id, submitAssignmentDAO))

    suspend fun uploadAssignmentFile(
        classId: String,
        assignmentId: String,
        submissionId: String,
        docs: List<FileUploadPojo>
    ) =
        ApiHelper.toResult(
            apiService.uploadStudentAssignmentFile(
                StudentAttachmentSignerDAO(
                    classId,
                    docs,
                    assignmentId,
                    submissionId
                )
            )
        )
}
