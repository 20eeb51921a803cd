package com.ixrodor.features.teacherDashboard.classroom.assignments.report

import androidx.compose.runtime.internal.StabilityInferred
import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import com.ixrodor.features.dashboard.classroom.assignments.submitAssignments.helper.pojo.StudentAttachmentDAO
import com.ixrodor.features.dashboard.classroom.assignments.submitAssignments.helper.pojo.StudentAttachmentSignerDAO
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo.UpdateRemarksDAO
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.publish.helper.PublishAssignmentDAO
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@StabilityInferred(parameters = 0)
class TeacherAssignmentReportModel : TeacherAssignmentReportContract.Model, KoinComponent {

    /**
     * Koin's inject is lazy, so ApiService is resolved on the first API call, and a missing
     * binding fails then, not at construction.
     */
    private val apiService by inject<ApiService>()

    override suspend fun getTeacherAssignments(classId: String) = ApiHelper.handleResponse(
        apiService.getTeacherAssignments(classId, true)
    )

    override suspend fun getTeacherAssignmentReport(
        classId: String,
        assignmentId: String,
        userId: String
    ) = ApiHelper.handleResponse(
        apiService.getAssignmentReport(classId, assignmentId, userId, true)
    )

    override suspend fun getSubmissionHistory(assignmentId: String) = ApiHelper.handleResponse(
        apiService.getAssignmentSubmissionHistory(assignmentId, true)
    )

    override suspend fun updateSubmissionRemarks(
        assignmentId: String,
        assignment: UpdateRemarksDAO
    ) = ApiHelper.handleResponse(
        apiService.postAssignmentRemarks(assignmentId, assignment)
    )

    /**
     * StudentAttachmentSignerDAO takes stuNodeId, classId, assignmentId in that order, unlike this
     * method's parameters; all are Strings, so a swap would still compile. Null list entries are
     * passed through unchanged.
     */
    override suspend fun uploadTeacherRemarksFiles(
        assignmentId: String,
        classId: String,
        stuNodeId: String,
        attachment: List<StudentAttachmentDAO?>
    ) = ApiHelper.handleResponse(
        apiService.uploadTeacherRemarksFile(
            StudentAttachmentSignerDAO(
                stuNodeId,
                classId,
                assignmentId,
                attachment
            )
        )
    )

    override suspend fun getUnpublishedAssignmentReport(classId: String, assignmentId: String) =
        ApiHelper.handleResponse(apiService.getUnpublishedAssignmentReport(classId, assignmentId))

    override suspend fun publishAssignment(assignmentId: String, publishAssignmentDAO: PublishAssignmentDAO) =
        ApiHelper.handleResponse(apiService.publishAssignmentRemarks(assignmentId, publishAssignmentDAO))
}
