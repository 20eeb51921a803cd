/*
 * Fetches class details and teacher or student report data through an injected ApiService, and
 * converts each raw response into a result with ApiHelper.toResult. Every call suspends, so it
 * must run inside a coroutine.
 */
package com.ixrodor.features.dashboard.subject.ivy.report

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BelleVoModel : KoinComponent, BelleVoContract.Model {
    /**
     * Koin resolves the service lazily, on first access to value, not when the model is built.
     */
    private val apiService: Lazy<ApiService> =
        inject()

    suspend fun getIvyClassDetail(clsId: String?) =
        ApiHelper.toResult(apiService.value.getIvyClassDetail(clsId))

    /**
     * The teacher and student calls take the same four arguments and differ only in the ApiService
     * endpoint they call.
     */
    suspend fun getTeacherBelleVo(
        subjectId: Int?,
        videoId: String?,
        reportId: String?,
        userId: Int?
    ) = ApiHelper.toResult(
        apiService.value.getTeacherBelleVo(
            subjectId, videoId, reportId, userId
        )
    )

    suspend fun getStudentBelleVo(
        subjectId: Int?,
        videoId: String?,
        reportId: String?,
        userId: Int?
    ) = ApiHelper.toResult(
        apiService.value.getStudentBelleVo(
            subjectId, videoId, reportId, userId
        )
    )
}
