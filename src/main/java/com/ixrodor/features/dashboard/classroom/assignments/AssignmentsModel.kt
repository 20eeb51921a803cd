package com.ixrodor.features.dashboard.classroom.assignments

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import com.ixrodor.api.AuthInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 * Serves assignment and upload-limit requests for the contract. Every method passes the injected
 * service's response through ApiHelper.toResult.
 */
class AssignmentsModel : KoinComponent, AssignmentsContract.Model {

    private val injectedService: ApiService by inject()
    /**
     * These inject() delegates resolve on first read, which happens while service is built, so
     * Koin must provide both when this model is constructed.
     */
    private val loggingInterceptor: HttpLoggingInterceptor by inject()
    private val authInterceptor : AuthInterceptor by inject()

    // Built on construction; the requests below go through the injected service.
    private val service : ApiService = run {
        // OkHttp runs interceptors in the order they are added, so logging sees each request
        // before authInterceptor handles it. Each timeout allows up to 30 minutes.
        val retrofit = Retrofit.Builder()
            .baseUrl("https://api.learning.example/api/")
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.MINUTES)
                    .readTimeout(30, TimeUnit.MINUTES)
                    .writeTimeout(30, TimeUnit.MINUTES)
                    .addInterceptor(loggingInterceptor)
                    .addInterceptor(authInterceptor)
                    .build()
            )
            .build()
        retrofit.create(ApiService::class.java)
    }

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
