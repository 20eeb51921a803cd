package com.ixrodor.features.teacherDashboard.announcement

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class TeacherAnnouncementModel : KoinComponent, TeacherAnnouncementContract.Model {
    /**
     * Resolved from Koin on first use, so building the model does not touch the dependency graph.
     */
    private val apiService: Lazy<ApiService> =
        lazy { get<ApiService>() }

    /**
     * Each call sends its raw API response through ApiHelper.handleResponse.
     */
    suspend fun getAnnouncementTypes() =
        ApiHelper.handleResponse(apiService.value.getAnnouncementTypes())

    suspend fun getGroups() =
        ApiHelper.handleResponse(apiService.value.getAnnouncementToGroups())

    suspend fun getReceivers() =
        ApiHelper.handleResponse(apiService.value.getAnnouncementReceivers())

}
