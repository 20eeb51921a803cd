package com.ixrodor.features.parentDashboard.activity.activityIvy

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ActivityIvyModel:  KoinComponent, ActivityIvyContract.Model {

    private val apiService by inject<ApiService>()


    /**
     * Passes the API response through ApiHelper.toResult, so callers get its validated
     * result rather than the raw response.
     */
    suspend fun getAverageTree(studentId: Int, classId: String) = ApiHelper.toResult(
        apiService.getStudentAverageTree(
            userId = studentId,
            classId = classId
        )
    )
}
