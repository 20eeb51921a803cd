/*
 * Fetches a student's activity types and the detail of an activity through a lazily injected
 * ApiService, wrapping each response with ApiHelper.toResult; both functions suspend.
 */
package com.ixrodor.features.parentDashboard.activity.recentActivities

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RecentActivitiesModel : RecentActivitiesContract.Model, KoinComponent {
    /**
     * Koin resolves the service on the first value access, not when the model is constructed.
     */
    private val apiService: Lazy<ApiService> = inject()

    suspend fun getActivityTypes(id: String) = ApiHelper.toResult(apiService.value.getStudentActivityTypes(id))
    suspend fun getDetailedActivity(id: Int, activityId: String?, from: String?, to: String?) = ApiHelper.toResult(apiService.value.getStudentActivityDetail(id, activityId, from, to))
}
