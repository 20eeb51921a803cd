/*
 * Holds the network calls behind the give-assignment screen. Each method makes one suspending
 * ApiService call and passes the response to ApiHelper.toResult, so every call reports its outcome
 * the same way.
 */
package com.ixrodor.features.teacherDashboard.classroom.assignments

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import com.ixrodor.features.dashboard.classroom.assignments.helper.pojo.FileUploadPojo
import com.ixrodor.features.teacherDashboard.classroom.helper.UploadAssignmentDAO
import com.ixrodor.features.teacherDashboard.classroom.helper.UploadFileSignerDAO
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GiveAssignmentModel :GiveAssignmentContract.Model, KoinComponent {

    /**
     * Koin resolves this lazily on first use, so a Koin module must provide ApiService before any
     * method here runs.
     */
    private val apiService: ApiService by inject()

    override suspend fun getTeacherClasses() =
        ApiHelper.toResult(apiService.getTeacherChildClasses())

    override suspend fun getAssignmentGrades() =
            ApiHelper.toResult(apiService.getAssignmentGrades())

    /**
     * Creating and updating send the same UploadAssignmentDAO payload; updateAssignment differs
     * only in also passing assignmentId to its endpoint.
     */
    override suspend fun postAssignment(dao: UploadAssignmentDAO) =
            ApiHelper.toResult(apiService.postAssignment(dao))

    override suspend fun updateAssignment(assignmentId: String, dao: UploadAssignmentDAO) =
        ApiHelper.toResult(apiService.updateAssignment(assignmentId,dao))

    /**
     * The id and files go in one UploadFileSignerDAO.
     */
    override suspend fun uploadAssignment(assignmentId: String, files: List<FileUploadPojo>?) =
        ApiHelper.toResult(apiService.uploadTeacherAssignmentFile(UploadFileSignerDAO(assignmentId,files)))
}
