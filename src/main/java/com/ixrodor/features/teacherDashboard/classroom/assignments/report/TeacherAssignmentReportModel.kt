/*
 * Sends teacher assignment-report requests to the backend: every method passes its arguments to
 * one ApiService call and wraps the response with ApiHelper.toResult, so callers get a result
 * value instead of a raw response. The class holds no state beyond the injected service, and its
 * methods can be called in any order.
 */
package com.ixrodor.features.teacherDashboard.classroom.assignments.report

import androidx.compose.runtime.internal.StabilityInferred
import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.FileUploadPojo
import com.ixrodor.features.dashboard.classroom.assignments.submitAssignments.helper.pojo.StudentAttachmentSignerDAO
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.helper.pojo.UpdateRemarksDAO
import com.ixrodor.features.teacherDashboard.classroom.assignments.report.publish.helper.PublishAssignmentDAO
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@StabilityInferred(parameters = 0)
class TeacherAssignmentReportModel : TeacherAssignmentReportContract.Model, KoinComponent {

    /**
     * Koin resolves this lazily on first use, so ApiService must be registered with Koin before
     * any method of this model runs.
     */
    private val apiService by inject<ApiService>()

    /**
     * The trailing true is fixed here, so callers cannot choose that flag for this list request.
     */
    override suspend fun getTeacherAssignments(classId: String) = ApiHelper.toResult(
        apiService.getTeacherAssignments(classId, true)
    )

    /**
     * The three ids are passed on in the same order, again with a fixed true flag.
     */
    override suspend fun getTeacherAssignmentReport(
        classId: String,
        assignmentId: String,
        userId: String
    ) = ApiHelper.toResult(
        apiService.getAssignmentReport(classId, assignmentId, userId, true)
    )

    /**
     * Only the assignment id is sent, with the same fixed true flag as the two getters above.
     */
    override suspend fun getSubmissionHistory(assignmentId: String) = ApiHelper.toResult(
        apiService.getAssignmentSubmissionHistory(assignmentId, true)
    )

    /**
     * The remarks body is sent as given; nothing is checked or changed here.
     */
    override suspend fun updateSubmissionRemarks(
        assignmentId: String,
        assignment: UpdateRemarksDAO
    ) = ApiHelper.toResult(
        apiService.postAssignmentRemarks(assignmentId, assignment)
    )

    /**
     * Asks for signed upload URLs of the remark files: the review passes the submission id, the
     * assignment id and the class id, in that order, as this method's first three parameters.
     */
    override suspend fun uploadTeacherRemarksFiles(
        assignmentId: String,
        classId: String,
        stuNodeId: String,
        attachment: List<FileUploadPojo>?
    ) = ApiHelper.toResult(
        apiService.uploadTeacherRemarksFile(
            StudentAttachmentSignerDAO(
                stuNodeId,
                attachment,
                classId,
                assignmentId
            )
        )
    )

    /**
     * Unlike the getters above, this request takes no extra flag argument.
     */
    override suspend fun getUnpublishedAssignmentReport(classId: String, assignmentId: String) =
        ApiHelper.toResult(apiService.getUnpublishedAssignmentReport(classId, assignmentId))

    /**
     * The publish body is passed unchanged to publishAssignmentRemarks, together with the
     * assignment id.
     */
    override suspend fun publishAssignment(assignmentId: String, publishAssignmentDAO: PublishAssignmentDAO) =
        ApiHelper.toResult(apiService.publishAssignmentRemarks(assignmentId, publishAssignmentDAO))
}
