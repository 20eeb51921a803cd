/*
 * Fetches class grades and the student profile through an ApiService that Koin injects lazily on
 * first use. Each response is passed through ApiHelper.toResult, and both calls suspend.
 */
package com.ixrodor.features.dashboard.socialGrade

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GradeSelectionModel: GradeSelectionContract.Model, KoinComponent {

    private val apiService by inject<ApiService>()
    suspend fun getGrade() = ApiHelper.toResult(apiService.getClassGrade())
    suspend fun getProfile() = ApiHelper.toResult(apiService.getStudentProfile())

}
