/*
 * Forwards assignment, report-count and upload-limit requests to an injected ApiService and wraps
 * each response with ApiHelper.toResult. Every method suspends, so calls must come from a
 * coroutine.
 */
package com.ixrodor.features.dashboard.classroom.assignments

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AssignmentsModel : KoinComponent, AssignmentsContract.Model {

    /**
     * Koin injects this lazily, so a missing ApiService binding fails at the first call rather
     * than at construction.
     */
    val injectedService: ApiService by inject()

    /**
     * The student, teacher and child listings all pass true as the final service argument; the
     * other calls take only ids or no arguments.
     */
    suspend fun getAssignments(classroomId: String) = ApiHelper.toResult(
        injectedService.getStudentAssignments(classroomId, true)
    )

    suspend fun getTeacherAssignments(classroomId: String) = ApiHelper.toResult(
        injectedService.getTeacherAssignments(classroomId, true)
    )

    suspend fun deleteAssignment(assignmentId:String) = ApiHelper.toResult(
        injectedService.deleteAssignment(assignmentId)
    )

    suspend fun getAssignmentCount(classroomId: String,assignmentId: String) = ApiHelper.toResult(
        injectedService.getAssignmentReportCount(classroomId,assignmentId)
    )

    suspend fun getChildAssignments(classroomId: String, studentId: String) = ApiHelper.toResult(
        injectedService.getParentChildAssignments(classroomId,studentId, true)
    )

    suspend fun getAttachmentFileLimits() = ApiHelper.toResult(
        injectedService.getAttachmentFileUploadLimits()
    )

    suspend fun getAnnouncementAttachmentFileLimits() = ApiHelper.toResult(
        injectedService.getAnnouncementAttachmentFileUploadLimits()
    )

    suspend fun getFileUploadLimits() = ApiHelper.toResult(
        injectedService.getFileUploadLimits()
    )
}
