/*
 * Fetches teacher resource data through an ApiService that Koin supplies lazily on first use. Each
 * request is a suspend function that passes nullable ids straight to the service and wraps the
 * response with ApiHelper.toResult, so callers check a Result rather than a raw response.
 * getSubject reuses getTeacherSubjects, passing the subject id as the asset id argument.
 */
package com.ixrodor.features.teacherDashboard.resources

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import com.ixrodor.api.Result
import com.ixrodor.features.dashboard.subject.library.helper.pojos.TeacherSubjectDashboardPojo
import kotlin.LazyThreadSafetyMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class ResourcesModel : ResourcesContract.Model, KoinComponent {
    /**
     * The service is resolved from Koin on first access, not at construction, and SYNCHRONIZED
     * makes concurrent first accesses share a single resolution.
     */
    val apiService: ApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ApiService>()
    }

    suspend fun getTeacherSubjects(userId: String?, assetId: String?, levelId: String?) =
        ApiHelper.toResult(
            apiService.getTeacherSubjects(
                userId,
                assetId,
                levelId
            )
        )

    suspend fun getTeacherBooks(userId: String?, assetId: String?, levelId: String?) =
        ApiHelper.toResult(
            apiService.getTeacherEBooks(
                userId,
                assetId,
                levelId
            )
        )

    suspend fun getTeacherGeneralSubjects(
        userId: String?,
        assetId: String?,
        levelId: String?,
    ) = ApiHelper.toResult(
        apiService.getTeacherGeneralSubjects(
            userId,
            assetId,
            levelId
        )
    )

    /**
     * The teacher's subjects, narrowed to one subject when an id is given; null when the request
     * fails.
     */
    suspend fun getSubject(subjectId: Int?) =
        (getTeacherSubjects(null, subjectId?.toString(), null) as? Result.Success<TeacherSubjectDashboardPojo>)?.data?.items

    /**
     * Unlike the other requests, both ids here are non-null Strings.
     */
    suspend fun getAverageTree(schoolId: String, teacherId: String) = ApiHelper.toResult(apiService.getTeacherAverageTree(schoolId, teacherId))

    /**
     * The three filter requests take only the teacher id and each returns its own Result.
     */
    suspend fun getFilterSubjects(teacherId:String?) = ApiHelper.toResult(apiService.getResourceFilterSubjects(teacherId))
    suspend fun getFilterLevels(teacherId:String?) = ApiHelper.toResult(apiService.getResourceFilterLevels(teacherId))
    suspend fun getFilterAssets(teacherId:String?) = ApiHelper.toResult(apiService.getResourceFilterAssets(teacherId))
}
