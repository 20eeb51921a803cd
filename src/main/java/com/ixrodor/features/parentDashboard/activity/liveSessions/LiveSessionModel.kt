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
     * Paging and sort arguments are fixed here, so callers choose only the class and student.
     */
    suspend fun fetchInClassSessions(
        classId: String, studentId: String
    ) = ApiHelper.toResult(apiService.getLiveInClassSessions(classId, studentId, 10000, 1, "time", "desc", true))

    suspend fun fetchLiveSessions(classId: String, studentId: String, queryString: String)
    = ApiHelper.toResult(apiService.getLiveSessions(classId, studentId, queryString))

}
