package com.ixrodor.features.parentDashboard.activity.liveSessions

import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LiveSessionModel : LiveSessionsContract.Model, KoinComponent {
    /**
     * Resolved lazily from Koin on first access.
     */
    private val apiService : ApiService by inject()
    /**
     * Paging and sort arguments are fixed here, so callers choose only the student and class.
     */
    suspend fun getInClassSessions(
        studentId: String, classId: String
    ) = ApiHelper.toResult(apiService.getLiveInClassSessions(studentId, classId, 10000, 1, "time", "desc", true))

    suspend fun getLiveSessions(studentId: String, classId: String, status: String)
    = ApiHelper.toResult(apiService.getLiveSessions(studentId, classId, status))

}
