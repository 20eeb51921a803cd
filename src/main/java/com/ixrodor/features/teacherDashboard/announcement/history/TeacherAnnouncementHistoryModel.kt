/*
 * Calls the Koin-injected ApiService for the teacher's announcement history with the fixed
 * arguments 0, 100 and true, and wraps the response through ApiHelper.toResult; it must be called
 * from a coroutine.
 */
package com.ixrodor.features.teacherDashboard.announcement.history

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TeacherAnnouncementHistoryModel : TeacherAnnouncementHistoryContract.Model, KoinComponent {
    private val apiService: ApiService by inject()

    /**
     * Fetches the teacher's announcement history.
     */
    suspend fun getAnnouncementHistory() =
        ApiHelper.toResult(apiService.getTeacherAnnouncementsHistory(0, 100, true))
}
