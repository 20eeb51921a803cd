/*
 * Fetches announcement types, groups and receivers through ApiService. Each suspend call wraps its
 * response via ApiHelper.
 */
package com.ixrodor.features.teacherDashboard.announcement

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class TeacherAnnouncementModel : KoinComponent, TeacherAnnouncementContract.Model {
    /**
     * The service is resolved from Koin on first use and then reused for every later call.
     */
    private val apiService: Lazy<ApiService> =
        lazy { get<ApiService>() }

    /**
     * Each call sends its raw API response through ApiHelper.toResult.
     */
    suspend fun getAnnouncementTypes() =
        ApiHelper.toResult(apiService.value.getAnnouncementTypes())

    suspend fun getGroups() =
        ApiHelper.toResult(apiService.value.getAnnouncementToGroups())

    suspend fun getReceivers() =
        ApiHelper.toResult(apiService.value.getAnnouncementReceivers())

}
