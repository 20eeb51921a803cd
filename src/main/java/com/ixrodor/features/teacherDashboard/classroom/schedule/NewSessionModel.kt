/*
 * Wraps the injected ApiService calls that load the teacher's classes and students, fetch one
 * session, and create or update a session, and passes each raw response through
 * ApiHelper.toResult. Every method suspends, so callers must run them from a coroutine.
 */
package com.ixrodor.features.teacherDashboard.classroom.schedule

import androidx.compose.runtime.internal.StabilityInferred
import com.ixrodor.api.ApiHelper
import com.ixrodor.api.ApiService
import com.ixrodor.features.teacherDashboard.classroom.schedule.helper.NewSessionDAO
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@StabilityInferred(parameters = 0)
class NewSessionModel : NewSessionContract.Model, KoinComponent {

    /**
     * Koin resolves this lazily, on first access rather than at construction.
     */
    private val apiService: ApiService by inject()

    suspend fun getTeacherClasses() =
        ApiHelper.toResult(apiService.getTeacherChildClasses())

    suspend fun getTeacherStudents() =
        ApiHelper.toResult(apiService.getTeacherStudents())

    suspend fun getSession(sessionId: String) =
        ApiHelper.toResult(apiService.getSession(sessionId))

    suspend fun postNewSession(dao: NewSessionDAO) =
        ApiHelper.toResult(apiService.postSession(dao))

    suspend fun updateSession(sessionId: String, dao: NewSessionDAO) =
        ApiHelper.toResult(apiService.updateSession(sessionId, dao))
}
